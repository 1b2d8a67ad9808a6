/*
 * Routes a tapped Stream to a screen. A single stream opens either the camera live activity or the
 * generic room-jump dispatcher, chosen by its tag. A stream list opens either the all-streams list
 * or the suipai launcher, chosen by its template. A null stream, a null template or an
 * unrecognised template does nothing.
 */
package com.selterel.tga.logic;

import android.content.Context;
import android.text.TextUtils;

import com.selterel.tga.clean.hometab.newstreams.AllStreamRCSActivity;
import com.selterel.tga.clean.hometab.suipai.SuipaiLauncher;
import com.selterel.tga.clean.router.room.AnalyticsDispatcher;
import com.selterel.tga.clean.router.room.EventPayload;
import com.selterel.tga.clean.router.room.RoomJumpParams;
import com.selterel.tga.db.Stream;
import com.selterel.tga.utils.StringUtil;

public class UIHelper {

    /**
     * A "suipai" tag goes straight to MediaPlayerManager with the channel id converted to an int,
     * passing 0 as the fallback. Every other tag is handed to AnalyticsDispatcher with the id as a
     * string, the domain, and the preview as the cover.
     */
    public static void startStream(Context context, Stream stream) {
        if (stream == null)
            return;
        if ("suipai".equals(stream.getTag())) {
            MediaPlayerManager.startCameraLiveActivity(
                    context
                    , StringUtil.String2Integer(stream.getChanelId(), 0)
                    , stream.getPreview());
        } else {
            EventPayload payload = new EventPayload();
            payload.setCover(stream.getPreview());
            AnalyticsDispatcher.dispatch(new RoomJumpParams.AnalyticsEventBuilder().setContext(context)
                    .setRoomId(stream.getChanelId())
                    .setDomain(stream.getDomain())
                    .setPayload(payload).build());
        }
    }


    public static void startStreamListForClean(Context context, Stream stream) {

    }

    public static void startStreamList(Context context, Stream stream) {
        if(stream == null) return;
        String template = stream.getTemplate();
        String gameCode = stream.getGameId();
        String gameDataCode = stream.getSortby();
        if(template == null)
            return;
        // Both list templates open the same screen. Example: "threeTabList" with an empty game
        // title opens AllStreamRCSActivity titled with the channel name and given the game id.
        if ("oneTabList".equals(template) || "threeTabList".equals(template)) {
            String title = stream.getGameTitle();
            AllStreamRCSActivity.start(context, TextUtils.isEmpty(title) ? stream.getChanelName() : title, null, gameCode);

        } else if ("suipai".equals(template)) {
            SuipaiLauncher
                    .navigator()
                    .start(context);
        }
    }
}
