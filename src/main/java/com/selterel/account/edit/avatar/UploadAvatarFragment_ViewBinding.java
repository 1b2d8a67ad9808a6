/*
 * Connects UploadAvatarFragment to its layout. llSelection is assigned, and each of the four
 * clickable views gets a listener that calls the fragment's onClick with the tapped view, which
 * the fragment tells apart by id. The views are kept in fields so unbind can remove those
 * listeners; calling unbind twice throws.
 */
package com.selterel.account.edit.avatar;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterel.account.R;

public class UploadAvatarFragment_ViewBinding implements Unbinder {
  private UploadAvatarFragment target;

  private View llView;

  private View tvCamera;

  private View tvAlbum;

  private View tvCancel;

  public UploadAvatarFragment_ViewBinding(final UploadAvatarFragment target, View source) {
    this.target = target;

    View view;
    target.llSelection = Utils.findRequiredViewAsType(source, R.id.ll_selection, "field 'llSelection'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llView, "method 'onClick'");
    llView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a double tap does
    // not open the camera or album twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_camera, "method 'onClick'");
    tvCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_album, "method 'onClick'");
    tvAlbum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    tvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared first, so a later unbind fails at the null check instead of clearing
    // again.
    UploadAvatarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSelection = null;

    llView.setOnClickListener(null);
    llView = null;
    tvCamera.setOnClickListener(null);
    tvCamera = null;
    tvAlbum.setOnClickListener(null);
    tvAlbum = null;
    tvCancel.setOnClickListener(null);
    tvCancel = null;
  }
}
