/*
 * Binds the three required BigGiftView fields of DoubleGiftComView from the layout by id, with the
 * finder rejecting a missing or wrongly typed view, and clears them again on unbind.
 */
package com.selterel.tga.clean.commonlive.giftview;

import android.view.View;

import butterknife.ButterKnife;

import com.selterel.tga.R;

public class DoubleGiftComView$$ViewBinder<T extends DoubleGiftComView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bigGiftBelow, "field 'belowView'");
    target.belowView = finder.castView(view, R.id.bigGiftBelow, "field 'belowView'");
    view = finder.findRequiredView(source, R.id.bigGiftLand, "field 'landView'");
    target.landView = finder.castView(view, R.id.bigGiftLand, "field 'landView'");
    view = finder.findRequiredView(source, R.id.bigGiftAbove, "field 'aboveView'");
    target.aboveView = finder.castView(view, R.id.bigGiftAbove, "field 'aboveView'");
  }

  @Override
  public void unbind(T target) {
    target.belowView = null;
    target.landView = null;
    target.aboveView = null;
  }
}
