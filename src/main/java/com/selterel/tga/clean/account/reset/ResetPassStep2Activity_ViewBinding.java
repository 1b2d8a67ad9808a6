/*
 * Wires ResetPassStep2Activity's views by id. Both password fields are assigned straight into the
 * activity's fields. The complete button gets a debouncing listener that forwards to onClick.
 * unbind reverses this and can run only once, because a second call throws.
 */
package com.selterel.tga.clean.account.reset;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class ResetPassStep2Activity_ViewBinding implements Unbinder {
  private ResetPassStep2Activity target;

  private View viewBtnComplete;

  public ResetPassStep2Activity_ViewBinding(final ResetPassStep2Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or has a different type,
    // naming the field in the message.
    target.editPass = Utils.findRequiredViewAsType(source, R.id.edit_pass, "field 'editPass'", EditText.class);
    target.edit_rePass = Utils.findRequiredViewAsType(source, R.id.edit_rePass, "field 'edit_rePass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_complete, "method 'onClick'");
    viewBtnComplete = view;
    // The debouncing listener drops rapid repeat taps, so one burst of clicks triggers a single
    // reset request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ResetPassStep2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editPass = null;
    target.edit_rePass = null;

    // Clearing the listener drops its captured reference to the activity.
    viewBtnComplete.setOnClickListener(null);
    viewBtnComplete = null;
  }
}
