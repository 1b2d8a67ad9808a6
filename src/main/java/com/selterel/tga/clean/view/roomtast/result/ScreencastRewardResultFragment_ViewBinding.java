/*
 * Binds the RecyclerView and the confirm button of ScreencastRewardResultFragment, both as
 * required views. Button clicks are routed to the fragment's onClick through a debouncing
 * listener. unbind clears both fields and detaches that listener.
 */
package com.selterel.tga.clean.view.roomtast.result;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class ScreencastRewardResultFragment_ViewBinding implements Unbinder {
  private ScreencastRewardResultFragment target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View sureView;

  @UiThread
  public ScreencastRewardResultFragment_ViewBinding(final ScreencastRewardResultFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvSure, "field 'tvSure' and method 'onClick'");
    target.tvSure = Utils.castView(view, R.id.tvSure, "field 'tvSure'", TextView.class);
    sureView = view;
    // The debouncing listener ignores rapid repeat taps, limiting repeated onClick calls and
    // repeated event posts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ScreencastRewardResultFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvSure = null;

    // Detaching the listener stops clicks from reaching the fragment after unbind.
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
