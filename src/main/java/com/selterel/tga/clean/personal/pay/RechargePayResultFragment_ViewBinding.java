/*
 * Connects RechargePayResultFragment to its layout for ButterKnife. The constructor looks up the
 * five views by id, casts them to the declared types and stores them in the fragment's fields. It
 * routes clicks on both buttons to the fragment's onClick through debouncing listeners. unbind
 * undoes this by clearing the fields and listeners, and it can run once: a second call throws.
 */
package com.selterel.tga.clean.personal.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class RechargePayResultFragment_ViewBinding implements Unbinder {
  private RechargePayResultFragment target;

  /**
   * Kept so unbind can detach the click listeners after the fragment's fields are nulled.
   */
  private View okButtonView;
  private View suningButtonView;

  public RechargePayResultFragment_ViewBinding(final RechargePayResultFragment target,
      View source) {
    this.target = target;

    // The findRequired calls throw when an id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mPayImg = Utils.findRequiredViewAsType(source, R.id.img_pay, "field 'mPayImg'", ImageView.class);
    target.mPayResult = Utils.findRequiredViewAsType(source, R.id.text_pay_result, "field 'mPayResult'", TextView.class);
    target.mPayContent = Utils.findRequiredViewAsType(source, R.id.text_pay_content, "field 'mPayContent'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ok_btn, "field 'mOKBtn' and method 'onClick'");
    target.mOKBtn = Utils.castView(view, R.id.ok_btn, "field 'mOKBtn'", TextView.class);
    okButtonView = view;
    // DebouncingOnClickListener drops repeated clicks that come in quick succession, so a double
    // tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.suning_btn, "field 'mSuningBtn' and method 'onClick'");
    target.mSuningBtn = Utils.castView(view, R.id.suning_btn, "field 'mSuningBtn'", TextView.class);
    suningButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RechargePayResultFragment target = this.target;
    // target is nulled first, so a repeated unbind stops here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPayImg = null;
    target.mPayResult = null;
    target.mPayContent = null;
    target.mOKBtn = null;
    target.mSuningBtn = null;

    okButtonView.setOnClickListener(null);
    okButtonView = null;
    suningButtonView.setOnClickListener(null);
    suningButtonView = null;
  }
}
