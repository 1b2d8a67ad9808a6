/*
 * Connects LiveFunctionView's onClick to the rl_bottom view, and removes that listener on unbind.
 */
package com.selterel.tga.clean.capturepush.pushfunction;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class LiveFunctionView_ViewBinding implements Unbinder {
  private LiveFunctionView target;

  private View bottomView;

  public LiveFunctionView_ViewBinding(final LiveFunctionView target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the layout has no rl_bottom.
    view = Utils.findRequiredView(source, R.id.rl_bottom, "method 'onClick'");
    bottomView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession before it
    // forwards a click to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LiveFunctionView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the unbound target.
    bottomView.setOnClickListener(null);
    bottomView = null;
  }
}
