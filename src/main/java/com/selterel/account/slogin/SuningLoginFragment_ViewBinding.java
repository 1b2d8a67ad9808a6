/*
 * Connects SuningLoginFragment's fields and clicks to the inflated view, looking up five views by
 * id and casting them, and failing if any is missing or has another type. The login, register and
 * forgot-password views each get a DebouncingOnClickListener that calls clickView, which tells
 * them apart by id. References to those three views are kept so that unbind can detach their
 * listeners after nulling the fields; a second unbind throws.
 */
package com.selterel.account.slogin;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterel.account.R;
import com.selterel.account.slidingbutton.SlidingButtonLayout;
import com.selterel.tga.view.ClearEditText;
import com.selterel.account.view.CodeView;

public class SuningLoginFragment_ViewBinding implements Unbinder {
  private SuningLoginFragment target;

  private View btnLoginView;

  private View registerView;

  private View forgetPwdView;

  public SuningLoginFragment_ViewBinding(final SuningLoginFragment target, View source) {
    this.target = target;

    View view;
    target.editPhoneNum = Utils.findRequiredViewAsType(source, R.id.edit_phone_num, "field 'editPhoneNum'", ClearEditText.class);
    target.editPass = Utils.findRequiredViewAsType(source, R.id.edit_pass, "field 'editPass'", EditText.class);
    // The login view is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'clickView'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
    btnLoginView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, on top of the
    // ClickGuard check in attemptLogin.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    target.codeView = Utils.findRequiredViewAsType(source, R.id.codeView, "field 'codeView'", CodeView.class);
    target.slideButton = Utils.findRequiredViewAsType(source, R.id.slideButton, "field 'slideButton'", SlidingButtonLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'clickView'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgetPwd, "method 'clickView'");
    forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SuningLoginFragment target = this.target;
    // target doubles as the already-unbound flag and is cleared before the fields, so a repeated
    // call fails immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editPhoneNum = null;
    target.editPass = null;
    target.btnLogin = null;
    target.codeView = null;
    target.slideButton = null;

    // Detaching the listeners drops each view's captured reference to the fragment.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
  }
}
