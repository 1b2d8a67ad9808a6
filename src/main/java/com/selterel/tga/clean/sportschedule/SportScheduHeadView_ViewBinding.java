/*
 * Binds the cbBanner field of a SportScheduHeadView to the ConvenientBanner with id cbBanner found
 * inside the source view, and unbind sets that field back to null.
 */
package com.selterel.tga.clean.sportschedule;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;
import com.selterel.tga.view.banner.ConvenientBanner;

public class SportScheduHeadView_ViewBinding implements Unbinder {
  private SportScheduHeadView target;

  public SportScheduHeadView_ViewBinding(SportScheduHeadView target, View source) {
    this.target = target;

    // Fails when the source has no view with this id or the view is not a ConvenientBanner.
    target.cbBanner = Utils.findRequiredViewAsType(source, R.id.cbBanner, "field 'cbBanner'", ConvenientBanner.class);
  }

  @Override
  public void unbind() {
    SportScheduHeadView target = this.target;
    // Clearing target on the first unbind makes a second unbind throw instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbBanner = null;
  }
}
