/*
 * Wires QuickLoginActivity's view fields to views looked up by id in source, and sends taps on
 * five of them to target.onClick. Each findRequired call fails at bind time if a view is missing
 * or has the wrong type. The clickable views are also kept in fields here so that unbind can
 * detach their listeners. unbind then clears every field it set and puts the binding into a
 * cleared state, so it works only once.
 */
package com.selterel.tga.clean.account.quicklogin;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterel.coreviews.CountDownTextView;
import com.selterel.tga.R;

/**
 * QuickLoginActivity ViewBinding
 */
public class QuickLoginActivity_ViewBinding implements Unbinder {

    /**
     * Becomes null after unbind. This is how a second unbind is detected.
     */
    private QuickLoginActivity target;

    /**
     * Views that received a click listener. Only these need detaching in unbind.
     */
    private View countdownView;
    private View cancelView;
    private View quickLoginView;
    private View phoneClearView;
    private View pwdClearView;

    public QuickLoginActivity_ViewBinding(QuickLoginActivity target, View source) {
        this.target = target;

        target.edit_phone_num = Utils.findRequiredViewAsType(source, R.id.edit_phone_num, "field 'edit_phone_num'", EditText.class);
        target.edit_pass = Utils.findRequiredViewAsType(source, R.id.edit_pass, "field 'edit_pass'", EditText.class);
        // The view is looked up untyped and then cast, because the same object is both stored as a
        // field and given a listener. The description names both uses for the error message.
        View tv_countdown = Utils.findRequiredView(source, R.id.tv_countdown, "field 'tv_countdown' and method 'onClick'");
        target.tv_countdown = Utils.castView(tv_countdown, R.id.tv_countdown, "field 'tv_countdown'", CountDownTextView.class);
        countdownView = tv_countdown;
        // DebouncingOnClickListener suppresses clicks that follow too closely on a previous one.
        // Every listener here forwards to the single onClick, which switches on the view id.
        tv_countdown.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        View tv_cancel = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClick'");
        target.tv_cancel = Utils.castView(tv_cancel, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        cancelView = tv_cancel;
        tv_cancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        View tv_quick_login = Utils.findRequiredView(source, R.id.tv_quick_login, "field 'tv_quick_login' and method 'onClick'");
        target.tv_quick_login = Utils.castView(tv_quick_login, R.id.tv_quick_login, "field 'tv_quick_login'", TextView.class);
        quickLoginView = tv_quick_login;
        tv_quick_login.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // Gets no listener, so it is bound by type only and not kept for unbind.
        target.tv_error_text = Utils.findRequiredViewAsType(source, R.id.tv_error_text, "field 'tv_error_text'", TextView.class);

        View phoneInputClearBtn = Utils.findRequiredView(source, R.id.phoneInputClearBtn, "field 'phoneInputClearBtn' and method 'onClick'");
        target.phoneInputClearBtn = Utils.castView(phoneInputClearBtn, R.id.phoneInputClearBtn, "field 'phoneInputClearBtn'", ImageView.class);
        phoneClearView = phoneInputClearBtn;
        phoneInputClearBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        View pwdInputClearBtn = Utils.findRequiredView(source, R.id.pwdInputClearBtn, "field 'pwdInputClearBtn' and method 'onClick'");
        target.pwdInputClearBtn = Utils.castView(pwdInputClearBtn, R.id.pwdInputClearBtn, "field 'pwdInputClearBtn'", ImageView.class);
        pwdClearView = pwdInputClearBtn;
        pwdInputClearBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is nulled before any other cleanup, so a repeated call throws at once instead
        // of touching fields that are already null.
        QuickLoginActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Releases the view references held by the activity.
        target.edit_phone_num = null;
        target.edit_pass = null;
        target.tv_countdown = null;
        target.tv_cancel = null;
        target.tv_quick_login = null;
        target.tv_error_text = null;
        target.phoneInputClearBtn = null;
        target.pwdInputClearBtn = null;

        // Each anonymous listener captures the target activity. Removing it stops the views from
        // keeping the activity reachable.
        countdownView.setOnClickListener(null);
        countdownView = null;

        cancelView.setOnClickListener(null);
        cancelView = null;

        quickLoginView.setOnClickListener(null);
        quickLoginView = null;

        phoneClearView.setOnClickListener(null);
        phoneClearView = null;

        pwdClearView.setOnClickListener(null);
        pwdClearView = null;

    }
}
