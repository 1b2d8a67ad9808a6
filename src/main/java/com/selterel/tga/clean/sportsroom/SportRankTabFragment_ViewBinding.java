/*
 * Fills the rank fragment's tab layout and view pager from the inflated view, throwing if either
 * id is missing or of the wrong type. unbind nulls both fields and throws IllegalStateException on
 * a second call.
 */
package com.selterel.tga.clean.sportsroom;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvavel.customtablayout.SimplePagerTabLayout;

import com.selterel.tga.R;

public class SportRankTabFragment_ViewBinding implements Unbinder {
  private SportRankTabFragment target;

  public SportRankTabFragment_ViewBinding(SportRankTabFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SimplePagerTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SportRankTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail immediately.
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
