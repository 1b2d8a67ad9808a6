/*
 * Builds every link in the constructor: each fragment field is filled from source by id, and each
 * clickable id gets a debouncing listener that forwards to clickView (btn_login, tv_register,
 * tv_forgetPwd, view_testLogin) or clickThirdWay (icon_qq, icon_wechat, icon_weibo). The click
 * views are kept so unbind can detach their listeners and null every reference, and unbind works
 * only once per instance.
 */
package com.selterel.account.slogin;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterel.account.R;
import com.selterel.account.view.AgreementTextView;

/**
 * Wires the views and click handlers of SelteRelLoginFragment to the layout in its root view. Every
 * view here is required, so a missing id fails in the constructor.
 */
public class SelteRelLoginFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected and rejected.
   */
  private SelteRelLoginFragment target;

  /**
   * Each click view is held only so unbind can remove its listener; tv_register and the other
   * click-only ids have no field in the fragment.
   */
  private View btnLoginView;

  private View tvRegisterView;

  private View tvForgetPwdView;

  private View viewTestLoginView;

  private View iconQqView;

  private View iconWechatView;

  private View iconWeiboView;

  public SelteRelLoginFragment_ViewBinding(final SelteRelLoginFragment target, View source) {
    this.target = target;

    View view;
    target.editPhoneNum = Utils.findRequiredViewAsType(source, R.id.edit_phone_num, "field 'editPhoneNum'", EditText.class);
    target.editPass = Utils.findRequiredViewAsType(source, R.id.edit_pass, "field 'editPass'", EditText.class);
    // btn_login is looked up once and serves both the btnLogin field and the click handler;
    // castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'clickView'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
    btnLoginView = view;
    // The listener holds target, so the fragment stays reachable from this view until unbind
    // removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    target.tv_agreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tv_agreement'", AgreementTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'clickView'");
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgetPwd, "method 'clickView'");
    tvForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_testLogin, "method 'clickView'");
    viewTestLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_qq, "method 'clickThirdWay'");
    iconQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickThirdWay(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_wechat, "method 'clickThirdWay'");
    iconWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickThirdWay(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_weibo, "method 'clickThirdWay'");
    iconWeiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickThirdWay(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy is needed because the field is cleared before the fragment's fields are nulled.
    SelteRelLoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editPhoneNum = null;
    target.editPass = null;
    target.btnLogin = null;
    target.tv_agreement = null;

    // Removing each listener drops the reference it holds to the fragment.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvForgetPwdView.setOnClickListener(null);
    tvForgetPwdView = null;
    viewTestLoginView.setOnClickListener(null);
    viewTestLoginView = null;
    iconQqView.setOnClickListener(null);
    iconQqView = null;
    iconWechatView.setOnClickListener(null);
    iconWechatView = null;
    iconWeiboView.setOnClickListener(null);
    iconWeiboView = null;
  }
}
