/*
 * Wires the close, cancel and confirm views of the VIP dialog to its onClick and detaches those
 * listeners on unbind. It assigns no fields on the fragment, whose text views are found in its own
 * bindViews.
 */
package com.selterel.tga.clean.commonlive.sendmsg;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class BuyVipDialogFragment_ViewBinding implements Unbinder {
  private BuyVipDialogFragment target;

  private View closeView;

  private View cancelView;

  private View confirmView;

  /**
   * Each view is kept so unbind can remove its listener; the debouncing listener drops rapid
   * repeat clicks before they reach onClick, which switches on the view id.
   */
  public BuyVipDialogFragment_ViewBinding(final BuyVipDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    closeView.setOnClickListener(null);
    closeView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
