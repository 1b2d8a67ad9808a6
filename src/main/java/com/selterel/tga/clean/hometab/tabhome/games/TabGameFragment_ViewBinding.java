/*
 * Binds TabGameFragment's recyclerView and llLoadingView by id from the inflated view, failing if
 * either is absent or of another type, and clears both on unbind.
 */
package com.selterel.tga.clean.hometab.tabhome.games;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class TabGameFragment_ViewBinding implements Unbinder {
  private TabGameFragment target;

  public TabGameFragment_ViewBinding(TabGameFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llLoadingView = Utils.findRequiredViewAsType(source, R.id.llLoadingView, "field 'llLoadingView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TabGameFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.llLoadingView = null;
  }
}
