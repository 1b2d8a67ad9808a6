/*
 * Fills and clears MediaGestureView's view fields for ButterKnife. The constructor assigns each
 * field from the source view. unbind nulls the fields and the target reference.
 */
package com.selterel.tga.view.media;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;

/**
 * Fills the four annotated fields; each lookup throws if the id is missing or the view has
 * another type.
 */
public class MediaGestureView_ViewBinding implements Unbinder {
  private MediaGestureView target;

  public MediaGestureView_ViewBinding(MediaGestureView target, View source) {
    this.target = target;

    target.flVolumeBright = Utils.findRequiredViewAsType(source, R.id.operation_volume_brightness, "field 'flVolumeBright'", FrameLayout.class);
    target.imgOpertaion = Utils.findRequiredViewAsType(source, R.id.operation_bg, "field 'imgOpertaion'", ImageView.class);
    target.simpleProgressBar = Utils.findRequiredViewAsType(source, R.id.simple_progressbar, "field 'simpleProgressBar'", SimpleProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_gesture_progress, "field 'tvProgress'", TextView.class);
  }

  @Override
  public void unbind() {
    MediaGestureView target = this.target;
    // The target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field bound in the constructor is nulled here; the two lists must stay in step.
    target.flVolumeBright = null;
    target.imgOpertaion = null;
    target.simpleProgressBar = null;
    target.tvProgress = null;
  }
}
