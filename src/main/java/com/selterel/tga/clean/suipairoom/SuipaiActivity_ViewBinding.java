/*
 * Links SuipaiActivity's viewPager field to the pager view with id vertical_viewpager, and sets
 * the field back to null on unbind.
 */
package com.selterel.tga.clean.suipairoom;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;
import com.selviren.liveroom.view.VerticalViewPager;

public class SuipaiActivity_ViewBinding implements Unbinder {
  private SuipaiActivity activity;

  public SuipaiActivity_ViewBinding(SuipaiActivity activity, View source) {
    this.activity = activity;

    activity.viewPager = Utils.findRequiredViewAsType(source, R.id.vertical_viewpager, "field 'viewPager'", VerticalViewPager.class);
  }

  @Override
  public void unbind() {
    SuipaiActivity activity = this.activity;
    // The activity reference is dropped on the first unbind, so any later call throws.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.viewPager = null;
  }
}
