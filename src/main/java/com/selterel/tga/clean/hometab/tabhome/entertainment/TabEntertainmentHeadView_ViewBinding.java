/*
 * Assigns the header view's four view fields by ID from a root view, and each lookup requires its
 * view to be present and of the right type. unbind nulls the fields and drops the target.
 */
package com.selterel.tga.clean.hometab.tabhome.entertainment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;
import com.selterel.tga.clean.hometab.tabhome.entertainment.head.CustomerViewPage;
import com.selterel.tga.view.banner.ConvenientBanner;

public class TabEntertainmentHeadView_ViewBinding implements Unbinder {
  private TabEntertainmentHeadView target;

  public TabEntertainmentHeadView_ViewBinding(TabEntertainmentHeadView target, View source) {
    this.target = target;

    target.vLine = Utils.findRequiredView(source, R.id.vLine, "field 'vLine'");
    target.customerViewPage = Utils.findRequiredViewAsType(source, R.id.customerViewPage, "field 'customerViewPage'", CustomerViewPage.class);
    target.cbBanner = Utils.findRequiredViewAsType(source, R.id.cbBanner, "field 'cbBanner'", ConvenientBanner.class);
    target.rvQuick = Utils.findRequiredViewAsType(source, R.id.rvQuick, "field 'rvQuick'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TabEntertainmentHeadView target = this.target;
    // A binding can be cleared only once; a second unbind finds the target already null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vLine = null;
    target.customerViewPage = null;
    target.cbBanner = null;
    target.rvQuick = null;
  }
}
