package com.selterel.tga.clean.suipairoom.main;

import com.selterel.basedomain.entity.Notifications;
import com.selterel.basedomain.entity.PollMsgBean;
import com.selterel.basedomain.entity.RoomAdvertEntity;
import com.selterel.basedomain.entity.UserBean;
import com.selterel.basedomain.entity.clean.RoomOnlineUser;
import com.selterel.tga.clean.base.mvp.MvpView;

/**
 * The phone-camera room's main panel (SuipaiMainPanelFragment): what its presenter hands it of the
 * room's messages, gifts, viewers, notices and live state.
 */
public interface SuipaiMainView extends MvpView {

    void receiveMessage(PollMsgBean pollMsgBean);

    void showGiftMessage(PollMsgBean pollMsgBean, int tabIndex);

    void updateOnlineUser(RoomOnlineUser onlineUsers);

    void dispatchSuperGift(int t, PollMsgBean pollMsgBean);

    void onLiveStart();

    void onLiveResume();

    void onLivePause();

    void clearLwfAnim();

    void showGuideView();

    void showNotification(Notifications.Notification notification);

    void showAdvert(RoomAdvertEntity advert);

    void showToast(String msg);

    void dispatchSuperGiftType(int type, PollMsgBean pollMsgBean);

    void setPlayTime(long time, boolean needRecord);

    void showConsumeNotification(PollMsgBean pollMsgBean);

    void showEnterRoom(UserBean userBean);
}
