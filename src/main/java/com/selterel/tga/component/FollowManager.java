package com.selterel.tga.component;

import com.selterel.tga.net.api.ApiCallback;
import com.selterel.tga.net.api.ApiClient;

import java.util.Map;

import retrofit2.Response;

/**
 * Follows and unfollows a room's host for the older screens, and checks whether the signed-in user
 * follows it. The listener hears when a request starts and ends (buttons wait meanwhile) and the
 * state that came back.
 */
public class FollowManager {

    public interface FollowListener {
        void onFollowStateChanged(boolean subscribe, int roomId, int fansCount);

        void onRequestStart();

        void onRequestEnd();
    }

    private FollowListener followListener;

    public void setFollowListener(FollowListener followListener) {
        this.followListener = followListener;
    }

    public void checkFollow(String roomId) {
        ApiClient.getInstance().getSubscribeState(roomId, callback());
    }

    public void follow(String roomId) {
        start();
        ApiClient.getInstance().subscribeRoom(roomId, true, callback());
    }

    public void unfollow(String roomId) {
        start();
        ApiClient.getInstance().subscribeRoom(roomId, false, callback());
    }

    private void start() {
        if (followListener != null) followListener.onRequestStart();
    }

    private ApiCallback<Map<String, Object>> callback() {
        return new ApiCallback<Map<String, Object>>() {
            @Override
            public void success(Map<String, Object> data, Response response) throws Exception {
                super.success(data, response);
                if (followListener == null) return;
                followListener.onRequestEnd();
                if (data != null && data.get("hasSub") != null) {
                    followListener.onFollowStateChanged(Boolean.TRUE.equals(data.get("hasSub")),
                            number(data.get("roomId")), number(data.get("subCount")));
                }
            }

            @Override
            public void failure(int status, Object error) throws Exception {
                super.failure(status, error);
                if (followListener != null) followListener.onRequestEnd();
            }
        };
    }

    private static int number(Object value) {
        if (value instanceof Number) return ((Number) value).intValue();
        try {
            return value == null ? 0 : Integer.parseInt(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
