/*
 * Connects MyAccountActivity to its layout: it assigns the three balance TextViews and gives each
 * of the nine clickable views a listener that forwards to target.onClick. Butterknife's
 * DebouncingOnClickListener drops a repeated click that arrives before the previous one has been
 * handled, so a double tap opens a screen only once. Each clickable view is kept in its own field
 * so unbind can remove its listener; unbind may run only once.
 */
package com.selterel.tga.clean.hometab.myacc;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class MyAccountActivity_ViewBinding implements Unbinder {
  private MyAccountActivity target;

  /**
   * One field per clickable view, kept only so unbind can detach its listener.
   */
  private View viewGetToRechargeBtn;

  private View viewExchangeBtn;

  private View viewRechargeDetailTv;

  private View viewBtnExchangeLD;

  private View viewConsumeDetailTv;

  private View viewExchangeDetailTv;

  private View viewReceivingGiftDetailTv;

  private View viewWinningDetailTv;

  private View viewSystemGivingTv;

  /**
   * Every lookup throws if its id is missing from the source, so the account layout must contain
   * all twelve ids.
   */
  public MyAccountActivity_ViewBinding(final MyAccountActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; the view is copied into its own field before the
    // next lookup.
    View view;
    target.mXCoinCountTv = Utils.findRequiredViewAsType(source, R.id.xCoinCountTv, "field 'mXCoinCountTv'", TextView.class);
    target.mLongBiCountTv = Utils.findRequiredViewAsType(source, R.id.longBiCountTv, "field 'mLongBiCountTv'", TextView.class);
    target.mLongDouCountTv = Utils.findRequiredViewAsType(source, R.id.longDouCountTv, "field 'mLongDouCountTv'", TextView.class);
    // The description string appears in the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.getToRechargeBtn, "method 'onClick'");
    viewGetToRechargeBtn = view;
    // Each listener captures target, so the activity stays reachable from the view until unbind
    // removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every clickable view goes to the same onClick, which tells them apart by view id.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.exchangeBtn, "method 'onClick'");
    viewExchangeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rechargeDetailTv, "method 'onClick'");
    viewRechargeDetailTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnExchangeLD, "method 'onClick'");
    viewBtnExchangeLD = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.consumeDetailTv, "method 'onClick'");
    viewConsumeDetailTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.exchangeDetailTv, "method 'onClick'");
    viewExchangeDetailTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.receivingGiftDetailTv, "method 'onClick'");
    viewReceivingGiftDetailTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.winningDetailTv, "method 'onClick'");
    viewWinningDetailTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.systemGivingTv, "method 'onClick'");
    viewSystemGivingTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MyAccountActivity target = this.target;
    // A second unbind call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the TextView fields stops later balance updates from reaching detached views.
    target.mXCoinCountTv = null;
    target.mLongBiCountTv = null;
    target.mLongDouCountTv = null;

    // Removing each listener drops the captured target reference before the view field itself is
    // cleared.
    viewGetToRechargeBtn.setOnClickListener(null);
    viewGetToRechargeBtn = null;
    viewExchangeBtn.setOnClickListener(null);
    viewExchangeBtn = null;
    viewRechargeDetailTv.setOnClickListener(null);
    viewRechargeDetailTv = null;
    viewBtnExchangeLD.setOnClickListener(null);
    viewBtnExchangeLD = null;
    viewConsumeDetailTv.setOnClickListener(null);
    viewConsumeDetailTv = null;
    viewExchangeDetailTv.setOnClickListener(null);
    viewExchangeDetailTv = null;
    viewReceivingGiftDetailTv.setOnClickListener(null);
    viewReceivingGiftDetailTv = null;
    viewWinningDetailTv.setOnClickListener(null);
    viewWinningDetailTv = null;
    viewSystemGivingTv.setOnClickListener(null);
    viewSystemGivingTv = null;
  }
}
