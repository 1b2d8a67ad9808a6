/*
 * ButterKnife binding for the shared verification-code screen. The constructor finds each required
 * view, stores it in the activity's fields, and routes clicks on Next and the agreement checkbox
 * to the activity's `onClick`. `unbind` reverses this once, nulling the fields and detaching both
 * listeners.
 */
package com.selterel.tga.clean.account.vercode;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterel.tga.R;
import com.selterel.coreviews.CountDownTextView;

public class AbstractVerCodeActivity_ViewBinding implements  Unbinder {
    /**
     * Cleared on unbind; a null value marks the binding as already released.
     */
    private AbstractVerCodeActivity target;
    /**
     * Kept so `unbind` can remove the listener after the activity's field is nulled.
     */
    private View viewApproveSel;
    private View viewBtnNext;

    public AbstractVerCodeActivity_ViewBinding(final AbstractVerCodeActivity target, View source) {
        this.target = target;

        target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone_num, "field 'editPhone'", EditText.class);
        target.editVercode = Utils.findRequiredViewAsType(source, R.id.edit_vercode, "field 'editVercode'", EditText.class);
        target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tvCountDown'", CountDownTextView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        // One lookup serves both as the field value and as the click source; `castView` throws if
        // it is not a `Button`.
        viewBtnNext = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
        target.btnNext = Utils.castView(viewBtnNext, R.id.btn_next, "field 'btnNext'", Button.class);
        // The debouncing listener drops further clicks until its reset runs on the main thread,
        // before `onClick` applies its own fast-click check.
        viewBtnNext.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvErrorHint = Utils.findRequiredViewAsType(source, R.id.tv_error_hint, "field 'tvErrorHint'", TextView.class);
        target.iv_approve_sel = Utils.findRequiredViewAsType(source, R.id.iv_approve_sel, "field 'iv_approve_sel'", ImageView.class);
        // Bound as a plain `View`, since it only needs click handling and visibility.
        viewApproveSel = Utils.findRequiredView(source, R.id.v_approve_sel, "field 'v_approve_sel' and method 'onClick'");
        target.v_approve_sel = viewApproveSel;
        viewApproveSel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }

        });
        target.tv_agreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tv_agreement'", TextView.class);
    }

    @Override
    public void unbind() {
        AbstractVerCodeActivity target = this.target;
        // Calling `unbind` twice throws rather than touching cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.editPhone = null;
        target.editVercode = null;
        target.tvCountDown = null;
        target.tvTips = null;
        target.btnNext = null;
        target.tvErrorHint = null;
        target.iv_approve_sel = null;
        target.v_approve_sel = null;
        target.tv_agreement = null;
        // Detaching the listeners stops the views from keeping the activity reachable through the
        // anonymous click handlers.
        viewBtnNext.setOnClickListener(null);
        viewBtnNext = null;
        viewApproveSel.setOnClickListener(null);
        viewApproveSel = null;
    }
}
