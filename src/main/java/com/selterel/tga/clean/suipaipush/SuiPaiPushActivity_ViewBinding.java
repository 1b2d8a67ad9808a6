/*
 * Copies six views from the activity's layout into SuiPaiPushActivity fields and clears them in
 * unbind. The first three use ButterKnife's optional lookup and the last three its required
 * lookup. unbind succeeds only once.
 */
package com.selterel.tga.clean.suipaipush;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class SuiPaiPushActivity_ViewBinding implements Unbinder {
    private SuiPaiPushActivity target;

    public SuiPaiPushActivity_ViewBinding(SuiPaiPushActivity target, View source) {
        this.target = target;

        // Optional lookups leave the field null when the id is absent from the layout, so these
        // three fields can be null.
        target.mMainContainer = Utils.findOptionalViewAsType(source, R.id.main_container, "field 'mMainContainer'", RelativeLayout.class);
        target.rlBigContainer = Utils.findOptionalViewAsType(source, R.id.rlBigContainer, "field 'rlBigContainer'", RelativeLayout.class);
        target.mFrameLayout = Utils.findOptionalViewAsType(source, R.id.container, "field 'mFrameLayout'", FrameLayout.class);
        // Required lookups throw an IllegalStateException when the id is absent or the type
        // differs.
        target.pkContainer = Utils.findRequiredViewAsType(source, R.id.pkContainer, "field 'pkContainer'", FrameLayout.class);
        target.rlLeft = Utils.findRequiredViewAsType(source, R.id.rlLeft, "field 'rlLeft'", RelativeLayout.class);
        target.rlRight = Utils.findRequiredViewAsType(source, R.id.rlRight, "field 'rlRight'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SuiPaiPushActivity target = this.target;
        // A second unbind throws instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMainContainer = null;
        target.rlBigContainer = null;
        target.mFrameLayout = null;
        target.pkContainer = null;
        target.rlLeft = null;
        target.rlRight = null;
    }
}
