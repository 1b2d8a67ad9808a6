package com.selterel.tga.clean.hometab.tabdiscover.school;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selterel.tga.R;

public class TabSchoolHeadView$$ViewBinder<T extends TabSchoolHeadView> implements ButterKnife.ViewBinder<T> {
  /**
   * Binds six views from view_school_head; findRequiredView fails on any missing id, and two of
   * the views also get click listeners.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rankListLayout, "field 'rankListLayout'");
    target.rankListLayout = finder.castView(view, R.id.rankListLayout, "field 'rankListLayout'");
    view = finder.findRequiredView(source, R.id.rvHot, "field 'rvHot'");
    target.rvHot = finder.castView(view, R.id.rvHot, "field 'rvHot'");
    view = finder.findRequiredView(source, R.id.ivMore, "field 'ivMore' and method 'onClick'");
    target.ivMore = finder.castView(view, R.id.ivMore, "field 'ivMore'");
    // ivMore taps go to onClick, which scrolls the rank strip; debouncing turns a quick double tap
    // into one scroll.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTagAll, "field 'tvTagAll' and method 'onClickAll'");
    target.tvTagAll = finder.castView(view, R.id.tvTagAll, "field 'tvTagAll'");
    // tvTagAll taps go to onClickAll; debouncing keeps a quick double tap from firing
    // onAllTagsClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickAll(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rvAnchorTag, "field 'rvAnchorTag'");
    target.rvAnchorTag = finder.castView(view, R.id.rvAnchorTag, "field 'rvAnchorTag'");
    view = finder.findRequiredView(source, R.id.anchorTagLayout, "field 'anchorTagLayout'");
    target.anchorTagLayout = finder.castView(view, R.id.anchorTagLayout, "field 'anchorTagLayout'");
  }

  /**
   * Nulls every bound view field; the click listeners set on ivMore and tvTagAll are not removed
   * here.
   */
  @Override public void unbind(T target) {
    target.rankListLayout = null;
    target.rvHot = null;
    target.ivMore = null;
    target.tvTagAll = null;
    target.rvAnchorTag = null;
    target.anchorTagLayout = null;
  }
}
