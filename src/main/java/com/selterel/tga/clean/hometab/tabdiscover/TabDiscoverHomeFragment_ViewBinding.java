/*
 * Finds the tab strip and pager in the inflated view and assigns them to a
 * TabDiscoverHomeFragment; a missing view or wrong type makes the lookup throw. unbind nulls both
 * fields.
 */
package com.selterel.tga.clean.hometab.tabdiscover;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvavel.customtablayout.StripPagerTabLayout;

import com.selterel.tga.R;

public class TabDiscoverHomeFragment_ViewBinding implements Unbinder {
  private TabDiscoverHomeFragment target;

  public TabDiscoverHomeFragment_ViewBinding(TabDiscoverHomeFragment target, View source) {
    this.target = target;

    target.sptTitle = Utils.findRequiredViewAsType(source, R.id.sptTitle, "field 'sptTitle'", StripPagerTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    TabDiscoverHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind hits the check above and throws
    // instead of clearing again.
    this.target = null;

    target.sptTitle = null;
    target.viewpager = null;
  }
}
