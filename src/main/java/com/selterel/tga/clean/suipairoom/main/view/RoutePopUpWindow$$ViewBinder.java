package com.selterel.tga.clean.suipairoom.main.view;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.selterel.tga.R;

/**
 * Binds the group and both buttons. All three ids are required in the layout or bind fails. No
 * click listeners are set here; the group listener is set in the constructor after bind.
 */
public class RoutePopUpWindow$$ViewBinder<T extends RoutePopUpWindow> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rag_route, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.rag_route, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.radioButton1, "field 'rbBtn1'");
    target.rbBtn1 = finder.castView(view, R.id.radioButton1, "field 'rbBtn1'");
    view = finder.findRequiredView(source, R.id.radioButton2, "field 'rbBtn2'");
    target.rbBtn2 = finder.castView(view, R.id.radioButton2, "field 'rbBtn2'");
  }

  @Override public void unbind(T target) {
    target.radioGroup = null;
    target.rbBtn1 = null;
    target.rbBtn2 = null;
  }
}
