package com.selterel.tga.clean.SuiPaiLive;

import com.selterel.basedomain.entity.LivingRoomInfo;
import com.selterel.tga.component.FollowManager;
import com.selterel.tga.component.LoginHelper;

/**
 * Follows and unfollows the camera room's host through the older screens' follow manager; the
 * state is checked when the room is joined. INVALID_VALUE as the result: not signed in.
 */
public class SubscribePresenter implements RoomAware {

    public static final int INVALID_VALUE = -1;

    private final SuiPaiLiveView view;
    private final FollowManager followManager = new FollowManager();

    public SubscribePresenter(final SuiPaiLiveView view) {
        this.view = view;
        followManager.setFollowListener(new FollowManager.FollowListener() {
            @Override
            public void onFollowStateChanged(boolean subscribe, int roomId, int fansCount) {
                view.onSubscribeResult(subscribe, 1, fansCount);
            }

            @Override
            public void onRequestStart() {
            }

            @Override
            public void onRequestEnd() {
            }
        });
    }

    @Override
    public void joinRoom(int roomId, LivingRoomInfo roomInfo) {
        refreshSubscribe(String.valueOf(roomId));
    }

    public void refreshSubscribe(String roomId) {
        if (LoginHelper.isLogin()) followManager.checkFollow(roomId);
    }

    public void subscribe(String roomId) {
        if (signedIn()) followManager.follow(roomId);
    }

    public void unsubscribe(String roomId) {
        if (signedIn()) followManager.unfollow(roomId);
    }

    private boolean signedIn() {
        if (!LoginHelper.isLogin()) view.onSubscribeResult(false, INVALID_VALUE, INVALID_VALUE);
        return LoginHelper.isLogin();
    }
}
