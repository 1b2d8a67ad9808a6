/*
 * Binds AwardLayout's three row fields from the inflated view by id and clears them on unbind.
 * findRequiredViewAsType fails if a view is missing or has another type. unbind throws on a second
 * call, because the target reference is dropped the first time.
 */
package com.selterel.tga.clean.view.roomtast;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class AwardLayout_ViewBinding implements Unbinder {
  private AwardLayout target;

  public AwardLayout_ViewBinding(AwardLayout target, View source) {
    this.target = target;

    target.ll_up = Utils.findRequiredViewAsType(source, R.id.ll_up, "field 'll_up'", LinearLayout.class);
    target.ll_down = Utils.findRequiredViewAsType(source, R.id.ll_down, "field 'll_down'", LinearLayout.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AwardLayout target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_up = null;
    target.ll_down = null;
    target.llRoot = null;
  }
}
