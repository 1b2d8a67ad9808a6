package com.selterel.tga.clean.hometab.mytask;

import android.view.View;

import butterknife.ButterKnife;

import com.selterel.tga.R;

public class MyTaskActivity$$ViewBinder<T extends MyTaskActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Binds the three views in field order; each findRequiredView fails if the activity layout lacks
   * that id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.taskList, "field 'taskList'");
    target.taskList = finder.castView(view, R.id.taskList, "field 'taskList'");
    view = finder.findRequiredView(source, R.id.pager_tablayout, "field 'pagerTablayout'");
    target.pagerTablayout = finder.castView(view, R.id.pager_tablayout, "field 'pagerTablayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  /**
   * Releases all three view references so the activity does not keep its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.taskList = null;
    target.pagerTablayout = null;
    target.viewpager = null;
  }
}
