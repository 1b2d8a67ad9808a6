/*
 * Binds the chat list fragment's eight view fields from the inflated fragment view and clears them
 * again on unbind. Each lookup is required, so a missing ID or a wrong view class fails in the
 * constructor with an error naming the field. unbind may run only once, and a second call throws
 * IllegalStateException. After unbind, the fragment's null checks on these fields keep later event
 * callbacks away from the released views.
 */
package com.selterel.tga.clean.liveroom.chatlist;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.livecore.live.advert.RoomAdvertImageView;
import com.selterel.livecore.live.headline.HeadLineView;
import com.selterel.tga.R;
import com.selterel.tga.clean.commonlive.chatlist.ChatListLayout;
import com.selterel.tga.clean.view.birth.BirthView;
import com.selterel.tga.clean.view.roomtast.RoomTaskTipMsgView;
import com.selterel.tga.clean.view.roomtast.RoomTaskView;

public class ChatListFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only until unbind runs.
   */
  private ChatListFragment target;

  public ChatListFragment_ViewBinding(ChatListFragment target, View source) {
    this.target = target;

    target.rlChatlist = Utils.findRequiredViewAsType(source, R.id.rlChatlist, "field 'rlChatlist'", RelativeLayout.class);
    target.chatListLy = Utils.findRequiredViewAsType(source, R.id.chatListLy, "field 'chatListLy'", ChatListLayout.class);
    target.roomTaskTipMsgView = Utils.findRequiredViewAsType(source, R.id.room_task_tip_view, "field 'roomTaskTipMsgView'", RoomTaskTipMsgView.class);
    target.roomTaskView = Utils.findRequiredViewAsType(source, R.id.img_room_task, "field 'roomTaskView'", RoomTaskView.class);
    // Because imgAdvert is required here, it is null in the fragment only after unbind.
    target.imgAdvert = Utils.findRequiredViewAsType(source, R.id.advert_image_btn, "field 'imgAdvert'", RoomAdvertImageView.class);
    target.headLineView = Utils.findRequiredViewAsType(source, R.id.head_line_view, "field 'headLineView'", HeadLineView.class);
    target.birthView = Utils.findRequiredViewAsType(source, R.id.birthday_view, "field 'birthView'", BirthView.class);
    target.advertParent = Utils.findRequiredViewAsType(source, R.id.advert_parent, "field 'advertParent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChatListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields are, so a repeated unbind trips the check
    // above.
    this.target = null;

    target.rlChatlist = null;
    target.chatListLy = null;
    target.roomTaskTipMsgView = null;
    target.roomTaskView = null;
    target.imgAdvert = null;
    target.headLineView = null;
    target.birthView = null;
    target.advertParent = null;
  }
}
