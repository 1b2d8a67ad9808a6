package com.selterel.tga.clean.hometab.tabdiscover.recommend;

import android.view.View;

import butterknife.ButterKnife;

import com.selterel.tga.R;

public class RecommendFragment$$ViewBinder<T extends RecommendFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails binding if a view id is missing from the layout.
    view = finder.findRequiredView(source, R.id.sptTitle, "field 'sptTitle'");
    target.sptTitle = finder.castView(view, R.id.sptTitle, "field 'sptTitle'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.llContent, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.llContent, "field 'llContent'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields drops the view references once the view is unbound.
    target.sptTitle = null;
    target.viewpager = null;
    target.llContent = null;
  }
}
