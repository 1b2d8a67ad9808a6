/*
 * Connects MyMessageFragment's delete button, select-all button and edit layout from a root view
 * to the fragment's fields, and sends clicks on both buttons to the fragment's onClick(View)
 * through debouncing listeners. The constructor does all the binding. unbind clears the fields and
 * listeners and can run only once; a second call throws IllegalStateException.
 */
package com.selterel.tga.clean.personal.message;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class MyMessageFragment_ViewBinding implements Unbinder {
  private MyMessageFragment target;

  /**
   * Kept here so unbind can detach the listener after the target reference is cleared.
   */
  private View btnDeleteView;

  private View btnSelectAllView;

  public MyMessageFragment_ViewBinding(final MyMessageFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, naming the field and method in its
    // message.
    view = Utils.findRequiredView(source, R.id.btnDelete, "field 'mBtnDelete' and method 'onClick'");
    target.mBtnDelete = Utils.castView(view, R.id.btnDelete, "field 'mBtnDelete'", Button.class);
    btnDeleteView = view;
    // Both buttons call the same onClick(View), so the fragment tells them apart by the view it is
    // passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSelectAll, "field 'mBtnSelectAll' and method 'onClick'");
    target.mBtnSelectAll = Utils.castView(view, R.id.btnSelectAll, "field 'mBtnSelectAll'", Button.class);
    btnSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mDeleteEditLayout = Utils.findRequiredView(source, R.id.edit_layout, "field 'mDeleteEditLayout'");
  }

  @Override
  public void unbind() {
    MyMessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind fails the null check above.
    this.target = null;

    target.mBtnDelete = null;
    target.mBtnSelectAll = null;
    target.mDeleteEditLayout = null;

    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    btnSelectAllView.setOnClickListener(null);
    btnSelectAllView = null;
  }
}
