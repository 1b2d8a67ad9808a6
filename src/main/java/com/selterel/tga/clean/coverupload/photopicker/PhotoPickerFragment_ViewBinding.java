/*
 * Butter Knife binding for PhotoPickerFragment: the constructor looks up `llSelection` and sends
 * clicks on the background, camera, album and cancel views to the fragment's single onClick, which
 * tells them apart by view id. It keeps each clickable view in a field so unbind can detach the
 * listeners and clear the fragment's field.
 */
package com.selterel.tga.clean.coverupload.photopicker;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class PhotoPickerFragment_ViewBinding implements Unbinder {
  private PhotoPickerFragment target;

  private View llViewView;

  private View tvCameraView;

  private View tvAlbumView;

  private View tvCancelView;

  /**
   * Each findRequiredView throws if the layout lacks that id, so R.layout.fragment_uploadavatar
   * must contain all five ids.
   */
  public PhotoPickerFragment_ViewBinding(final PhotoPickerFragment target, View source) {
    this.target = target;

    target.llSelection = Utils.findRequiredViewAsType(source, R.id.ll_selection, "field 'llSelection'", LinearLayout.class);
    llViewView = Utils.findRequiredView(source, R.id.llView, "method 'onClick'");
    // DebouncingOnClickListener drops a repeat click that arrives right after an earlier one,
    // which keeps a double tap from opening the camera or album twice.
    llViewView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    tvCameraView = Utils.findRequiredView(source, R.id.tv_camera, "method 'onClick'");
    tvCameraView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    tvAlbumView = Utils.findRequiredView(source, R.id.tv_album, "method 'onClick'");
    tvAlbumView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    tvCancelView = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    tvCancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PhotoPickerFragment target = this.target;
    // Calling unbind a second time throws, because `target` is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSelection = null;

    // Removing the listeners means the views no longer hold a reference to the fragment through
    // the anonymous listener classes.
    llViewView.setOnClickListener(null);
    llViewView = null;
    tvCameraView.setOnClickListener(null);
    tvCameraView = null;
    tvAlbumView.setOnClickListener(null);
    tvAlbumView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
