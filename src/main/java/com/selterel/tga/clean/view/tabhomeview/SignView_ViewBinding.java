/*
 * ButterKnife binding that fills SignView's four view fields from the source view in the
 * constructor and clears them again on unbind.
 */
package com.selterel.tga.clean.view.tabhomeview;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class SignView_ViewBinding implements Unbinder {
  private SignView target;

  public SignView_ViewBinding(SignView target, View source) {
    this.target = target;

    target.tv_top = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tv_top'", TextView.class);
    target.tv_bottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tv_bottom'", TextView.class);
    target.btSign = Utils.findRequiredViewAsType(source, R.id.btSign, "field 'btSign'", Button.class);
    // iv_close stays a plain View, so no type check is applied to it.
    target.iv_close = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close'");
  }

  @Override
  public void unbind() {
    SignView target = this.target;
    // A second unbind throws, because the first one cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_top = null;
    target.tv_bottom = null;
    target.btSign = null;
    target.iv_close = null;
  }
}
