/*
 * Connects a QuizListFragment to its inflated view. It fills the empty-state and balance fields,
 * and sends taps on the close and introduce buttons to the fragment's onClick through debouncing
 * listeners. unbind clears those fields and detaches both listeners.
 */
package com.selterel.tga.clean.quiz;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class QuizListFragment_ViewBinding implements Unbinder {
  private QuizListFragment target;

  /**
   * Kept so that unbind can remove the click listener from this exact view.
   */
  private View viewBtnJumpIntroduce;

  private View viewIvClose;

  public QuizListFragment_ViewBinding(final QuizListFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup; if the layout lacks the id, binding fails with an exception that names
    // the field.
    target.viewEmpty = Utils.findRequiredViewAsType(source, R.id.viewEmpty, "field 'viewEmpty'", TextView.class);
    target.tvMyLongdou = Utils.findRequiredViewAsType(source, R.id.tvMyLongdou, "field 'tvMyLongdou'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnJumpIntroduce, "method 'onClick'");
    viewBtnJumpIntroduce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClick'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QuizListFragment target = this.target;
    // A second unbind call throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewEmpty = null;
    target.tvMyLongdou = null;

    viewBtnJumpIntroduce.setOnClickListener(null);
    viewBtnJumpIntroduce = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
