/*
 * Looks up the signature text field and counter in the given source view and assigns them to
 * EditSignView's fields. findRequiredViewAsType fails if either id is missing or has another type.
 * unbind nulls both fields and throws IllegalStateException on a second call.
 */
package com.selterel.tga.clean.personal.edit.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class EditSignView_ViewBinding implements Unbinder {
  private EditSignView target;

  public EditSignView_ViewBinding(EditSignView target, View source) {
    this.target = target;

    target.etSign = Utils.findRequiredViewAsType(source, R.id.et_sign, "field 'etSign'", EditText.class);
    target.tvSignNum = Utils.findRequiredViewAsType(source, R.id.tv_sign_num, "field 'tvSignNum'", TextView.class);
  }

  @Override
  public void unbind() {
    EditSignView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSign = null;
    target.tvSignNum = null;
  }
}
