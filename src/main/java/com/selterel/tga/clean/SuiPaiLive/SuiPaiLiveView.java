package com.selterel.tga.clean.SuiPaiLive;

import android.graphics.Bitmap;

import com.selterel.basedomain.entity.AdvertRoomDataBean;
import com.selterel.basedomain.entity.LivingRoomInfo;
import com.selterel.basedomain.entity.RankInfo;

import java.util.ArrayList;

/** What the camera room's presenters tell its screen. */
public interface SuiPaiLiveView {
    void setBackground(Bitmap bitmap);

    void onRoomStatusChanged(boolean hasSwitch, boolean hasError, LivingRoomInfo newRoom);

    void onRoomLoaded(LivingRoomInfo roomInfo);

    void setAudioOnlyMode(boolean on);

    void onRankList(ArrayList<RankInfo> list, int roomId);

    void onRankEmpty();

    void showSubscribeMessage(String msg);

    void setSubscribeCount(String subscribeCount);

    void setShowViewerCount(boolean showViewer);

    void onAdvertLoaded(AdvertRoomDataBean data);

    void showGuide(boolean isShow);

    void onSubscribeResult(boolean subscribed, int resultCode, int count);
}
