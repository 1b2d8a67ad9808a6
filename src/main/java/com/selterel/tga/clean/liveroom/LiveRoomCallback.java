package com.selterel.tga.clean.liveroom;

import com.selterel.basedomain.entity.BirthdayMissionEntity;
import com.selterel.basedomain.entity.NotificationInfo;
import com.selterel.basedomain.entity.Notifications;
import com.selterel.basedomain.entity.PollMsgBean;
import com.selterel.basedomain.entity.UserBean;
import com.selterel.basedomain.entity.clean.LiveRoomInfo;
import com.selterel.basedomain.entity.clean.PrivateRoom;
import com.selterel.basedomain.entity.clean.RankItem;
import com.selterel.basedomain.entity.clean.RoomActInfo;
import com.selterel.basedomain.entity.clean.SubInfo;
import com.selterel.basedomain.entity.clean.VideoAdvertEntity;
import com.selterel.basedomain.entity.clean.WishInfo;
import com.selterel.livecore.animload.entity.AnimationLoadEntity;
import com.selterel.tga.clean.commonlive.LiveStreamData;
import com.selterel.tga.clean.event.TabRefreshEvent;
import com.selterel.tga.clean.liveroom.view.LiveMediaPlayer;

import java.util.List;

/**
 * What the room's presenter (and the room's message handler) tells the room screen
 * (BaseLiveActivity): the room's info and stream came in or stopped, a message of the room's chat
 * line arrived, and what the room shows for the messages, ranks, notices and dialogs it hears of.
 */
public interface LiveRoomCallback {

    void onLiveRoomInfoLoaded(LiveRoomInfo roomInfo);

    void onStreamDataLoaded(LiveStreamData streamData);

    void onStreamStopped();

    void onPollMessageWithRoom(PollMsgBean pollMsgBean, LiveRoomInfo liveRoomInfo);

    void showMessage(String msg);

    /** The room's info came in for the first time: the room builds its tabs and bars. */
    void initMainData();

    boolean isChatDisabled();

    void showPrivilegeDialog();

    void showPrivilegeDialogWithFlag(boolean isShow);

    void showPluDialog(boolean isLandscapeMode);

    void onPollMessage(PollMsgBean pollMsgBean);

    void onSubChanged(SubInfo info);

    void postEventString(String title);

    LiveMediaPlayer getLiveRoomView();

    void onSuperGiftEvent(int type, PollMsgBean msg);

    void showGiftMessage(PollMsgBean msg, int count);

    void onNotification(Notifications.Notification notification);

    void onNotificationInfo(NotificationInfo info);

    void onKickedOut(long uid, boolean me);

    void handleBan(long userId);

    void onFireBoxUpdate(int roomId, int type, String content);

    void onAnimationLoaded(AnimationLoadEntity data);

    void showAdmissionNotice(UserBean userBean);

    void showHeadLine(PollMsgBean msgBean);

    void onRankListUpdated(boolean isViewList, List<RankItem> items);

    void onRoomActInfo(RoomActInfo roomActInfo);

    void refreshChatList();

    void requestGuardAction();

    void onPrivateRoomChecked(PrivateRoom authority);

    void onMessageBroadcast(PollMsgBean pollMsgBean);

    void showVideoAdvert(VideoAdvertEntity advert);

    /** A chat-line message the room's message handler does not show. */
    void onPollMsgIgnored(PollMsgBean pollMsg);

    /** A chat-line message the room's message handler passed over (e.g. a gift for the gift view). */
    void onPollMsgSkipped(PollMsgBean pollMsgBean);

    void onScreenLockChanged(boolean lock);

    void onPlayerStateChanged(boolean isPlaying, int playWay);

    /** The room's PK state changed. */
    void onFlagChanged(boolean isPk);

    /** A PK message (its type, its JSON) heard on the room's chat line. */
    void onPairReceived(String eventType, String json);

    void onSwitchRoom(String json);

    void onActionCallback(int action, boolean success, String message);

    boolean isAutoPlayBlocked();

    void onDurationChanged(long duration);

    TabRefreshEvent getTabRefreshEvent();

    void onBirthdayMission(BirthdayMissionEntity entity);

    void onWishInfo(WishInfo wishInfo);
}
