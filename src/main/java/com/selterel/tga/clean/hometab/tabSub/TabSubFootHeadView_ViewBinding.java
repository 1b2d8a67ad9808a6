/*
 * Binds the three views of TabSubFootHeadView with ButterKnife. The constructor looks up each id
 * in source and assigns the typed view to the target's field, and fails if an id is missing.
 */
package com.selterel.tga.clean.hometab.tabSub;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class TabSubFootHeadView_ViewBinding implements Unbinder {
  private TabSubFootHeadView target;

  public TabSubFootHeadView_ViewBinding(TabSubFootHeadView target, View source) {
    this.target = target;

    target.tvOpenMore = Utils.findRequiredViewAsType(source, R.id.tvOpenMore, "field 'tvOpenMore'", TextView.class);
    target.llOpenMore = Utils.findRequiredViewAsType(source, R.id.llOpenMore, "field 'llOpenMore'", LinearLayout.class);
    target.llRecommendHead = Utils.findRequiredViewAsType(source, R.id.llRecommendHead, "field 'llRecommendHead'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TabSubFootHeadView target = this.target;
    // A second unbind throws instead of clearing twice. Dropping target first means this binding
    // no longer holds the view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOpenMore = null;
    target.llOpenMore = null;
    target.llRecommendHead = null;
  }
}
