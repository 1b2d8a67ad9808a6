/*
 * Contract through which a gift list pulls its data from a host. Rows come from either room gift
 * records or song-request gift items, as chosen by isSongTab, and the host also supplies the
 * screen mode, empty-view control and per-row click listeners.
 */
package com.selviren.liveroom.module.live.common.adpter.binder;

import android.view.View;

import com.selviren.liveroom.record.RoomGiftRecord;
import com.selviren.liveroom.record.SongGiftItem;

import java.util.List;

/**
 * 礼物数据适配的工具接口
 */
public interface IGiftRecordBinder extends IBinder {
    /**
     * @return 礼物数据
     */
    List<RoomGiftRecord> getGiftRecord();

    /**
     * @return 屏幕模式
     */
    String getScreen();

    /**
     * @return 点歌列表中的礼物记录
     */
    List<SongGiftItem> getSongGiftRecord();

    /**
     * @return 是否是点歌模式
     */
    boolean isSongTab();

    /**
     * 列表为空时显示提示界面
     *
     * @param isVisibility 是否可见
     */
    void setEmptyViewVisible(boolean isVisibility);

    /**
     * Supplies a separate click listener for the row at each position.
     */
    View.OnClickListener getItemOnClickListener(int position);
}
