/*
 * Assigns the pager and tab layout found in the source view to GameCenterActivity's fields.
 * findRequiredViewAsType fails if either id is missing or has another type. unbind nulls both
 * fields and refuses a second call with IllegalStateException.
 */
package com.selterel.tga.clean.personal.gamecenter;

import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class GameCenterActivity_ViewBinding implements Unbinder {
  private GameCenterActivity target;

  public GameCenterActivity_ViewBinding(GameCenterActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vpGameCenter, "field 'mViewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.pagerTabLayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    GameCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.tabLayout = null;
  }
}
