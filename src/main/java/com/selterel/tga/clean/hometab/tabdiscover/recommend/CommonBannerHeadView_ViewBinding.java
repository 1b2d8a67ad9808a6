/*
 * Binds cbBanner from the source view by id and fails if no view of type ConvenientBanner is
 * found; unbind clears the field and can run only once.
 */
package com.selterel.tga.clean.hometab.tabdiscover.recommend;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;
import com.selterel.tga.view.banner.ConvenientBanner;

public class CommonBannerHeadView_ViewBinding implements Unbinder {
  private CommonBannerHeadView target;

  public CommonBannerHeadView_ViewBinding(CommonBannerHeadView target, View source) {
    this.target = target;

    target.cbBanner = Utils.findRequiredViewAsType(source, R.id.cbBanner, "field 'cbBanner'", ConvenientBanner.class);
  }

  @Override
  public void unbind() {
    CommonBannerHeadView target = this.target;
    // A second unbind throws, because the target was nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbBanner = null;
  }
}
