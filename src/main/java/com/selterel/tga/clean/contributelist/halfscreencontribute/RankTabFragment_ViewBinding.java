/*
 * Connects RankTabFragment's view fields to views found by id in the given layout. Each lookup is
 * required and type-checked, so a missing or mismatched view fails at bind time. unbind clears the
 * same four fields so the fragment no longer holds the views.
 */
package com.selterel.tga.clean.contributelist.halfscreencontribute;

import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvavel.customtablayout.SimplePagerTabLayout;

import com.selterel.coreviews.CommonContainer;
import com.selterel.tga.R;

public class RankTabFragment_ViewBinding implements Unbinder {
  private RankTabFragment target;

  public RankTabFragment_ViewBinding(RankTabFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SimplePagerTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
    target.ivTips = Utils.findRequiredViewAsType(source, R.id.iv_tishi, "field 'ivTips'", ImageView.class);
    target.viewContainer = Utils.findRequiredViewAsType(source, R.id.viewContainer, "field 'viewContainer'", CommonContainer.class);
  }

  @Override
  public void unbind() {
    RankTabFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.ivTips = null;
    target.viewContainer = null;
  }
}
