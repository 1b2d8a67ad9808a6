/*
 * Butter Knife binding for LoginActivity. The constructor looks up each bound view in the source
 * view and casts it into the target's fields. It also wires the login, forgot-password and
 * register clicks to the target's handlers. findRequiredView fails when a view is missing, and
 * castView fails when its type differs. unbind clears the target reference and the four view
 * fields.
 */
package com.selterel.tga.clean.account.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  private T target;

  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.edit_phone_num, "field 'editPhoneNum'");
    target.editPhoneNum = Utils.castView(view, R.id.edit_phone_num, "field 'editPhoneNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edit_pass, "field 'editPass'");
    target.editPass = Utils.castView(view, R.id.edit_pass, "field 'editPass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onLoginClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    // The debouncing listener drops a click that arrives before the previous one's reset has run,
    // so a double tap calls onLoginClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onLoginClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_error_hint, "field 'tvErrorHint'");
    target.tvErrorHint = Utils.castView(view, R.id.tv_error_hint, "field 'tvErrorHint'", TextView.class);
    // Forgot-password and register share onClick, which tells them apart by view id. Neither is
    // stored in a field.
    view = Utils.findRequiredView(source, R.id.tv_forgetPwd, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field nulled first, then its view fields are
    // cleared. The click listeners stay on the views.
    T target = this.target;
    this.target = null;
    target.editPhoneNum = null;
    target.editPass = null;
    target.btnLogin = null;
    target.tvErrorHint = null;
  }
}
