/*
 * Connects the dialog's stop and continue buttons to FlowAlertDialog.onClickButton through
 * debouncing click listeners, and removes those listeners again in unbind.
 */
package com.selterel.tga.clean.view.flowalert;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class FlowAlertDialog_ViewBinding implements Unbinder {
  private FlowAlertDialog target;

  private View view2131756208;

  private View view2131756210;

  public FlowAlertDialog_ViewBinding(final FlowAlertDialog target, View source) {
    this.target = target;

    View view;
    // The string is the description used in the error thrown when the required view is absent from
    // the layout.
    view = Utils.findRequiredView(source, R.id.stop_watch, "method 'onClickButton'");
    view2131756210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.continue_watch, "method 'onClickButton'");
    view2131756208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call throws, so it must be called exactly once; the dialog calls it from
    // onDestroy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    // Clearing the listeners keeps the buttons from calling into the released dialog.
    view2131756210.setOnClickListener(null);
    view2131756210 = null;

    view2131756208.setOnClickListener(null);
    view2131756208 = null;
  }
}
