/*
 * Looks up the selection panel of an UploadAvatarFragment in the source view. It also attaches a
 * DebouncingOnClickListener to each of the four clickable views, and each listener calls the
 * fragment's onClick with the tapped view. The debouncing listener drops further clicks until the
 * pending one has been handled. References to the four views are kept so unbind can remove their
 * listeners.
 */
package com.selterel.tga.clean.personal.edit.avatar;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class UploadAvatarFragment_ViewBinding implements Unbinder {
  private UploadAvatarFragment target;

  /**
   * Held only so unbind can detach the listeners, since the fragment itself does not keep these
   * views.
   */
  private View llViewButton;
  private View tvCameraButton;
  private View tvAlbumButton;
  private View tvCancelButton;

  public UploadAvatarFragment_ViewBinding(final UploadAvatarFragment target, View source) {
    this.target = target;

    // Reused for each lookup; the per-button fields keep each result.
    View view;
    target.llSelection = Utils.findRequiredViewAsType(source, R.id.ll_selection, "field 'llSelection'", LinearLayout.class);
    // findRequiredView throws if the id is absent, so the layout must contain all four views.
    view = Utils.findRequiredView(source, R.id.llView, "method 'onClick'");
    llViewButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_camera, "method 'onClick'");
    tvCameraButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_album, "method 'onClick'");
    tvAlbumButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    tvCancelButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UploadAvatarFragment target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSelection = null;

    // Removing the listeners stops these views from holding the fragment through their anonymous
    // click handlers.
    llViewButton.setOnClickListener(null);
    llViewButton = null;
    tvCameraButton.setOnClickListener(null);
    tvCameraButton = null;
    tvAlbumButton.setOnClickListener(null);
    tvAlbumButton = null;
    tvCancelButton.setOnClickListener(null);
    tvCancelButton = null;
  }
}
