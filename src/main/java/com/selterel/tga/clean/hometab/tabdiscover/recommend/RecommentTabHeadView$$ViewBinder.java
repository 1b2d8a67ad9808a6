package com.selterel.tga.clean.hometab.tabdiscover.recommend;

import android.view.View;

import butterknife.ButterKnife;

import com.selterel.tga.R;

public class RecommentTabHeadView$$ViewBinder<T extends RecommentTabHeadView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cbBanner, "field 'cbBanner'");
    // Binding fails if the layout has no cbBanner view.
    target.cbBanner = finder.castView(view, R.id.cbBanner, "field 'cbBanner'");
  }

  @Override public void unbind(T target) {
    // Afterwards, setData and the scroll calls find cbBanner null and do nothing.
    target.cbBanner = null;
  }
}
