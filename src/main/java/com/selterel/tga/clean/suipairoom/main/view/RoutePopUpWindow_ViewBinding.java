package com.selterel.tga.clean.suipairoom.main.view;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;

/**
 * Binds the group and both buttons. All three ids are required in the layout or bind fails. No
 * click listeners are set here; the group listener is set in the constructor after bind.
 */
public class RoutePopUpWindow_ViewBinding implements Unbinder {
  private RoutePopUpWindow target;

  public RoutePopUpWindow_ViewBinding(RoutePopUpWindow target, View source) {
    this.target = target;
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rag_route, "field 'radioGroup'", RadioGroup.class);
    target.rbBtn1 = Utils.findRequiredViewAsType(source, R.id.radioButton1, "field 'rbBtn1'", RadioButton.class);
    target.rbBtn2 = Utils.findRequiredViewAsType(source, R.id.radioButton2, "field 'rbBtn2'", RadioButton.class);
  }

  @Override
  public void unbind() {
    RoutePopUpWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.radioGroup = null;
    target.rbBtn1 = null;
    target.rbBtn2 = null;
  }
}
