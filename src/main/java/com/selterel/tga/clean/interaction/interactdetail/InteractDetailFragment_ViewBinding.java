/*
 * Connects InteractDetailFragment's annotated fields to views in its layout and routes taps on the
 * operator button to the fragment's onClick. The constructor looks up each view by id and fails if
 * a view is missing or has the wrong type. unbind reverses this, and calling it a second time
 * throws.
 */
package com.selterel.tga.clean.interaction.interactdetail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterel.views.medal.MedalView;
import com.selterel.livearch.router.imageload.SimpleImageView;
import com.selterel.tga.R;

public class InteractDetailFragment_ViewBinding implements Unbinder {
  private InteractDetailFragment target;

  /**
   * Kept so unbind can still detach the click listener after the fragment's tvOperator field has
   * been cleared.
   */
  private View operatorView;

  public InteractDetailFragment_ViewBinding(final InteractDetailFragment target, View source) {
    this.target = target;

    View view;
    target.ivGift = Utils.findRequiredViewAsType(source, R.id.siv_gift, "field 'ivGift'", SimpleImageView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvGiftName = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'tvGiftName'", TextView.class);
    target.tvGiftMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvGiftMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_operator, "field 'tvOperator' and method 'onClick'");
    target.tvOperator = Utils.castView(view, R.id.tv_operator, "field 'tvOperator'", TextView.class);
    operatorView = view;
    // The debouncing listener ignores a tap that arrives right after another before it forwards to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMedal = Utils.findRequiredViewAsType(source, R.id.tv_medal, "field 'tvMedal'", MedalView.class);
  }

  @Override
  public void unbind() {
    InteractDetailFragment target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGift = null;
    target.tvInfo = null;
    target.tvGiftName = null;
    target.tvGiftMoney = null;
    target.tvOperator = null;
    target.tvMedal = null;

    operatorView.setOnClickListener(null);
    operatorView = null;
  }
}
