/*
 * Binds each view field of CollegeStarListFragment to its view in the inflated layout, and clears
 * those fields again later. The constructor looks up each id under source and casts the view to
 * the field's type. Utils.findRequiredViewAsType fails when a view is missing or has another type,
 * and it uses the quoted field name in that failure. unbind nulls every field and drops the
 * target, so it can succeed only once per binding.
 */
package com.selterel.tga.clean.collegestar;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.coreviews.level.LevelView;
import com.selterel.tga.R;

public class CollegeStarListFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind runs. A null here means the bindings were already cleared.
   */
  private CollegeStarListFragment target;

  public CollegeStarListFragment_ViewBinding(CollegeStarListFragment target, View source) {
    this.target = target;

    target.mStarRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_college_star, "field 'mStarRecyclerView'", RecyclerView.class);
    target.rlHostInfo = Utils.findRequiredViewAsType(source, R.id.rl_host_info, "field 'rlHostInfo'", RelativeLayout.class);
    target.ivSelf = Utils.findRequiredViewAsType(source, R.id.iv_self, "field 'ivSelf'", SimpleDraweeView.class);
    target.ivLevelSelf = Utils.findRequiredViewAsType(source, R.id.iv_level_self, "field 'ivLevelSelf'", LevelView.class);
    target.tvNameSelf = Utils.findRequiredViewAsType(source, R.id.tv_name_self, "field 'tvNameSelf'", TextView.class);
    target.tvOrderInfo = Utils.findRequiredViewAsType(source, R.id.tv_order_info, "field 'tvOrderInfo'", TextView.class);
    target.tvHot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tvHot'", TextView.class);
    target.ivFirst = Utils.findRequiredViewAsType(source, R.id.rankview_first, "field 'ivFirst'", SimpleDraweeView.class);
    target.ivLevelFirst = Utils.findRequiredViewAsType(source, R.id.img_level_first, "field 'ivLevelFirst'", LevelView.class);
    target.tvNameFirst = Utils.findRequiredViewAsType(source, R.id.name_level_first, "field 'tvNameFirst'", TextView.class);
    target.tvMarkFirst = Utils.findRequiredViewAsType(source, R.id.mark_level_first, "field 'tvMarkFirst'", TextView.class);
    target.ivSecond = Utils.findRequiredViewAsType(source, R.id.rankview_second, "field 'ivSecond'", SimpleDraweeView.class);
    target.ivLevelSecond = Utils.findRequiredViewAsType(source, R.id.img_level_second, "field 'ivLevelSecond'", LevelView.class);
    target.tvNameSecond = Utils.findRequiredViewAsType(source, R.id.name_level_second, "field 'tvNameSecond'", TextView.class);
    target.tvMarkSecond = Utils.findRequiredViewAsType(source, R.id.mark_level_second, "field 'tvMarkSecond'", TextView.class);
    target.ivThird = Utils.findRequiredViewAsType(source, R.id.rankview_third, "field 'ivThird'", SimpleDraweeView.class);
    target.ivLevelThird = Utils.findRequiredViewAsType(source, R.id.img_level_third, "field 'ivLevelThird'", LevelView.class);
    target.tvNameThird = Utils.findRequiredViewAsType(source, R.id.name_level_third, "field 'tvNameThird'", TextView.class);
    target.tvMarkThird = Utils.findRequiredViewAsType(source, R.id.mark_level_third, "field 'tvMarkThird'", TextView.class);
  }

  @Override
  public void unbind() {
    CollegeStarListFragment target = this.target;
    // Calling unbind a second time throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so this binding no longer
    // points at the fragment.
    this.target = null;

    // Nulling the fields lets the old view tree be released while the fragment object lives on.
    // These views must not be used after this point.
    target.mStarRecyclerView = null;
    target.rlHostInfo = null;
    target.ivSelf = null;
    target.ivLevelSelf = null;
    target.tvNameSelf = null;
    target.tvOrderInfo = null;
    target.tvHot = null;
    target.ivFirst = null;
    target.ivLevelFirst = null;
    target.tvNameFirst = null;
    target.tvMarkFirst = null;
    target.ivSecond = null;
    target.ivLevelSecond = null;
    target.tvNameSecond = null;
    target.tvMarkSecond = null;
    target.ivThird = null;
    target.ivLevelThird = null;
    target.tvNameThird = null;
    target.tvMarkThird = null;
  }
}
