package com.selterel.tga.clean.hometab.tabdiscover.recommend;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class RecommentTabHeadView_ViewBinding<T extends RecommentTabHeadView> implements Unbinder {
  private T target;

  public RecommentTabHeadView_ViewBinding(final T target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.cbBanner, "field 'cbBanner'");
    // Binding fails if the layout has no cbBanner view.
    target.cbBanner = (com.selterel.tga.view.banner.ConvenientBanner) view;
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Afterwards, setData and the scroll calls find cbBanner null and do nothing.
    target.cbBanner = null;
  }
}
