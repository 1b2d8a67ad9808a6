/*
 * Butter Knife binder that wires the tab_layout and vp views into RankTabFragment's tabLayout and
 * viewPager fields and clears them again on unbind.
 */
package com.selterel.tga.clean.liveroom.rank;

import android.view.View;

import butterknife.ButterKnife;

import com.selterel.tga.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class RankTabFragment$$ViewBinder<T extends RankTabFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field description is what Butter Knife reports if the view is absent or cannot be cast.
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.vp, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.vp, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    target.tabLayout = null;
    target.viewPager = null;
  }
}
