/*
 * Fills and clears the view fields of LuPingMainFragment from an inflated layout. The constructor
 * looks up each id in source and assigns the view, cast to the field's type. unbind sets every
 * field to null and forgets the target, and a binding can be unbound only once.
 */
package com.selterel.tga.clean.capturepush.main;

import android.view.View;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;
import com.selterel.tga.clean.commonlive.chatlist.ChatListLayout;
import com.selterel.tga.clean.view.enterroom.VipEnterRoomView;
import com.selterel.tga.view.NoScrollHorizontalScrollView;

public class LuPingMainFragment_ViewBinding implements Unbinder {
  private LuPingMainFragment target;

  public LuPingMainFragment_ViewBinding(LuPingMainFragment target, View source) {
    this.target = target;

    // Optional lookups leave the field null when the layout lacks the id, instead of throwing, so
    // the fragment can see null for any of these views. A view of the wrong type still fails the
    // cast.
    target.chronometer = Utils.findOptionalViewAsType(source, R.id.chronometer, "field 'chronometer'", Chronometer.class);
    target.tvUploadRate = Utils.findOptionalViewAsType(source, R.id.tv_upload_rate, "field 'tvUploadRate'", TextView.class);
    target.chatListLayout = Utils.findOptionalViewAsType(source, R.id.chat_list_view, "field 'chatListLayout'", ChatListLayout.class);
    target.vipEnterRoomView = Utils.findOptionalViewAsType(source, R.id.vip_enter_room_view, "field 'vipEnterRoomView'", VipEnterRoomView.class);
    target.danmuScrollView = Utils.findOptionalViewAsType(source, R.id.danmuContainer, "field 'danmuScrollView'", NoScrollHorizontalScrollView.class);
    target.danmuCotainer = Utils.findOptionalViewAsType(source, R.id.paydanmu_container, "field 'danmuCotainer'", LinearLayout.class);
    target.tvFocusNum = Utils.findOptionalViewAsType(source, R.id.tv_focus_num, "field 'tvFocusNum'", TextView.class);
    target.tvWatchNum = Utils.findOptionalViewAsType(source, R.id.tv_watch_num, "field 'tvWatchNum'", TextView.class);
  }

  @Override
  public void unbind() {
    LuPingMainFragment target = this.target;
    // A second unbind throws here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the old views, so they are not held
    // after unbind.
    target.chronometer = null;
    target.tvUploadRate = null;
    target.chatListLayout = null;
    target.vipEnterRoomView = null;
    target.danmuScrollView = null;
    target.danmuCotainer = null;
    target.tvFocusNum = null;
    target.tvWatchNum = null;
  }
}
