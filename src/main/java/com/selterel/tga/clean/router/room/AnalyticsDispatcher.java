package com.selterel.tga.clean.router.room;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.selterel.tga.activity.QtWebViewActivity;
import com.selterel.tga.clean.event.QuickActionEvent;
import com.selterel.tga.clean.liveroom.QtLiveActivity;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.utils.android.LogUtil2;

import org.greenrobot.eventbus.EventBus;

/**
 * Carries out a tap on an ad, banner, push or deep link: reports it, opens what it points at and,
 * when the tap carries a uuid, answers with a QuickActionEvent telling whether a screen opened.
 */
public class AnalyticsDispatcher {

    /** The type the discover tab's lists give their rooms: a show room, opened in the show-room module. */
    public static final String SHOW_ROOM = "6";

    public static boolean dispatch(RoomJumpParams params) {
        if (params == null) return false;
        Analytics.report(TextUtils.isEmpty(params.action) ? "jump" : params.action, "dispatch",
                new Analytics.ReportParams()
                        .put("id", params.id)
                        .put("url", params.url)
                        .put("room", params.roomId)
                        .build()
                        .toString());
        boolean jumped = TextUtils.isEmpty(params.url) && !TextUtils.isEmpty(params.roomId)
                ? openRoom(params) : open(params.context, params.url);
        if (params.uuid != null) {
            EventBus.getDefault().post(new QuickActionEvent(params.uuid, jumped));
        }
        return jumped;
    }

    public static boolean dispatchUrl(Context context, String url) {
        return dispatch(new RoomJumpParams.AnalyticsEventBuilder().setContext(context).setUrl(url).build());
    }

    public static boolean jumpToRoom(int roomId, Context context) {
        return dispatch(new RoomJumpParams.AnalyticsEventBuilder().setContext(context)
                .setRoomId(String.valueOf(roomId)).build());
    }

    /**
     * A room id opens the watching room, with the cover to show while it connects and the list's
     * refresh event from the payload.
     */
    static boolean openRoom(RoomJumpParams params) {
        if (params.context == null) return false;
        int roomId;
        try {
            roomId = Integer.parseInt(params.roomId.trim());
        } catch (NumberFormatException e) {
            return false;
        }
        EventPayload payload = params.payload;
        if (SHOW_ROOM.equals(params.type)) return openShowRoom(params, roomId, payload);
        Intent intent = QtLiveActivity.getInstance().withRoomId(roomId)
                .withCoverUrl(payload != null ? payload.getCover() : null)
                .withEvent(payload != null ? payload.getRefreshEvent() : null)
                .buildIntent(params.context).putExtra("roomId", roomId);
        if (!(params.context instanceof Activity) || params.newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        params.context.startActivity(intent);
        return true;
    }

    /** The show room, with the stream and picture the list had and the list's refresh event's id. */
    static boolean openShowRoom(RoomJumpParams params, int roomId, EventPayload payload) {
        Intent intent = new Intent(params.context, com.selviren.liveroom.room.activity.LiveActivity.class)
                .putExtra("roomId", roomId).putExtra("gameId", params.gameId);
        if (payload != null) {
            intent.putExtra("videoCover", payload.getSnapshot()).putExtra("streamId", payload.getStreamId())
                    .putExtra("streamType", payload.getStreamTypes());
            if (payload.getRefreshEvent() != null) intent.putExtra("selterelEventID", payload.getRefreshEvent().getUUID());
        }
        if (!(params.context instanceof Activity) || params.newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        params.context.startActivity(intent);
        return true;
    }

    /**
     * Web addresses open in the app's web page; other addresses open through the screen that
     * handles them on the device. Nothing opens without a context or address.
     */
    static boolean open(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) return false;
        try {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                if (context instanceof Activity) {
                    QtWebViewActivity.getInstance().setUrl2(url).start(context);
                } else {
                    context.startActivity(QtWebViewActivity.getInstance().setUrl2(url).createIntent(context)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
                return true;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) == null) return false;
            context.startActivity(intent);
            return true;
        } catch (RuntimeException e) {
            LogUtil2.error(e);
            return false;
        }
    }
}
