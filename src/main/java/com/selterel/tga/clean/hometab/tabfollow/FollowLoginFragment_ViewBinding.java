/*
 * Binds the two views the login fragment needs from its inflated root and clears them again on
 * unbind. One instance covers a single bind and unbind cycle for one target.
 */
package com.selterel.tga.clean.hometab.tabfollow;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class FollowLoginFragment_ViewBinding implements Unbinder {
    private FollowLoginFragment target;

    public FollowLoginFragment_ViewBinding(FollowLoginFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field when the id is missing or
        // the view has another type, so a layout without btnLogin or llContent fails at bind time.
        target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'btnLogin'", Button.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        FollowLoginFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a second unbind call reaches the exception
        // above.
        this.target = null;

        target.btnLogin = null;
        target.llContent = null;
    }
}
