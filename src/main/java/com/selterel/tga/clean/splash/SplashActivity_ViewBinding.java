/*
 * Looks up the two splash views, assigns them to the activity's fields, and routes clicks on both
 * to SplashActivity.onClick through debouncing listeners. unbind reverses this by clearing the
 * fields and listeners, and it works only once.
 */
package com.selterel.tga.clean.splash;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View startImageView;
  private View jumpView;

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // findRequiredView fails with this description when the id is missing from the layout.
    View startImage = Utils.findRequiredView(source, R.id.sd_start_image, "field 'sd_start_image' and method 'onClick'");
    target.sd_start_image = startImage;
    startImageView = startImage;
    startImage.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View jump = Utils.findRequiredView(source, R.id.tv_jump, "field 'tv_jump' and method 'onClick'");
    // castView checks that the view really is a TextView before it is assigned.
    target.tv_jump = Utils.castView(jump, R.id.tv_jump, "field 'tv_jump'", TextView.class);
    jumpView = jump;
    jump.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind throws because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sd_start_image = null;
    target.tv_jump = null;

    // Removing the listeners stops the views from keeping a reference to the activity.
    startImageView.setOnClickListener(null);
    startImageView = null;
    jumpView.setOnClickListener(null);
    jumpView = null;
  }
}
