package com.selterel.tga.clean.hometab.tabdiscover;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.selterel.tga.R;

public class TabFindFragment_ViewBinding<T extends TabFindFragment> implements Unbinder {
  private T target;

  public TabFindFragment_ViewBinding(final T target, View source) {
    this.target = target;
    View view;
    // The description names both the field and onClick, so an error for a missing btTest mentions
    // both.
    view = Utils.findRequiredView(source, R.id.btTest, "field 'btTest' and method 'onClick'");
    target.btTest = (android.widget.Button) view;
    // DebouncingOnClickListener ignores a click that comes right after one it has already handled,
    // so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sdvBg, "field 'sdvBg'");
    target.sdvBg = (com.facebook.drawee.view.SimpleDraweeView) view;
    view = Utils.findRequiredView(source, R.id.viewPop, "field 'viewPop'");
    // viewPop is declared as a plain View, so no cast is needed.
    target.viewPop = view;
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.btTest = null;
    target.sdvBg = null;
    target.viewPop = null;
  }
}
