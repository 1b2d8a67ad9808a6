/*
 * Generated ButterKnife binding for the ranking activity: the constructor finds the pager and the
 * tab layout by id in source and assigns them to the activity, throwing if either id is missing.
 * unbind clears both fields and throws if it is called a second time.
 */
package com.selterel.tga.clean.hometab.anchorRankList;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvavel.customtablayout.SimplePagerTabLayout;

import com.selterel.tga.R;

public class AnchorEarningsRankListActivity_ViewBinding implements Unbinder {
  private AnchorEarningsRankListActivity target;

  public AnchorEarningsRankListActivity_ViewBinding(AnchorEarningsRankListActivity target,
      View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.earningsViewPager, "field 'mViewPager'", ViewPager.class);
    target.mSimplePagerTabLayout = Utils.findRequiredViewAsType(source, R.id.simpleRoundedTabLayout, "field 'mSimplePagerTabLayout'", SimplePagerTabLayout.class);
  }

  @Override
  public void unbind() {
    AnchorEarningsRankListActivity target = this.target;
    // A null target means unbind already ran, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mSimplePagerTabLayout = null;
  }
}
