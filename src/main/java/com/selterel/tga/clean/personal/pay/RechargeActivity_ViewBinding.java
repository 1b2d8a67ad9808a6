package com.selterel.tga.clean.personal.pay;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.selterel.tga.R;

/**
 * Every lookup is required, so a layout missing any of these four ids fails at bind time, not
 * later.
 */
public class RechargeActivity_ViewBinding<T extends RechargeActivity> implements Unbinder {
  private T target;

  public RechargeActivity_ViewBinding(final T target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.remainedCoinCount, "field 'mRemainingText'");
    target.mRemainingText = (android.widget.TextView) view;
    view = Utils.findRequiredView(source, R.id.list, "field 'mRecyclerView'");
    target.mRecyclerView = (androidx.recyclerview.widget.RecyclerView) view;
    view = Utils.findRequiredView(source, R.id.pay_now_btn, "field 'mPayNow' and method 'onListener'");
    target.mPayNow = (android.widget.Button) view;
    // The debouncing listener collapses rapid repeated taps into one onListener call, so pay-now
    // is not triggered twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onListener(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.rgPayType, "field 'mRadioGroup'");
    target.mRadioGroup = (android.widget.RadioGroup) view;
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Only the field references are cleared. The click listener stays set on the button view.
    target.mRemainingText = null;
    target.mRecyclerView = null;
    target.mPayNow = null;
    target.mRadioGroup = null;
  }
}
