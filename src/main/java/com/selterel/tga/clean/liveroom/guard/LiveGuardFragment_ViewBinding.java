/*
 * Binds the purchase button of a LiveGuardFragment from its view and clears that reference on
 * unbind.
 */
package com.selterel.tga.clean.liveroom.guard;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class LiveGuardFragment_ViewBinding implements Unbinder {
  private LiveGuardFragment target;

  public LiveGuardFragment_ViewBinding(LiveGuardFragment target, View source) {
    this.target = target;

    // The lookup fails if btn_purchase_guard is missing or is not a Button.
    target.purchaseBtn = Utils.findRequiredViewAsType(source, R.id.btn_purchase_guard, "field 'purchaseBtn'", Button.class);
  }

  @Override
  public void unbind() {
    LiveGuardFragment target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.purchaseBtn = null;
  }
}
