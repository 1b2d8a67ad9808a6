package com.selterel.livecore.live.host.head;

import com.selterel.livearch.view.MvpView;
import com.selterel.livecore.domain.model.LiveRoomInfoModel;
import com.selterel.livecore.domain.model.YiZhanModel;

/**
 * The host's head area of the room: name, avatar, and the station (YiZhan) ranking.
 */
public interface IHostHeadView extends MvpView {
    void showRoomInfo(LiveRoomInfoModel roomInfo);

    void showYiZhanInfo(YiZhanModel yiZhanModel, LiveRoomInfoModel roomInfo);
}
