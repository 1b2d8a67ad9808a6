package com.selterel.tga.component;

import com.selterel.tga.net.api.ApiCallback;
import com.selterel.tga.net.api.ApiClient;

import org.json.JSONObject;

import retrofit2.Response;

/**
 * A room's follow state: follows, unfollows and asks whether the signed-in user follows the room's host, and hands
 * the answer (followed, the host's follower count) to its listener.
 */
public class RoomPanel {

    public interface RoomPanelListener {
        /** flag -1: not signed in (status and count then say nothing); subCnt -1: the count is not known. */
        void onFollowStatus(boolean status, int flag, int subCnt);

        void onFollowStart();

        void onFollowFinish();
    }

    private RoomPanelListener listener;

    public void setListener(RoomPanelListener listener) {
        this.listener = listener;
    }

    public void follow(String roomId) {
        if (signedIn()) {
            ApiClient.getInstance().subscribeRoom(roomId, true, new StateCallback());
        }
    }

    public void unfollow(String roomId) {
        if (signedIn()) {
            ApiClient.getInstance().subscribeRoom(roomId, false, new StateCallback());
        }
    }

    public void checkFollow(String roomId) {
        if (signedIn()) {
            ApiClient.getInstance().getSubscribeState(roomId, new StateCallback());
        }
    }

    private boolean signedIn() {
        if (listener == null) {
            return false;
        }
        if (!LoginHelper.isLogin()) {
            listener.onFollowStatus(false, -1, -1);
            return false;
        }
        listener.onFollowStart();
        return true;
    }

    private class StateCallback extends ApiCallback<String> {
        @Override
        public void success(String data, Response response) throws Exception {
            JSONObject state = new JSONObject(data);
            if (listener != null) {
                listener.onFollowStatus(state.optBoolean("hasSub"), 1, state.optInt("subCount", -1));
                listener.onFollowFinish();
            }
        }

        @Override
        public void failure(int status, Object error) throws Exception {
            if (listener != null) {
                if (status == 401) {
                    listener.onFollowStatus(false, -1, -1);
                }
                listener.onFollowFinish();
            }
        }
    }
}
