/*
 * Connects SInputPassActivity's view fields to the views of an inflated layout and routes clicks
 * on six of them to clickToView. The constructor looks up each view by id in source with required
 * lookups, which throw when a view is missing or has the wrong type, and writes each result into
 * the target's fields. Views that get click listeners are also kept in private fields, so unbind
 * can detach those listeners after the target's fields have been nulled. unbind clears everything;
 * calling it a second time throws.
 */
package com.selterel.account.sregister;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterel.account.R;
import com.selterel.coreviews.CountDownTextView;

public class SInputPassActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    private SInputPassActivity target;

    /**
     * Kept separately from the target's fields because unbind nulls those first but must still
     * reach the views to remove their listeners.
     */
    private View viewBtnSubmit;

    private View viewCountdown;

    private View viewPassEye;

    private View viewApproveSel;

    private View viewYigouAgreement;

    private View viewYifubaoAgreement;

    public SInputPassActivity_ViewBinding(final SInputPassActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType looks up and casts in one step; the quoted text names the field
        // in the exception message if that fails.
        target.edit_code = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'edit_code'", EditText.class);
        target.edit_pass = Utils.findRequiredViewAsType(source, R.id.edit_pass, "field 'edit_pass'", EditText.class);
        // The view is looked up once, cast for the field, and then reused, so the field and the
        // click listener refer to the same view object.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'clickToView'");
        target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", TextView.class);
        viewBtnSubmit = view;
        // The debouncing listener drops rapid repeat clicks before forwarding; all six listeners
        // call the same clickToView, which tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickToView(v);
            }
        });
        // This view gets no listener, so it is not kept for unbind.
        target.tv_register_tip = Utils.findRequiredViewAsType(source, R.id.tv_register_tip, "field 'tv_register_tip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_countdown, "field 'tv_countdown' and method 'clickToView'");
        target.tv_countdown = Utils.castView(view, R.id.tv_countdown, "field 'tv_countdown'", CountDownTextView.class);
        viewCountdown = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickToView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pass_eye, "field 'iv_pass_eye' and method 'clickToView'");
        target.iv_pass_eye = Utils.castView(view, R.id.iv_pass_eye, "field 'iv_pass_eye'", ImageView.class);
        viewPassEye = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickToView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_approve_sel, "field 'iv_approve_sel' and method 'clickToView'");
        target.iv_approve_sel = Utils.castView(view, R.id.iv_approve_sel, "field 'iv_approve_sel'", ImageView.class);
        viewApproveSel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickToView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_yigou_agreement, "field 'tv_yigou_agreement' and method 'clickToView'");
        target.tv_yigou_agreement = Utils.castView(view, R.id.tv_yigou_agreement, "field 'tv_yigou_agreement'", TextView.class);
        viewYigouAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickToView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_yifubao_agreement, "field 'tv_yifubao_agreement' and method 'clickToView'");
        target.tv_yifubao_agreement = Utils.castView(view, R.id.tv_yifubao_agreement, "field 'tv_yifubao_agreement'", TextView.class);
        viewYifubaoAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickToView(v);
            }
        });
    }

    @Override
    public void unbind() {
        SInputPassActivity target = this.target;
        // A second unbind fails fast instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edit_code = null;
        target.edit_pass = null;
        target.btn_submit = null;
        target.tv_register_tip = null;
        target.tv_countdown = null;
        target.iv_pass_eye = null;
        target.iv_approve_sel = null;
        target.tv_yigou_agreement = null;
        target.tv_yifubao_agreement = null;

        // Removing the listeners drops the anonymous listeners' references to the activity; each
        // view field is nulled right after.
        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
        viewCountdown.setOnClickListener(null);
        viewCountdown = null;
        viewPassEye.setOnClickListener(null);
        viewPassEye = null;
        viewApproveSel.setOnClickListener(null);
        viewApproveSel = null;
        viewYigouAgreement.setOnClickListener(null);
        viewYigouAgreement = null;
        viewYifubaoAgreement.setOnClickListener(null);
        viewYifubaoAgreement = null;
    }
}
