/*
 * ButterKnife binding for InteractListDialog. The constructor finds the rlv_list view inside the
 * given source view and stores it in the dialog's mInteractList, and unbind sets that field back
 * to null.
 */
package com.selterel.tga.clean.interact;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class InteractListDialog_ViewBinding implements Unbinder {
  private InteractListDialog target;

  public InteractListDialog_ViewBinding(InteractListDialog target, View source) {
    this.target = target;

    target.mInteractList = Utils.findRequiredViewAsType(source, R.id.rlv_list, "field 'mInteractList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InteractListDialog target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInteractList = null;
  }
}
