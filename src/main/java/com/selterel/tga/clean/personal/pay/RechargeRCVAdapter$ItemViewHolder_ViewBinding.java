/*
 * Fills the price-cell views of RechargeRCVAdapter.ItemViewHolder when that holder calls
 * ButterKnife.bind, and unbind nulls them again, throwing if it is called twice. All three views
 * are required, so binding throws on a layout that lacks any of these ids.
 */
package com.selterel.tga.clean.personal.pay;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class RechargeRCVAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private RechargeRCVAdapter.ItemViewHolder target;

  public RechargeRCVAdapter$ItemViewHolder_ViewBinding(RechargeRCVAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.mTvLB = Utils.findRequiredViewAsType(source, R.id.item_textLB, "field 'mTvLB'", TextView.class);
    target.mTvRMB = Utils.findRequiredViewAsType(source, R.id.item_textRMB, "field 'mTvRMB'", TextView.class);
    target.mItemLayout = Utils.findRequiredView(source, R.id.llItemLayout, "field 'mItemLayout'");
  }

  @Override
  public void unbind() {
    RechargeRCVAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLB = null;
    target.mTvRMB = null;
    target.mItemLayout = null;
  }
}
