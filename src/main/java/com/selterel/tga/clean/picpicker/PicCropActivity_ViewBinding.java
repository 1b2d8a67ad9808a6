/*
 * Connects a PicCropActivity to its inflated views. The constructor looks up the required crop
 * layout and stores it in the activity's field. It also attaches debouncing click listeners to the
 * confirm and cancel views, and both call the activity's onClick, which tells them apart by view
 * id. unbind reverses this by clearing the field and both listeners.
 */
package com.selterel.tga.clean.picpicker;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterel.coreviews.clipimglayout.ClipImageLayout;
import com.selterel.tga.R;

public class PicCropActivity_ViewBinding implements Unbinder {
  private PicCropActivity target;

  private View view2131755373;

  private View view2131755372;

  public PicCropActivity_ViewBinding(final PicCropActivity target, View source) {
    this.target = target;

    View view;
    target.clipImageLayout = Utils.findRequiredViewAsType(source, R.id.crop_layout, "field 'clipImageLayout'", ClipImageLayout.class);
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onClick'");
    view2131755373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    view2131755372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PicCropActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clipImageLayout = null;

    view2131755373.setOnClickListener(null);
    view2131755373 = null;
    view2131755372.setOnClickListener(null);
    view2131755372 = null;
  }
}
