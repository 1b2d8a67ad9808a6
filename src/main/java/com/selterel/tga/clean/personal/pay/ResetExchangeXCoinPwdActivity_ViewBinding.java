/*
 * Wires the reset-password activity's views from an inflated view tree into the target's fields,
 * and routes clicks on three controls to the target's single onClick(View) handler, which must
 * tell them apart by view id. The constructor looks up each required view and throws if one is
 * missing or has the wrong type. The three clickable views are also kept in this object's fields
 * so that unbind() can detach their listeners. unbind() nulls the target's fields, removes the
 * listeners and throws on any second call.
 */
package com.selterel.tga.clean.personal.pay;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterel.coreviews.CountDownTextView;
import com.selterel.tga.R;

public class ResetExchangeXCoinPwdActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind(); a null value afterwards marks the binding as already cleared.
     */
    private ResetExchangeXCoinPwdActivity target;

    /**
     * Kept apart from the target's fields so unbind() can still reach the view to remove its
     * listener after those fields are nulled.
     */
    private View verifyCodeClearBtnView;
    private View btnNextView;
    private View completeResetXCoinBtnView;

    public ResetExchangeXCoinPwdActivity_ViewBinding(final ResetExchangeXCoinPwdActivity target, View source) {
        this.target = target;

        View view;
        target.stepViewSwitcher = Utils.findRequiredViewAsType(source, R.id.stepViewSwitcher, "field 'stepViewSwitcher'", ViewSwitcher.class);
        target.phoneNumTipTv = Utils.findRequiredViewAsType(source, R.id.phoneNumTipTv, "field 'phoneNumTipTv'", TextView.class);
        target.countdownTv = Utils.findRequiredViewAsType(source, R.id.countdownTv, "field 'countdownTv'", CountDownTextView.class);
        target.editVercode = Utils.findRequiredViewAsType(source, R.id.edit_vercode, "field 'editVercode'", EditText.class);
        // The description string goes into the exception message if the id is absent, naming both
        // the field and the method that depend on this view.
        view = Utils.findRequiredView(source, R.id.verifyCodeClearBtn, "field 'verifyCodeClearBtn' and method 'onClick'");
        target.verifyCodeClearBtn = Utils.castView(view, R.id.verifyCodeClearBtn, "field 'verifyCodeClearBtn'", ImageView.class);
        verifyCodeClearBtnView = view;
        // The debouncing listener ignores further clicks until the main thread re-enables it, so a
        // fast double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Bound as a field only; this binding routes no clicks from it.
        target.pwdVisibleIv = Utils.findRequiredViewAsType(source, R.id.pwdVisibleIv, "field 'pwdVisibleIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.resetXCoinPwdEdit = Utils.findRequiredViewAsType(source, R.id.resetXCoinPwdEdit, "field 'resetXCoinPwdEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.completeResetXCoinBtn, "field 'completeResetXCoinBtn' and method 'onClick'");
        target.completeResetXCoinBtn = Utils.castView(view, R.id.completeResetXCoinBtn, "field 'completeResetXCoinBtn'", Button.class);
        completeResetXCoinBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ResetExchangeXCoinPwdActivity target = this.target;
        // A second unbind() throws instead of returning quietly, because target was set to null by
        // the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.stepViewSwitcher = null;
        target.phoneNumTipTv = null;
        target.countdownTv = null;
        target.editVercode = null;
        target.verifyCodeClearBtn = null;
        target.pwdVisibleIv = null;
        target.btnNext = null;
        target.resetXCoinPwdEdit = null;
        target.completeResetXCoinBtn = null;

        // Removing the listeners means the views no longer hold the anonymous listeners, which
        // capture the activity.
        verifyCodeClearBtnView.setOnClickListener(null);
        verifyCodeClearBtnView = null;
        btnNextView.setOnClickListener(null);
        btnNextView = null;
        completeResetXCoinBtnView.setOnClickListener(null);
        completeResetXCoinBtnView = null;
    }
}
