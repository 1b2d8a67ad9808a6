package com.selterel.tga.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.joooonho.SelectableRoundedImageView;
import com.selterel.tga.R;

public class RecycleHorizontalAdapter$ItemHolder_ViewBinding implements Unbinder {
  private RecycleHorizontalAdapter.ItemHolder target;

  public RecycleHorizontalAdapter$ItemHolder_ViewBinding(RecycleHorizontalAdapter.ItemHolder target, View source) {
    this.target = target;

    target.imgItem = Utils.findRequiredViewAsType(source, R.id.img_Item, "field 'imgItem'", SelectableRoundedImageView.class);
  }

  @Override
  public void unbind() {
    RecycleHorizontalAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgItem = null;
  }
}
