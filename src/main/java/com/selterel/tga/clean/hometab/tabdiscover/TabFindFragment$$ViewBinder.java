package com.selterel.tga.clean.hometab.tabdiscover;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selterel.tga.R;

public class TabFindFragment$$ViewBinder<T extends TabFindFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and onClick, so an error for a missing btTest mentions
    // both.
    view = finder.findRequiredView(source, R.id.btTest, "field 'btTest' and method 'onClick'");
    target.btTest = finder.castView(view, R.id.btTest, "field 'btTest'");
    // DebouncingOnClickListener ignores a click that comes right after one it has already handled,
    // so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sdvBg, "field 'sdvBg'");
    target.sdvBg = finder.castView(view, R.id.sdvBg, "field 'sdvBg'");
    view = finder.findRequiredView(source, R.id.viewPop, "field 'viewPop'");
    // viewPop is declared as a plain View, so no cast is needed.
    target.viewPop = view;
  }

  @Override public void unbind(T target) {
    target.btTest = null;
    target.sdvBg = null;
    target.viewPop = null;
  }
}
