/*
 * Connects a QuizSuccessDialog to its inflated view. It fills the four text fields, which must all
 * exist in the layout, and sends taps on the close button to onClickCloseButton through a
 * debouncing listener. unbind nulls the fields, detaches that listener and clears the target, so a
 * second unbind throws.
 */
package com.selterel.tga.clean.quiz;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class QuizSuccessDialog_ViewBinding implements Unbinder {
  private QuizSuccessDialog target;

  /**
   * Kept so that unbind can remove the click listener from this exact button.
   */
  private View viewBtnClose;

  public QuizSuccessDialog_ViewBinding(final QuizSuccessDialog target, View source) {
    this.target = target;

    View view;
    target.tvRoomId = Utils.findRequiredViewAsType(source, R.id.tvRoomId, "field 'tvRoomId'", TextView.class);
    target.tvLD = Utils.findRequiredViewAsType(source, R.id.tvLD, "field 'tvLD'", TextView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", TextView.class);
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tvAnswer, "field 'tvAnswer'", TextView.class);
    // The lookup message names the bound method, so a missing button is reported as a failure to
    // bind onClickCloseButton.
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'onClickCloseButton'");
    viewBtnClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCloseButton();
      }
    });
  }

  @Override
  public void unbind() {
    QuizSuccessDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRoomId = null;
    target.tvLD = null;
    target.tvQuestion = null;
    target.tvAnswer = null;

    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;
  }
}
