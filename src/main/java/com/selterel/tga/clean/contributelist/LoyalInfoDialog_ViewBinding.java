/*
 * Points LoyalInfoDialog.tvKnow at the tv_know view under the given root, and clears the field
 * again on unbind. The lookup is required, so a layout without tv_know fails at bind time.
 */
package com.selterel.tga.clean.contributelist;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class LoyalInfoDialog_ViewBinding implements Unbinder {
  private LoyalInfoDialog target;

  public LoyalInfoDialog_ViewBinding(LoyalInfoDialog target, View source) {
    this.target = target;

    target.tvKnow = Utils.findRequiredViewAsType(source, R.id.tv_know, "field 'tvKnow'", TextView.class);
  }

  @Override
  public void unbind() {
    LoyalInfoDialog target = this.target;
    // Unbinding works once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvKnow = null;
  }
}
