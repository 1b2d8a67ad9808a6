/*
 * Binds TabHotFragment's llLoadingView and vLine from the inflated root view and clears them again
 * on unbind. Because the fragment reference is nulled first, a second unbind throws
 * IllegalStateException.
 */
package com.selterel.tga.clean.hometab.tabhome.hot;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class TabHotFragment_ViewBinding implements Unbinder {
  private TabHotFragment hotFragment;

  public TabHotFragment_ViewBinding(TabHotFragment hotFragment, View source) {
    this.hotFragment = hotFragment;
    // findRequiredView fails with an exception if the layout does not contain the id.
    hotFragment.llLoadingView = Utils.findRequiredViewAsType(source, R.id.llLoadingView, "field 'llLoadingView'", LinearLayout.class);
    hotFragment.vLine = Utils.findRequiredView(source, R.id.vLine, "field 'vLine'");
  }

  @Override
  public void unbind() {
    TabHotFragment target = this.hotFragment;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.hotFragment = null;
    target.llLoadingView = null;
    target.vLine = null;
  }
}
