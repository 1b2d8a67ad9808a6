/*
 * Binds the four @BindView fields of AllStreamRCSActivity to views found by id under the given
 * root, and nulls them again on unbind. Each lookup is required, so a layout missing one of these
 * ids fails at bind time. unbind may run only once; a second call throws IllegalStateException.
 */
package com.selterel.tga.clean.hometab.newstreams;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;
import com.selterel.tga.view.banner.ConvenientBanner;

public class AllStreamRCSActivity_ViewBinding implements Unbinder {
  private AllStreamRCSActivity target;

  public AllStreamRCSActivity_ViewBinding(AllStreamRCSActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.materialup_tabs, "field 'tabLayout'", TabLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.materialup_appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.cbBanner = Utils.findRequiredViewAsType(source, R.id.cbBanner, "field 'cbBanner'", ConvenientBanner.class);
    target.vLine = Utils.findRequiredView(source, R.id.vLine, "field 'vLine'");
  }

  @Override
  public void unbind() {
    AllStreamRCSActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated unbind hit the exception above.
    this.target = null;

    target.tabLayout = null;
    target.appBarLayout = null;
    target.cbBanner = null;
    target.vLine = null;
  }
}
