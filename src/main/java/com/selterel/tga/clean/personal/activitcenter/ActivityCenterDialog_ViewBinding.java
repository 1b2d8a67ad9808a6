/*
 * Wires ActivityCenterDialog's three view fields to views from its layout and sends clicks on the
 * close image to onClickCloseButton. The constructor fails when a required view is missing, naming
 * the field in the error through the description strings. unbind clears the fields and the
 * listener and may run only once.
 */
package com.selterel.tga.clean.personal.activitcenter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class ActivityCenterDialog_ViewBinding implements Unbinder {
  private ActivityCenterDialog target;

  private View closeButtonView;

  public ActivityCenterDialog_ViewBinding(ActivityCenterDialog target, View sourceView) {
    this.target = target;

    target.titleText = Utils.findRequiredViewAsType(sourceView, R.id.tv_title, "field 'titleText'", TextView.class);
    View closeButton = Utils.findRequiredView(sourceView, R.id.img_close, "field 'imgClose' and method 'onClickCloseButton'");
    target.imgClose = Utils.castView(closeButton, R.id.img_close, "field 'imgClose'", ImageView.class);
    closeButtonView = closeButton;
    // DebouncingOnClickListener ignores rapid repeat clicks, so one quick double tap calls
    // onClickCloseButton only once.
    closeButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.onClickCloseButton();
      }
    });
    target.rlBg = Utils.findRequiredViewAsType(sourceView, R.id.rl_layout, "field 'rlBg'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    ActivityCenterDialog target = this.target;
    // target is cleared on the first call, so a second unbind throws here instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.imgClose = null;
    target.rlBg = null;

    // Removing the listener drops the view's reference to the dialog through the anonymous
    // listener.
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
