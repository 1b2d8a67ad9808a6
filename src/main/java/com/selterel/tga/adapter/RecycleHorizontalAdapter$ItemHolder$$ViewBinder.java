package com.selterel.tga.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.joooonho.SelectableRoundedImageView;
import com.selterel.tga.R;

/**
 * Binds ItemHolder.imgItem by id. img_Item is required in the item layout.
 */
public class RecycleHorizontalAdapter$ItemHolder$$ViewBinder<T extends RecycleHorizontalAdapter.ItemHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_Item, "field 'imgItem'");
    target.imgItem = finder.<SelectableRoundedImageView>castView(view, R.id.img_Item, "field 'imgItem'");
  }

  /**
   * Drops the image view reference.
   */
  @Override public void unbind(T target) {
    target.imgItem = null;
  }
}
