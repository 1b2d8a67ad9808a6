/*
 * Binds a TabSubMainFragment's titleBar from the inflated view and clears it on unbind; a second
 * unbind finds target already null and throws.
 */
package com.selterel.tga.clean.hometab.tabSub;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.coreviews.TitleBarView;
import com.selterel.tga.R;

public class TabSubMainFragment_ViewBinding implements Unbinder {
  private TabSubMainFragment target;

  public TabSubMainFragment_ViewBinding(TabSubMainFragment target, View source) {
    this.target = target;

    // Throws if no view has that id or it is not a TitleBarView.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarView.class);
  }

  @Override
  public void unbind() {
    TabSubMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
  }
}
