/*
 * Points the fragment's rlvInteract field at the RecyclerView with id rlv_interact in the given
 * root view, and clears that field again on unbind.
 */
package com.selterel.tga.clean.interaction.myinteract;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class MyInteractFragment_ViewBinding implements Unbinder {
  private MyInteractFragment fragment;

  public MyInteractFragment_ViewBinding(MyInteractFragment fragment, View source) {
    this.fragment = fragment;

    fragment.rlvInteract = Utils.findRequiredViewAsType(source, R.id.rlv_interact, "field 'rlvInteract'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyInteractFragment fragment = this.fragment;
    // Each binding can be unbound once; a second call throws because the fragment reference has
    // already been dropped.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.rlvInteract = null;
  }
}
