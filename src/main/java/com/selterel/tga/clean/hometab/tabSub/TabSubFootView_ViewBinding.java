/*
 * Binds vMore as a plain View and rvQuick as a RecyclerView into TabSubFootView, and fails when
 * either id is missing from source. unbind clears both fields and can run only once.
 */
package com.selterel.tga.clean.hometab.tabSub;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class TabSubFootView_ViewBinding implements Unbinder {
  private TabSubFootView target;

  public TabSubFootView_ViewBinding(TabSubFootView target, View source) {
    this.target = target;

    target.vMore = Utils.findRequiredView(source, R.id.vMore, "field 'vMore'");
    target.rvQuick = Utils.findRequiredViewAsType(source, R.id.rvQuick, "field 'rvQuick'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TabSubFootView target = this.target;
    // Clearing target first makes any repeat call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vMore = null;
    target.rvQuick = null;
  }
}
