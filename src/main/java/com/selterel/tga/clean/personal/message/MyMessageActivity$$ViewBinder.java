package com.selterel.tga.clean.personal.message;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.selterel.tga.R;

/**
 * Binds the three edit-mode views by id. findRequiredView makes a missing id fail at bind time
 * instead of leaving a null field.
 */
public class MyMessageActivity$$ViewBinder<T extends MyMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnSelectAll, "field 'mBtnSelectAll'");
    target.mBtnSelectAll = (Button) finder.castView(view, R.id.btnSelectAll, "field 'mBtnSelectAll'");
    view = finder.findRequiredView(source, R.id.btnDelete, "field 'mBtnDelete'");
    target.mBtnDelete = (Button) finder.castView(view, R.id.btnDelete, "field 'mBtnDelete'");
    view = finder.findRequiredView(source, R.id.edit_layout, "field 'optionView'");
    target.optionView = view;
  }

  /**
   * Nulls the fields so the views are not held after unbinding.
   */
  @Override public void unbind(T target) {
    target.mBtnSelectAll = null;
    target.mBtnDelete = null;
    target.optionView = null;
  }
}
