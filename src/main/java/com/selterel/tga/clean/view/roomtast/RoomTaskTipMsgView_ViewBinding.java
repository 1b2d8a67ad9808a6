/*
 * Binds RoomTaskTipMsgView's animation icon and text switcher by id and clears them on unbind.
 * findRequiredViewAsType fails if a view is missing or has another type. unbind throws if called
 * twice, because the target reference is dropped the first time.
 */
package com.selterel.tga.clean.view.roomtast;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextSwitcher;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class RoomTaskTipMsgView_ViewBinding implements Unbinder {
  private RoomTaskTipMsgView target;

  public RoomTaskTipMsgView_ViewBinding(RoomTaskTipMsgView target, View source) {
    this.target = target;

    target.ivAnimation = Utils.findRequiredViewAsType(source, R.id.ivAnimation, "field 'ivAnimation'", ImageView.class);
    target.textSwitcher = Utils.findRequiredViewAsType(source, R.id.switcher, "field 'textSwitcher'", TextSwitcher.class);
  }

  @Override
  public void unbind() {
    RoomTaskTipMsgView target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAnimation = null;
    target.textSwitcher = null;
  }
}
