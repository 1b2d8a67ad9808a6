package com.selterel.tga.component;

import android.os.Handler;
import android.os.Looper;

import com.selterel.tga.logic.message.SuipaiRoomInfoInterface;
import com.selterel.tga.net.api.ApiCallback;
import com.selterel.tga.net.api.ApiClient;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * While the host is live, asks every minute for the room's feed (how active the room is, the followed rooms
 * that went live since) and hands it to the room's screen.
 */
public class RecordReporter {

    private static final long PERIOD_MS = 60 * 1000;

    private final SuipaiRoomInfoInterface callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int roomId;
    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            fetchFeed();
            handler.postDelayed(this, PERIOD_MS);
        }
    };

    public RecordReporter(SuipaiRoomInfoInterface callback) {
        this.callback = callback;
    }

    public void start(int roomId) {
        this.roomId = roomId;
        handler.removeCallbacks(poll);
        handler.post(poll);
    }

    public void stop() {
        handler.removeCallbacks(poll);
    }

    private void fetchFeed() {
        ApiClient.getInstance().getLiveFeed(roomId, new ApiCallback<String>() {
            @Override
            public void success(String body, Response response) throws Exception {
                super.success(body, response);
                JSONObject feed = new JSONObject(body);
                JSONArray rooms = feed.optJSONArray("rooms");
                String[] names = new String[rooms == null ? 0 : rooms.length()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = rooms.getString(i);
                }
                callback.onFeedCallback(feed.optInt("flag"), feed.optInt("activity"), feed.optInt("newCount"), names);
            }
        });
    }
}
