package com.selterel.tga.clean.hometab.mytask;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class MyTaskActivity_ViewBinding<T extends MyTaskActivity> implements Unbinder {
  private T target;

  /**
   * Binds the three views in field order; each findRequiredView fails if the activity layout lacks
   * that id.
   */
  public MyTaskActivity_ViewBinding(final T target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.taskList, "field 'taskList'");
    target.taskList = (androidx.recyclerview.widget.RecyclerView) view;
    view = Utils.findRequiredView(source, R.id.pager_tablayout, "field 'pagerTablayout'");
    target.pagerTablayout = (cn.calvavel.customtablayout.StripPagerTabLayout) view;
    view = Utils.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = (androidx.viewpager.widget.ViewPager) view;
  }

  /**
   * Releases all three view references so the activity does not keep its views after unbinding.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.taskList = null;
    target.pagerTablayout = null;
    target.viewpager = null;
  }
}
