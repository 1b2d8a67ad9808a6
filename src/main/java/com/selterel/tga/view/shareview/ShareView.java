package com.selterel.tga.view.shareview;

import android.content.Context;
import android.view.View;

import com.selterel.basedomain.entity.LivingRoomInfo;

/**
 * The share row of a closed camera room's panel (suipairoom/state/SuipaiStateFragment): the room
 * that its buttons share, set each time the panel shows.
 */
public class ShareView {

    private final Context context;
    private final View rootView;
    private LivingRoomInfo roomInfo;

    public ShareView(Context context, View rootView) {
        this.context = context;
        this.rootView = rootView;
    }

    public void setRoomInfo(LivingRoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }
}
