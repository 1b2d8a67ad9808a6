/*
 * Binds the notification view's text switcher field from the inflated layout by id, and clears
 * that field on unbind. After the first unbind the target reference is dropped, so a second unbind
 * throws.
 */
package com.selterel.tga.clean.view.globalnotification;

import android.view.View;
import android.widget.TextSwitcher;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class ConsumeNotificationView_ViewBinding implements Unbinder {
  private ConsumeNotificationView target;

  public ConsumeNotificationView_ViewBinding(ConsumeNotificationView target, View source) {
    this.target = target;

    // Throws if no view with this id exists or if it is not a TextSwitcher.
    target.textSwitcher = Utils.findRequiredViewAsType(source, R.id.switcher, "field 'textSwitcher'", TextSwitcher.class);
  }

  @Override
  public void unbind() {
    ConsumeNotificationView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textSwitcher = null;
  }
}
