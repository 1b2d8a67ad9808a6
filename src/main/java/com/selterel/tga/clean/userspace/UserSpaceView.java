package com.selterel.tga.clean.userspace;

import com.selterel.basedomain.entity.clean.ClockInEntity;
import com.selterel.basedomain.entity.clean.SignHostInfoBean;
import com.selterel.basedomain.entity.clean.UserCardEntity;
import com.selterel.tga.clean.base.mvp.StatusView;

/**
 * A user's space as its presenter feeds it: the user's card, the follow and clock-in results.
 */
public interface UserSpaceView extends StatusView {

    /** isPlaybackPriv: the user has a room, so the space shows its playback tab. */
    void showUserCard(UserCardEntity cardEntity, boolean isRefresh, boolean isPlaybackPriv);

    /** needRetry: there is no such user, so the space closes; else it shows the error view. */
    void onUserCardFailed(boolean needRetry);

    void showSpaceContent();

    void showLoading(boolean loading);

    void onClockIn(ClockInEntity clockInEntity);

    void onClockInFailed(String msg);

    void onFollowSuccess(int followStatus, int fansCount);

    void onFollowFailed(String msg);

    void onUnfollowSuccess(int followStatus, int fansCount);

    void onUnfollowFailed(String msg);

    void showSignHostInfo(SignHostInfoBean bean, boolean isRefresh);

    void onClockInError(Throwable throwable, boolean isPrepare);
}
