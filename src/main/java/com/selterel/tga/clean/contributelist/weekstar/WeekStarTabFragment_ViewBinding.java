/*
 * Binds the week-star fragment's view fields to views found by id under a root view, and clears
 * them again on unbind. The constructor fills five fields; unbind nulls the same five and drops
 * the stored target, so unbind works only once.
 */
package com.selterel.tga.clean.contributelist.weekstar;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvavel.ptrlayout.PtrFrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.tga.R;
import com.selterel.tga.clean.view.lastweekstarview.LastWeekStarView;

public class WeekStarTabFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private WeekStarTabFragment target;

  public WeekStarTabFragment_ViewBinding(WeekStarTabFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found under source or the view has another type. The
    // quoted string names the field in that error.
    target.WeekStarsView = Utils.findRequiredViewAsType(source, R.id.rlv_current_stars, "field 'WeekStarsView'", RecyclerView.class);
    target.ivLuckyGift = Utils.findRequiredViewAsType(source, R.id.iv_lucky_gift, "field 'ivLuckyGift'", SimpleDraweeView.class);
    target.tvGotoTotalList = Utils.findRequiredViewAsType(source, R.id.tv_total_star, "field 'tvGotoTotalList'", TextView.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.content, "field 'ptrFrameLayout'", PtrFrameLayout.class);
    target.lastWeekStarView = Utils.findRequiredViewAsType(source, R.id.last_week_stars, "field 'lastWeekStarView'", LastWeekStarView.class);
  }

  @Override
  public void unbind() {
    WeekStarTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call hits the check above.
    this.target = null;

    target.WeekStarsView = null;
    target.ivLuckyGift = null;
    target.tvGotoTotalList = null;
    target.ptrFrameLayout = null;
    target.lastWeekStarView = null;
  }
}
