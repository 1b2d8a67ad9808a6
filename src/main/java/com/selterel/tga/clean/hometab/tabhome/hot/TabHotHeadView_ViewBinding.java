/*
 * Fills TabHotHeadView's banner, quick-icon list and divider fields from the given root view by
 * ID, and fails if a required view is missing or has the wrong type. unbind sets those fields back
 * to null once; calling it a second time throws IllegalStateException.
 */
package com.selterel.tga.clean.hometab.tabhome.hot;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;
import com.selterel.tga.view.banner.ConvenientBanner;

public class TabHotHeadView_ViewBinding implements Unbinder {
  private TabHotHeadView target;

  public TabHotHeadView_ViewBinding(TabHotHeadView target, View source) {
    this.target = target;

    target.cbBanner = Utils.findRequiredViewAsType(source, R.id.cbBanner, "field 'cbBanner'", ConvenientBanner.class);
    target.rvQuick = Utils.findRequiredViewAsType(source, R.id.rvQuick, "field 'rvQuick'", RecyclerView.class);
    target.vLine = Utils.findRequiredView(source, R.id.vLine, "field 'vLine'");
  }

  @Override
  public void unbind() {
    TabHotHeadView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbBanner = null;
    target.rvQuick = null;
    target.vLine = null;
  }
}
