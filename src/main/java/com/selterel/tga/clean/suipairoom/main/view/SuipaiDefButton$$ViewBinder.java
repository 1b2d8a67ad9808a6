/*
 * Casts the required btn_def view into SuipaiDefButton's btnDef field on bind and sets the field
 * back to null on unbind. A missing view makes bind fail.
 */
package com.selterel.tga.clean.suipairoom.main.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selterel.tga.R;

public class SuipaiDefButton$$ViewBinder<T extends SuipaiDefButton> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_def, "field 'btnDef'");
    target.btnDef = finder.castView(view, R.id.btn_def, "field 'btnDef'");
  }

  @Override public void unbind(T target) {
    target.btnDef = null;
  }
}
