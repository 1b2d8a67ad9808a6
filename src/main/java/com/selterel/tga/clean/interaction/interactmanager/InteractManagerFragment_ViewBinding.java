/*
 * Points the fragment's rlvInteract field at the RecyclerView with id rlv_interact in the given
 * root view, and clears that field again on unbind.
 */
package com.selterel.tga.clean.interaction.interactmanager;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class InteractManagerFragment_ViewBinding implements Unbinder {
  private InteractManagerFragment target;

  public InteractManagerFragment_ViewBinding(InteractManagerFragment target, View source) {
    this.target = target;

    target.rlvInteract = Utils.findRequiredViewAsType(source, R.id.rlv_interact, "field 'rlvInteract'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InteractManagerFragment target = this.target;
    // Each binding can be unbound once; a second call throws because the target has already been
    // dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvInteract = null;
  }
}
