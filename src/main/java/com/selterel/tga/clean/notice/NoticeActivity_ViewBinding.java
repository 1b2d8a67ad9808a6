/*
 * Binds NoticeActivity's three view fields from a root view and clears them again on unbind. Each
 * lookup is required, so a layout missing any of these ids fails at bind time with the field name
 * in the message.
 */
package com.selterel.tga.clean.notice;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;
import com.selterel.tga.view.banner.ConvenientBanner;

public class NoticeActivity_ViewBinding implements Unbinder {
  private NoticeActivity target;

  public NoticeActivity_ViewBinding(NoticeActivity target, View source) {
    this.target = target;

    target.cbBanner = Utils.findRequiredViewAsType(source, R.id.cbBanner, "field 'cbBanner'", ConvenientBanner.class);
    target.cancel_image = Utils.findRequiredView(source, R.id.cancel_image, "field 'cancel_image'");
    target.viewpager_layout = Utils.findRequiredView(source, R.id.viewpager_layout, "field 'viewpager_layout'");
  }

  @Override
  public void unbind() {
    NoticeActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbBanner = null;
    target.cancel_image = null;
    target.viewpager_layout = null;
  }
}
