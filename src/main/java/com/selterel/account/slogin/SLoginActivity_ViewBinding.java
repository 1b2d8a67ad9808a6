/*
 * Looks up the tab strip and the pager by id in the given root view and stores them in the
 * activity's fields, failing if either view is missing or has another type. unbind clears both
 * fields and throws if it is called a second time.
 */
package com.selterel.account.slogin;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvavel.customtablayout.StripPagerTabLayout;

import com.selterel.account.R;
import com.selterel.account.view.NoScrollViewPager;

public class SLoginActivity_ViewBinding implements Unbinder {
  private SLoginActivity target;

  public SLoginActivity_ViewBinding(SLoginActivity target, View source) {
    this.target = target;

    target.sptTitle = Utils.findRequiredViewAsType(source, R.id.sptTitle, "field 'sptTitle'", StripPagerTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    SLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sptTitle = null;
    target.viewpager = null;
  }
}
