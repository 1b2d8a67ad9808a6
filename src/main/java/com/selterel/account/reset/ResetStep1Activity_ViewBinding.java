/*
 * Connects ResetStep1Activity to its layout. The constructor stores the phone field and the Next
 * button in the activity and routes Next clicks to clickToView through a debouncing listener.
 * unbind clears these once, and a second call throws IllegalStateException.
 */
package com.selterel.account.reset;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterel.account.R;

public class ResetStep1Activity_ViewBinding implements Unbinder {
  private ResetStep1Activity target;

  private View btnNextView;

  public ResetStep1Activity_ViewBinding(final ResetStep1Activity target, View source) {
    this.target = target;

    View view;
    target.edit_phone_num = Utils.findRequiredViewAsType(source, R.id.edit_phone_num, "field 'edit_phone_num'", EditText.class);
    // The description names both the field and the click method, and it is used in the error if
    // btn_next is missing from source.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'clickToView'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", TextView.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickToView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResetStep1Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeat unbind hit the check above.
    this.target = null;

    target.edit_phone_num = null;
    target.btn_next = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
