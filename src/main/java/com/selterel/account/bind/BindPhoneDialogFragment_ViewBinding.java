/*
 * ButterKnife binder that finds required views in source, stores them into the dialog's fields,
 * and routes clicks on four views to target.onClick. The lookups throw if a view is missing or has
 * the wrong type. The binder keeps its own references to the clicked views so unbind can detach
 * their listeners. unbind clears the fields, and a second call throws.
 */
package com.selterel.account.bind;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterel.account.R;
import com.selterel.coreviews.CountDownTextView;

public class BindPhoneDialogFragment_ViewBinding implements Unbinder {
  private BindPhoneDialogFragment target;

  /**
   * Kept only so unbind can remove the click listener it set on this view.
   */
  private View phoneInputClearBtnView;

  private View verifyCodeClearBtnView;

  private View cancelBindPhoneBtnView;

  private View bindPhoneBtnView;

  public BindPhoneDialogFragment_ViewBinding(final BindPhoneDialogFragment target, View source) {
    this.target = target;

    View view;
    target.editPhoneNum = Utils.findRequiredViewAsType(source, R.id.edit_phone_num, "field 'editPhoneNum'", EditText.class);
    target.editVercode = Utils.findRequiredViewAsType(source, R.id.edit_vercode, "field 'editVercode'", EditText.class);
    target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tvCountdown'", CountDownTextView.class);
    // Found once and used twice: cast into the field and given the click listener.
    view = Utils.findRequiredView(source, R.id.phoneInputClearBtn, "field 'phoneInputClearBtn' and method 'onClick'");
    target.phoneInputClearBtn = Utils.castView(view, R.id.phoneInputClearBtn, "field 'phoneInputClearBtn'", ImageView.class);
    phoneInputClearBtnView = view;
    // The debouncing listener drops a click that comes too soon after the last one, so a fast
    // double tap triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.verifyCodeClearBtn, "field 'verifyCodeClearBtn' and method 'onClick'");
    target.verifyCodeClearBtn = Utils.castView(view, R.id.verifyCodeClearBtn, "field 'verifyCodeClearBtn'", ImageView.class);
    verifyCodeClearBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only a click listener is attached here; the fragment has no field for this button.
    view = Utils.findRequiredView(source, R.id.cancelBindPhoneBtn, "method 'onClick'");
    cancelBindPhoneBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bindPhoneBtn, "method 'onClick'");
    bindPhoneBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneDialogFragment target = this.target;
    // Calling unbind twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editPhoneNum = null;
    target.editVercode = null;
    target.tvCountdown = null;
    target.phoneInputClearBtn = null;
    target.verifyCodeClearBtn = null;

    phoneInputClearBtnView.setOnClickListener(null);
    phoneInputClearBtnView = null;
    verifyCodeClearBtnView.setOnClickListener(null);
    verifyCodeClearBtnView = null;
    cancelBindPhoneBtnView.setOnClickListener(null);
    cancelBindPhoneBtnView = null;
    bindPhoneBtnView.setOnClickListener(null);
    bindPhoneBtnView = null;
  }
}
