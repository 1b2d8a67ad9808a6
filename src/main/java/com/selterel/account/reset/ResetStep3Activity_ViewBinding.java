/*
 * Connects ResetStep3Activity to its layout. The constructor stores the password and confirmation
 * fields in the activity and routes clicks on the complete button to onClick through a debouncing
 * listener. unbind clears these once, and a second call throws IllegalStateException.
 */
package com.selterel.account.reset;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterel.account.R;

public class ResetStep3Activity_ViewBinding implements Unbinder {
  private ResetStep3Activity target;

  private View submitView;

  public ResetStep3Activity_ViewBinding(final ResetStep3Activity target, View source) {
    this.target = target;

    View view;
    target.editPass = Utils.findRequiredViewAsType(source, R.id.edit_pass, "field 'editPass'", EditText.class);
    target.edit_rePass = Utils.findRequiredViewAsType(source, R.id.edit_rePass, "field 'edit_rePass'", EditText.class);
    // The complete button is looked up only for its click. No activity field holds it, so only
    // submitView keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.btn_complete, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResetStep3Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeat unbind fail at the check above.
    this.target = null;

    target.editPass = null;
    target.edit_rePass = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
