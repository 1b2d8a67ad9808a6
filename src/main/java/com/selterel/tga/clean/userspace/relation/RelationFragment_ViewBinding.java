/*
 * Looks up the tab layout and the ViewPager of a RelationFragment by id in its root view and
 * assigns them to the fragment's fields. unbind clears those fields and drops the target, so a
 * second unbind throws IllegalStateException.
 */
package com.selterel.tga.clean.userspace.relation;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvavel.customtablayout.SimplePagerTabLayout;

import com.selterel.tga.R;

public class RelationFragment_ViewBinding implements Unbinder {
  private RelationFragment target;

  public RelationFragment_ViewBinding(RelationFragment target, View source) {
    this.target = target;

    // A required lookup: it fails when the view is missing or has another type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SimplePagerTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    RelationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
