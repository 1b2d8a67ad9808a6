/*
 * Looks up five required child views of a LastWeekStarView under the source view and stores them
 * on its fields. Unlike the bottom-bar binding, it sets no click listeners. unbind nulls the
 * fields, and a second unbind throws.
 */
package com.selterel.tga.clean.view.lastweekstarview;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.tga.R;

public class LastWeekStarView_ViewBinding implements Unbinder {
  private LastWeekStarView target;

  public LastWeekStarView_ViewBinding(LastWeekStarView target, View source) {
    this.target = target;

    // Each lookup fails at construction if the id is missing or has another view type, which lets
    // LastWeekStarView use these fields without null checks.
    target.llLuckyGift = Utils.findRequiredViewAsType(source, R.id.ll_lucky_gift, "field 'llLuckyGift'", LinearLayout.class);
    target.ivLuckyGift = Utils.findRequiredViewAsType(source, R.id.iv_lucky_gift, "field 'ivLuckyGift'", SimpleDraweeView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlvLastStars = Utils.findRequiredViewAsType(source, R.id.rlv_last_week_star, "field 'rlvLastStars'", RecyclerView.class);
    target.rlWeekStars = Utils.findRequiredViewAsType(source, R.id.rl_week_stars, "field 'rlWeekStars'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LastWeekStarView target = this.target;
    // The target is cleared before the fields, so any later unbind hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLuckyGift = null;
    target.ivLuckyGift = null;
    target.tvTitle = null;
    target.rlvLastStars = null;
    target.rlWeekStars = null;
  }
}
