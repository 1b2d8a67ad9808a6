/*
 * Finds purchaseBtn and purchaseGuardLayout in the inflated view by id and assigns them to the
 * fragment's fields. unbind sets both fields back to null, and a second unbind call throws an
 * IllegalStateException.
 */
package com.selterel.tga.clean.userspace.guard;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class UserSpaceGuardFragment_ViewBinding implements Unbinder {

    private UserSpaceGuardFragment target;

    public UserSpaceGuardFragment_ViewBinding(UserSpaceGuardFragment target, View source) {
        this.target = target;
        // Each lookup fails if the id is absent or the view has another type, so the layout must
        // contain both views.
        target.purchaseBtn = Utils.findRequiredViewAsType(source, R.id.btn_purchase_guard, "field 'purchaseBtn'", Button.class);
        target.purchaseGuardLayout = Utils.findRequiredViewAsType(source, R.id.rl_purchase_guard, "field 'purchaseGuardLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        UserSpaceGuardFragment target = this.target;
        // A cleared target marks an earlier unbind, so calling it twice is an error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before the fields are nulled, so any later unbind call hits the
        // check above.
        this.target = null;
        target.purchaseBtn = null;
        target.purchaseGuardLayout = null;
    }
}
