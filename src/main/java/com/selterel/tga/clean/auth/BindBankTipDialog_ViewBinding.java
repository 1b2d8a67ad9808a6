/*
 * Butter Knife binding for `BindBankTipDialog`. The constructor finds the close label and three
 * text views in `source` and assigns them to the dialog's fields, throwing if any is missing or of
 * another type. `unbind` nulls them and throws `IllegalStateException` if called a second time.
 */
package com.selterel.tga.clean.auth;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class BindBankTipDialog_ViewBinding implements Unbinder {
  private BindBankTipDialog target;

  public BindBankTipDialog_ViewBinding(BindBankTipDialog target, View source) {
    this.target = target;

    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tvClose, "field 'tvClose'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
  }

  @Override
  public void unbind() {
    BindBankTipDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing `target` first is what makes a repeated `unbind` fail.
    this.target = null;

    target.tvClose = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
  }
}
