/*
 * Contract between the room activity and its parts. It adds the join callbacks and DataEvent, and
 * hands out the Data parts, the video container and the linked-view layout. It also receives
 * result codes, local enter messages and follow state.
 */
package com.selviren.liveroom.room;

import com.selviren.liveroom.room.base.Data;

import android.content.Context;
import android.widget.FrameLayout;

import com.selviren.liveroom.record.RoomInfoRecord;
import com.selviren.liveroom.room.base.DataEvent;
import com.selviren.liveroom.room.video.LiveVideoContainer;

/**
 * RoomActivity Interface
 *
 */
public interface Room extends RoomJoinInterface, DataEvent {

    /**
     * The room's logic parts, started with the room and closed with it.
     */
    Data[] bindData();

    LiveVideoContainer getLivePlayerContainer();

    void showLinkedView(boolean show);
    void showPk();
    FrameLayout getLinkedFrameLayout();
    /**
     * 获取Context
     */
    Context getContext();


    void onCode(int code, CharSequence message);

    void onGetLocalEnterMsg(int guardType, boolean isYearGuard, String carName);

    boolean isFollow();

    void runOnUiThread(Runnable runnable);

    /**
     * ReloadActivity asks fragments that implement this; any true return stops the activity's
     * default back handling.
     */
    interface OnBack {
        boolean onBackPressed();
    }

    interface OnReload {
        void reload();
    }

    void initRecent(RoomInfoRecord roomInfoRecord);


}
