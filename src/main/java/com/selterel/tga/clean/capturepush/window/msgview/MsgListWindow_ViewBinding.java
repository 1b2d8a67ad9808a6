/*
 * ButterKnife binding that optionally looks up the room info TextView, leaving the field null if
 * the view is absent; unbind clears it.
 */
package com.selterel.tga.clean.capturepush.window.msgview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class MsgListWindow_ViewBinding implements Unbinder {
  private MsgListWindow target;

  public MsgListWindow_ViewBinding(MsgListWindow target, View source) {
    this.target = target;

    target.tvRoomInfo = Utils.findOptionalViewAsType(source, R.id.view_room_info, "field 'tvRoomInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    MsgListWindow target = this.target;
    // A second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRoomInfo = null;
  }
}
