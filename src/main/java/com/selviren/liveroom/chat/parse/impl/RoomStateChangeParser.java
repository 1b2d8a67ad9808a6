/*
 * Routes room lifecycle messages by their top-level "type" to one of three listener methods:
 * "roomClose" goes to onClosed, "broadcastEnd" to onEnd and "broadcastStart" to onstart, while any
 * other type is ignored. A numeric time parsed from "msg" goes to the close and end calls.
 * DefaultRoomStateChanged is a stock listener that turns these calls into app events and finishes
 * the Activity it holds on close. parse returns true on every path.
 */
package com.selviren.liveroom.chat.parse.impl;

import android.app.Activity;

import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.chat.record.ChatMessageRecord;
import com.selviren.liveroom.chat.server.BaseChatCallback;
import com.selviren.liveroom.model.RoomModel;

import org.json.JSONException;
import org.json.JSONObject;

public class RoomStateChangeParser extends BaseChatParse<RoomStateChangeParser.RoomStateChangeListener> {

    public interface RoomStateChangeListener extends BaseChatCallback {
        void onClosed(long time);

        void onEnd(String playId, long time);

        void onstart(String title, String gameName, String gameId, String playId, String privateRoomType);
    }

    @Override
    public boolean parse(String data) {
        try {
            JSONObject message = new JSONObject(data);
            // Both "type" and "msg" are required. A missing one throws JSONException, which is
            // swallowed, so no listener method runs.
            String type = message.getString("type");
            JSONObject msg = message.getJSONObject("msg");
            // time falls back to 0 unless "time" is all digits. For example, "1500" gives 1500,
            // while "15s" or a missing "time" gives 0.
            Long time = msg.optString("time") == null || !msg.optString("time").matches("\\d+") ? 0 : Long.valueOf(msg.getString("time"));
            // Without a listener, the message is consumed with no effect.
            if (mParseCallBack == null) {
                return true;
            }
            if ("roomClose".equals(type)) {
                mParseCallBack.onClosed(time);
            } else if ("broadcastEnd".equals(type)) {
                mParseCallBack.onEnd(msg.optString("playId"), time);
            } else if ("broadcastStart".equals(type)) {
                // onstart receives no time, and each argument comes from optString, so a missing
                // key arrives as "".
                mParseCallBack.onstart(msg.optString("title"), msg.optString("gameName"), msg.optString("gameId"), msg.optString("playId"), msg.optString("privateRoomType"));
            }
        } catch (JSONException ignored) {
        }
        return true;
    }

    /**
     * Start and end post chat records and room events through Event, and close finishes the held
     * Activity.
     */
    public static class DefaultRoomStateChanged implements RoomStateChangeListener {
        public Activity mActivity;

        public DefaultRoomStateChanged(Activity activity) {
            mActivity = activity;
        }

        @Override
        public void onstart(String title, String gameName, String gameId, String playId, String privateRoomType) {
            // Events fire in a fixed order. "room_start_live" goes first, then
            // "action_room_enter_success" with a null payload. Last comes a chat record typed
            // "type_room_changed_start" under "action_chat_message_update".
            Event.dispatchCustomEvent("room_start_live");
            Event.dispatchCustomEvent("action_room_enter_success", null);
            ChatMessageRecord chatMessageRecord = new ChatMessageRecord();
            chatMessageRecord.chatType = "type_room_changed_start";
            Event.dispatchCustomEvent("action_chat_message_update", chatMessageRecord);
        }

        @Override
        public void onEnd(String playId, long time) {
            ChatMessageRecord endChat = new ChatMessageRecord();
            endChat.chatType = "type_room_changed_end";
            // When room info exists, its stream URI is blanked before the end chat record and
            // "room_end_live" are dispatched.
            if (RoomModel.getInstance().getRoomInfoRecord() != null) {
                RoomModel.getInstance().getRoomInfoRecord().setStreamUri("");
            }
            Event.dispatchCustomEvent("action_chat_message_update", endChat);
            Event.dispatchCustomEvent("room_end_live");
        }

        @Override
        public void onClosed(long time) {
            // mActivity is public and may be null, so finish is called only when an Activity is
            // present.
            if (mActivity != null) {
                mActivity.finish();
            }
        }
    }
}
