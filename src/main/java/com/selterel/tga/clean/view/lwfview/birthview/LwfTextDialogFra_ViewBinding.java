/*
 * Assigns the layout's textSwitcher view to the fragment field and clears it again on unbind.
 * findRequiredViewAsType fails at bind time if that view is absent or of another type.
 */
package com.selterel.tga.clean.view.lwfview.birthview;

import android.view.View;
import android.widget.TextSwitcher;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class LwfTextDialogFra_ViewBinding implements Unbinder {
  private LwfTextDialogFra target;

  public LwfTextDialogFra_ViewBinding(LwfTextDialogFra target, View source) {
    this.target = target;

    target.textSwitcher = Utils.findRequiredViewAsType(source, R.id.textSwitcher, "field 'textSwitcher'", TextSwitcher.class);
  }

  @Override
  public void unbind() {
    LwfTextDialogFra target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textSwitcher = null;
  }
}
