/*
 * Wires the three row views of a room-list item into a LiveRoomListAdapter.ViewHolder using
 * ButterKnife lookups, and clears them again on unbind.
 */
package com.selterel.tga.clean.liveroom.popwin;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.tga.R;

public class LiveRoomListPopupWindow$LiveRoomListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LiveRoomListPopupWindow.LiveRoomListAdapter.ViewHolder target;

  public LiveRoomListPopupWindow$LiveRoomListAdapter$ViewHolder_ViewBinding(LiveRoomListPopupWindow.LiveRoomListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id in source and casts it; a missing view or a wrong type
    // makes it fail with the quoted field name in the message.
    target.imgLiveContent = Utils.findRequiredViewAsType(source, R.id.img_live_content, "field 'imgLiveContent'", SimpleDraweeView.class);
    target.tvLiveTitle = Utils.findRequiredViewAsType(source, R.id.tv_live_title, "field 'tvLiveTitle'", TextView.class);
    target.tvOnlinePerson = Utils.findRequiredViewAsType(source, R.id.tv_online_person, "field 'tvOnlinePerson'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveRoomListPopupWindow.LiveRoomListAdapter.ViewHolder target = this.target;
    // unbind works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLiveContent = null;
    target.tvLiveTitle = null;
    target.tvOnlinePerson = null;
  }
}
