package com.selterel.tga.clean.hometab.tabdiscover.recommend;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class RecommendFragment_ViewBinding<T extends RecommendFragment> implements Unbinder {
  private T target;

  public RecommendFragment_ViewBinding(final T target, View source) {
    this.target = target;
    View view;
    // findRequiredView fails binding if a view id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.sptTitle, "field 'sptTitle'");
    target.sptTitle = (cn.calvavel.customtablayout.SimplePagerTabLayout) view;
    view = Utils.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = (androidx.viewpager.widget.ViewPager) view;
    view = Utils.findRequiredView(source, R.id.llContent, "field 'llContent'");
    target.llContent = (android.widget.LinearLayout) view;
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Nulling the fields drops the view references once the view is unbound.
    target.sptTitle = null;
    target.viewpager = null;
    target.llContent = null;
  }
}
