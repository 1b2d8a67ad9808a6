package com.selterel.tga.clean.hometab.tabdiscover.school;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.selterel.tga.R;

public class TabSchoolHeadView_ViewBinding<T extends TabSchoolHeadView> implements Unbinder {
  private T target;

  /**
   * Binds six views from view_school_head; findRequiredView fails on any missing id, and two of
   * the views also get click listeners.
   */
  public TabSchoolHeadView_ViewBinding(final T target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.rankListLayout, "field 'rankListLayout'");
    target.rankListLayout = (android.widget.RelativeLayout) view;
    view = Utils.findRequiredView(source, R.id.rvHot, "field 'rvHot'");
    target.rvHot = (androidx.recyclerview.widget.RecyclerView) view;
    view = Utils.findRequiredView(source, R.id.ivMore, "field 'ivMore' and method 'onClick'");
    target.ivMore = (android.widget.ImageView) view;
    // ivMore taps go to onClick, which scrolls the rank strip; debouncing turns a quick double tap
    // into one scroll.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTagAll, "field 'tvTagAll' and method 'onClickAll'");
    target.tvTagAll = (android.widget.TextView) view;
    // tvTagAll taps go to onClickAll; debouncing keeps a quick double tap from firing
    // onAllTagsClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickAll(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rvAnchorTag, "field 'rvAnchorTag'");
    target.rvAnchorTag = (androidx.recyclerview.widget.RecyclerView) view;
    view = Utils.findRequiredView(source, R.id.anchorTagLayout, "field 'anchorTagLayout'");
    target.anchorTagLayout = (android.widget.LinearLayout) view;
  }

  /**
   * Nulls every bound view field; the click listeners set on ivMore and tvTagAll are not removed
   * here.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.rankListLayout = null;
    target.rvHot = null;
    target.ivMore = null;
    target.tvTagAll = null;
    target.rvAnchorTag = null;
    target.anchorTagLayout = null;
  }
}
