/*
 * Binds llLoadingView from the inflated view into the fragment when constructed, and
 * Utils.findRequiredViewAsType fails if that view is absent or of the wrong type. unbind clears
 * the field and the stored target, so a second unbind throws IllegalStateException.
 */
package com.selterel.tga.clean.hometab.tabhome.entertainment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class TabEntertainmentFragment_ViewBinding implements Unbinder {
  private TabEntertainmentFragment target;

  public TabEntertainmentFragment_ViewBinding(TabEntertainmentFragment target, View source) {
    this.target = target;

    target.llLoadingView = Utils.findRequiredViewAsType(source, R.id.llLoadingView, "field 'llLoadingView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TabEntertainmentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLoadingView = null;
  }
}
