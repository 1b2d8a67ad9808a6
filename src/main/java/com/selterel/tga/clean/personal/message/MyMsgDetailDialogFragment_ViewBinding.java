/*
 * Binds the three TextViews of MyMsgDetailDialogFragment by id, checking each view's type, and
 * attaches a debouncing listener to the back image that calls the fragment's no-argument onClick.
 * unbind clears the fields and the listener; calling it a second time throws
 * IllegalStateException.
 */
package com.selterel.tga.clean.personal.message;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class MyMsgDetailDialogFragment_ViewBinding implements Unbinder {
  private MyMsgDetailDialogFragment target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View backView;

  public MyMsgDetailDialogFragment_ViewBinding(final MyMsgDetailDialogFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    // The back image is bound only for its click, not to a field.
    view = Utils.findRequiredView(source, R.id.backImageView, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    MyMsgDetailDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail the null check.
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.tvContent = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
