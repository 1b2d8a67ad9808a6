/*
 * Binds TabGameHeadView's rvHot, llContent and cbBanner by id from the given view, failing if any
 * is absent or of another type, and clears all three on unbind.
 */
package com.selterel.tga.clean.hometab.tabhome.games;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;
import com.selterel.tga.view.banner.ConvenientBanner;

public class TabGameHeadView_ViewBinding implements Unbinder {
  private TabGameHeadView target;

  public TabGameHeadView_ViewBinding(TabGameHeadView target, View source) {
    this.target = target;

    target.rvHot = Utils.findRequiredViewAsType(source, R.id.rvHot, "field 'rvHot'", RecyclerView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.cbBanner = Utils.findRequiredViewAsType(source, R.id.cbBanner, "field 'cbBanner'", ConvenientBanner.class);
  }

  @Override
  public void unbind() {
    TabGameHeadView target = this.target;
    // A second unbind throws, because the first one set target to null. The views are cleared only
    // after that check passes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHot = null;
    target.llContent = null;
    target.cbBanner = null;
  }
}
