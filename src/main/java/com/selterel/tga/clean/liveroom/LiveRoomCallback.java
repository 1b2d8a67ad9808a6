package com.selterel.tga.clean.liveroom;

import com.selterel.basedomain.entity.PollMsgBean;
import com.selterel.basedomain.entity.clean.LiveRoomInfo;
import com.selterel.tga.clean.commonlive.LiveStreamData;

/**
 * What the room's presenter tells the room screen (BaseLiveActivity): the room's info and stream
 * came in or stopped, and a message of the room's chat line arrived.
 */
public interface LiveRoomCallback {

    void onLiveRoomInfoLoaded(LiveRoomInfo roomInfo);

    void onStreamDataLoaded(LiveStreamData streamData);

    void onStreamStopped();

    void onPollMessageWithRoom(PollMsgBean pollMsgBean, LiveRoomInfo liveRoomInfo);

    void showMessage(String msg);
}
