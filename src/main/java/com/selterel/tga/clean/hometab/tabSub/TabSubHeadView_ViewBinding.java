/*
 * Butter Knife binding for TabSubHeadView: the constructor copies both views from the source into
 * the target's fields and fails if an id is missing, while unbind clears them, and a second unbind
 * throws IllegalStateException.
 */
package com.selterel.tga.clean.hometab.tabSub;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class TabSubHeadView_ViewBinding implements Unbinder {
  private TabSubHeadView target;

  public TabSubHeadView_ViewBinding(TabSubHeadView target, View source) {
    this.target = target;

    target.vLine = Utils.findRequiredView(source, R.id.vLine, "field 'vLine'");
    target.tvNoFollowData = Utils.findRequiredViewAsType(source, R.id.tvNoFollowData, "field 'tvNoFollowData'", TextView.class);
  }

  @Override
  public void unbind() {
    TabSubHeadView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vLine = null;
    target.tvNoFollowData = null;
  }
}
