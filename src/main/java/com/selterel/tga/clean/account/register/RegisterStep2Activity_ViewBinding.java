/*
 * Wires RegisterStep2Activity's four display and input fields by id and type, and sends taps on
 * the complete button to target.onClick. A missing view or a wrong type fails at bind time. unbind
 * clears the fields, detaches the listener and marks the binding cleared, so it can run only once.
 */
package com.selterel.tga.clean.account.register;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterel.tga.R;

/**
 * RegisterStep2Activity ViewBinding
 */
public class RegisterStep2Activity_ViewBinding implements Unbinder {
    private RegisterStep2Activity target;

    private View completeView;

    public RegisterStep2Activity_ViewBinding(RegisterStep2Activity target, View source) {
        this.target = target;

        target.et_nickName = Utils.findRequiredViewAsType(source, R.id.et_nickName, "field 'et_nickName'", EditText.class);
        target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
        target.et_rePwd = Utils.findRequiredViewAsType(source, R.id.et_rePwd, "field 'et_rePwd'", EditText.class);
        target.tv_error_hint = Utils.findRequiredViewAsType(source, R.id.tv_error_hint, "field 'tv_error_hint'", TextView.class);
        View btn_complete = Utils.findRequiredView(source, R.id.btn_complete, "field 'btn_complete' and method 'onClick'");
        target.btn_complete = Utils.castView(btn_complete, R.id.btn_complete, "field 'btn_complete'", Button.class);

        // Kept so that unbind can remove the listener, which captures the activity.
        completeView = btn_complete;
        btn_complete.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        RegisterStep2Activity target = this.target;
        // A second call throws, because the target is already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.et_nickName = null;
        target.et_password = null;
        target.et_rePwd = null;
        target.tv_error_hint = null;
        target.btn_complete = null;

        // Detaching the listener stops the button from keeping the activity reachable.
        completeView.setOnClickListener(null);
        completeView = null;

    }
}
