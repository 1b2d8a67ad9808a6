package com.selterel.tga.clean.personal.message;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;

/**
 * Binds the three edit-mode views by id. findRequiredView makes a missing id fail at bind time
 * instead of leaving a null field.
 */
public class MyMessageActivity_ViewBinding implements Unbinder {
  private MyMessageActivity target;

  public MyMessageActivity_ViewBinding(MyMessageActivity target, View source) {
    this.target = target;
    target.mBtnSelectAll = Utils.findRequiredViewAsType(source, R.id.btnSelectAll, "field 'mBtnSelectAll'", Button.class);
    target.mBtnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'mBtnDelete'", Button.class);
    target.optionView = Utils.findRequiredView(source, R.id.edit_layout, "field 'optionView'");
  }

  /**
   * Nulls the fields so the views are not held after unbinding.
   */
  @Override public void unbind() {
    MyMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mBtnSelectAll = null;
    target.mBtnDelete = null;
    target.optionView = null;
  }
}
