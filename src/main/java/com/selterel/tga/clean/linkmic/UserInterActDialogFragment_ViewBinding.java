/*
 * Connects the dialog's close image to its onClick handler and removes the link again when
 * unbound. The binding stores the target and the view, sets a debouncing click listener, and
 * unbind clears both so the fragment is not kept reachable after teardown.
 */
package com.selterel.tga.clean.linkmic;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class UserInterActDialogFragment_ViewBinding implements Unbinder {
  private UserInterActDialogFragment target;

  private View imgCloseView;

  public UserInterActDialogFragment_ViewBinding(UserInterActDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the onClick method if the layout has no close image.
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onClick'");
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because the target was already set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
  }
}
