/*
 * ButterKnife binding that fills ComboGiftView's two BigGiftView layer fields by id and fails with
 * a message naming the field if a view is missing or has the wrong type. unbind clears both fields
 * and throws if called a second time.
 */
package com.selterel.tga.clean.commonlive.giftview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class ComboGiftView_ViewBinding implements Unbinder {
  private ComboGiftView target;

  public ComboGiftView_ViewBinding(ComboGiftView target, View source) {
    this.target = target;

    target.belowView = Utils.findRequiredViewAsType(source, R.id.bigGiftBelow, "field 'belowView'", BigGiftView.class);
    target.aboveView = Utils.findRequiredViewAsType(source, R.id.bigGiftAbove, "field 'aboveView'", BigGiftView.class);
  }

  @Override
  public void unbind() {
    ComboGiftView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.belowView = null;
    target.aboveView = null;
  }
}
