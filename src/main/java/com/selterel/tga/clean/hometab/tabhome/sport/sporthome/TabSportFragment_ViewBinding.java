/*
 * Binds the fragment's llLoadingView field to the view with id llLoadingView inside the source
 * view, failing at construction if it is absent or of the wrong type; unbind clears the field
 * again.
 */
package com.selterel.tga.clean.hometab.tabhome.sport.sporthome;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class TabSportFragment_ViewBinding implements Unbinder {
  private TabSportFragment target;

  public TabSportFragment_ViewBinding(TabSportFragment target, View source) {
    this.target = target;

    target.llLoadingView = Utils.findRequiredViewAsType(source, R.id.llLoadingView, "field 'llLoadingView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TabSportFragment target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLoadingView = null;
  }
}
