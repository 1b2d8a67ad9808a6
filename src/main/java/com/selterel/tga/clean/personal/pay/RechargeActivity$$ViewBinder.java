package com.selterel.tga.clean.personal.pay;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selterel.tga.R;

/**
 * Every lookup is required, so a layout missing any of these four ids fails at bind time, not
 * later.
 */
public class RechargeActivity$$ViewBinder<T extends RechargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.remainedCoinCount, "field 'mRemainingText'");
    target.mRemainingText = finder.castView(view, R.id.remainedCoinCount, "field 'mRemainingText'");
    view = finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.pay_now_btn, "field 'mPayNow' and method 'onListener'");
    target.mPayNow = finder.castView(view, R.id.pay_now_btn, "field 'mPayNow'");
    // The debouncing listener collapses rapid repeated taps into one onListener call, so pay-now
    // is not triggered twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onListener(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rgPayType, "field 'mRadioGroup'");
    target.mRadioGroup = finder.castView(view, R.id.rgPayType, "field 'mRadioGroup'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared. The click listener stays set on the button view.
    target.mRemainingText = null;
    target.mRecyclerView = null;
    target.mPayNow = null;
    target.mRadioGroup = null;
  }
}
