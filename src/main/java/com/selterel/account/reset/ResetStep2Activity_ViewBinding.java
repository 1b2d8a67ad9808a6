/*
 * Connects ResetStep2Activity to its layout. The constructor stores the code field, the countdown
 * view, the tip text and the Next button in the activity. Clicks on the countdown and on Next are
 * routed to onClickView through debouncing listeners, and onClickView tells them apart by id.
 * unbind clears every field and listener once, and a second call throws IllegalStateException.
 */
package com.selterel.account.reset;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterel.account.R;
import com.selterel.coreviews.CountDownTextView;

public class ResetStep2Activity_ViewBinding implements Unbinder {
  private ResetStep2Activity target;

  private View countdownView;
  private View btnNextView;

  public ResetStep2Activity_ViewBinding(final ResetStep2Activity target, View source) {
    this.target = target;

    View view;
    target.edit_code = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'edit_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_countdown, "field 'tv_countdown' and method 'onClickView'");
    // The countdown view is both an activity field and a click source, so the same View is cast
    // and also kept for unbind.
    target.tv_countdown = Utils.castView(view, R.id.tv_countdown, "field 'tv_countdown'", CountDownTextView.class);
    countdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The tip text is display-only and gets no listener.
    target.tv_register_tip = Utils.findRequiredViewAsType(source, R.id.tv_register_tip, "field 'tv_register_tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onClickView'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", TextView.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResetStep2Activity target = this.target;
    // The target check comes before any clearing, so a repeat unbind fails without touching the
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_code = null;
    target.tv_countdown = null;
    target.tv_register_tip = null;
    target.btn_next = null;

    // Listeners are removed from the kept views, so the clicks no longer reach the activity after
    // unbind.
    countdownView.setOnClickListener(null);
    countdownView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
