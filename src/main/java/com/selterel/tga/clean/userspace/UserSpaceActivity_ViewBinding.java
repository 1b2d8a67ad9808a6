/*
 * Binds UserSpaceActivity's views by id into its fields and routes clicks on the follow, back and
 * private-message views to its onClick. The constructor looks up each required view in the source
 * view, casts where a typed field needs it, and attaches a ButterKnife DebouncingOnClickListener
 * that passes the clicked view to target.onClick. The clickable views are kept in fields so unbind
 * can detach their listeners. unbind clears the target's view fields, removes the listeners and
 * drops the references. A second unbind throws.
 */
package com.selterel.tga.clean.userspace;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class UserSpaceActivity_ViewBinding implements Unbinder {
  private UserSpaceActivity target;

  private View followBtnView;

  private View backView;

  private View privateMsgView;

  public UserSpaceActivity_ViewBinding(final UserSpaceActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPagerSpace = Utils.findRequiredViewAsType(source, R.id.vp_space, "field 'mViewPagerSpace'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.spaceTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mFollowAndPrivateMsgLayout = Utils.findRequiredView(source, R.id.bottom_action_layout, "field 'mFollowAndPrivateMsgLayout'");
    target.rlContent = Utils.findRequiredView(source, R.id.rlContent, "field 'rlContent'");
    // The follow button is both a bound field and a click source, so it is looked up once, cast to
    // Button for the field, and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.followBtn, "field 'mFollowSubscribeBtn' and method 'onClick'");
    target.mFollowSubscribeBtn = Utils.castView(view, R.id.followBtn, "field 'mFollowSubscribeBtn'", Button.class);
    followBtnView = view;
    // All three click listeners call the same onClick, which tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back and private-message views have no fields in the activity; they are bound only for
    // clicks.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privateMsgBtn, "method 'onClick'");
    privateMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserSpaceActivity target = this.target;
    // Clearing target first makes a second call fail here instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPagerSpace = null;
    target.mTabLayout = null;
    target.mAppBarLayout = null;
    target.toolbar = null;
    target.mFollowAndPrivateMsgLayout = null;
    target.rlContent = null;
    target.mFollowSubscribeBtn = null;

    // Removing the listeners stops clicks from reaching the activity after unbind.
    followBtnView.setOnClickListener(null);
    followBtnView = null;
    backView.setOnClickListener(null);
    backView = null;
    privateMsgView.setOnClickListener(null);
    privateMsgView = null;
  }
}
