/*
 * Butter Knife binding that attaches debounced click listeners to the complete button and the stop
 * label, both calling the dialog's `onClick`. It keeps the two views so `unbind` can detach the
 * listeners and drop the references.
 */
package com.selterel.tga.clean.auth;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class CancelUploadDialog_ViewBinding implements Unbinder {
  private CancelUploadDialog target;

  /**
   * Kept only so `unbind` can remove its listener.
   */
  private View viewBtnComplete;

  private View viewTvStop;

  public CancelUploadDialog_ViewBinding(final CancelUploadDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnComplete, "method 'onClick'");
    viewBtnComplete = view;
    // `DebouncingOnClickListener` ignores rapid repeat taps, so one quick double tap does not fire
    // `onClick` twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStop, "method 'onClick'");
    viewTvStop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing `target` makes a second `unbind` throw. The listeners are then removed so the views
    // no longer call into the dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    viewBtnComplete.setOnClickListener(null);
    viewBtnComplete = null;
    viewTvStop.setOnClickListener(null);
    viewTvStop = null;
  }
}
