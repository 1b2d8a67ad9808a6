/*
 * Connects PicCropActivity to its layout. The constructor finds the clip layout and stores it in
 * the target's field, then gives the confirm and cancel views debouncing listeners that both call
 * target.onClick, which tells them apart by view id. unbind reverses these steps and clears the
 * stored references.
 */
package com.selterel.account.edit.picpick;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterel.account.R;
import com.selterel.coreviews.clipimglayout.ClipImageLayout;

public class PicCropActivity_ViewBinding implements Unbinder {
  private PicCropActivity target;

  /**
   * Both clickable views are kept so that unbind can detach their listeners.
   */
  private View confirmView;

  private View cancelView;

  public PicCropActivity_ViewBinding(final PicCropActivity target, View source) {
    this.target = target;

    View view;
    target.clipImageLayout = Utils.findRequiredViewAsType(source, R.id.crop_layout, "field 'clipImageLayout'", ClipImageLayout.class);
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PicCropActivity target = this.target;
    // target is nulled on the first call, so a second unbind fails here instead of touching views
    // that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clipImageLayout = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
