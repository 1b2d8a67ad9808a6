/*
 * Butter Knife binding that looks up RoomTaskView's two child views by id, checks their types and
 * assigns them to its fields. unbind clears those fields.
 */
package com.selterel.tga.clean.view.roomtast;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class RoomTaskView_ViewBinding implements Unbinder {
  private RoomTaskView target;

  public RoomTaskView_ViewBinding(RoomTaskView target, View source) {
    this.target = target;

    target.taskView = Utils.findRequiredViewAsType(source, R.id.taskView, "field 'taskView'", CircleTaskView.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tvIndex, "field 'tvIndex'", TextView.class);
  }

  @Override
  public void unbind() {
    RoomTaskView target = this.target;
    // The target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taskView = null;
    target.tvIndex = null;
  }
}
