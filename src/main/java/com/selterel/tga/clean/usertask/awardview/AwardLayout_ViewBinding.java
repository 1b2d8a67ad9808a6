/*
 * Connects AwardLayout's three row fields to views in a given view tree and clears them again. The
 * constructor fails if ll_up, ll_down or ll_root is missing or has another type. unbind nulls the
 * fields and may run only once; a second call throws IllegalStateException.
 */
package com.selterel.tga.clean.usertask.awardview;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class AwardLayout_ViewBinding implements Unbinder {
    private AwardLayout target;

    public AwardLayout_ViewBinding(AwardLayout target, View source) {
        this.target = target;

        target.ll_up = Utils.findRequiredViewAsType(source, R.id.ll_up, "field 'll_up'", LinearLayout.class);
        target.ll_down = Utils.findRequiredViewAsType(source, R.id.ll_down, "field 'll_down'", LinearLayout.class);
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AwardLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_up = null;
        target.ll_down = null;
        target.llRoot = null;
    }
}
