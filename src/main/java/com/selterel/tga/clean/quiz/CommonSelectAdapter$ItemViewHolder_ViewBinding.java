/*
 * Fills the text label and item layout fields of a CommonSelectAdapter ItemViewHolder from its row
 * view, throwing if either required view is absent; unbind sets both fields back to null.
 */
package com.selterel.tga.clean.quiz;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class CommonSelectAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private CommonSelectAdapter.ItemViewHolder target;

  public CommonSelectAdapter$ItemViewHolder_ViewBinding(CommonSelectAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.mTvLB = Utils.findRequiredViewAsType(source, R.id.item_textLB, "field 'mTvLB'", TextView.class);
    target.mItemLayout = Utils.findRequiredView(source, R.id.llItemLayout, "field 'mItemLayout'");
  }

  @Override
  public void unbind() {
    CommonSelectAdapter.ItemViewHolder target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLB = null;
    target.mItemLayout = null;
  }
}
