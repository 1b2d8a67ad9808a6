/*
 * Connects the three purchase-area views of SuipaiGuardFragment to its fields using Butter Knife.
 * The constructor finds each view by id in the source view and fails if a view is missing or has
 * the wrong type. unbind clears the fields again.
 */
package com.selterel.tga.clean.suipairoom.guard;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class SuipaiGuardFragment_ViewBinding implements Unbinder {
    private SuipaiGuardFragment target;

    @UiThread
    public SuipaiGuardFragment_ViewBinding(SuipaiGuardFragment target, View source) {
        this.target = target;

        target.purchaseBtn = Utils.findRequiredViewAsType(source, R.id.btn_purchase_guard, "field 'purchaseBtn'", Button.class);
        target.tvGuard = Utils.findRequiredViewAsType(source, R.id.tv_guard_text, "field 'tvGuard'", TextView.class);
        target.buyGuardLayout = Utils.findRequiredViewAsType(source, R.id.rl_buy_guard, "field 'buyGuardLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SuipaiGuardFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the fields so the fragment no longer holds views from a view tree that has been
        // torn down.
        target.purchaseBtn = null;
        target.tvGuard = null;
        target.buyGuardLayout = null;
    }
}
