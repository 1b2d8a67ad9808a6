/*
 * Reports playback and room analytics events through MobclickAgent, using the application context
 * from App. A lazily created single instance keeps one reusable attribute map. Each map-based
 * event first empties it with clear(), then fills it and sends it, so attributes from one event
 * never carry over into the next. Events that carry only an ID go through onEvent, which also
 * writes the ID to the debug log.
 */
package com.selterel.tga.utils;

import android.text.TextUtils;

import cn.calvavel.player.util.UrlUtils;

import com.selterel.tga.clean.app.App;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.StringUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class UMEvent implements IUMEvent {

    /**
     * Created on the first getInstance call and returned by every later call.
     */
    private static UMEvent event;

    /**
     * Shared by every map-based event and emptied by clear() before each use.
     */
    private Map<String, String> tempMap = new HashMap<>();

    private UMEvent() {
    }

    public static UMEvent getInstance() {
        if (event == null) {
            event = new UMEvent();
        }
        return event;
    }

    private void onEvent(String eventID) {
        MobclickAgent.onEvent(App.getInstance().getApplicationContext(), eventID);
        LogUtil2.d("UMEvent:" + eventID);
    }

    @Override
    public void onEventWSPlayType(String type, String url) {
        // The event ID is built as "WSPlayType ," followed by type, a comma and the formatted url,
        // so every distinct type and URL pair becomes its own event ID.
        onEvent(StringUtil.concat(new Object[]{"WSPlayType ,", type + "," + UrlUtils.format(url)}));
    }

    @Override
    public void onEventLiveEnd(String roomId) {
        // roomId is sent as the event's label, not as a map attribute.
        MobclickAgent.onEvent(App.getInstance().getApplicationContext(), "eid_live_end_v3_1", roomId);
    }

    @Override
    public void onEventDnsPlay(byte result, String errorMsg) {
        clear();
        try {
            // Only result 1 counts as success. Any other byte, such as 0 or 2, is sent as "fail"
            // with an errorMsg attribute, which is "unknown" when errorMsg is null.
            tempMap.put("result", result == 1 ? "success" : "fail");
            if (result != 1) {
                tempMap.put("errorMsg", errorMsg == null ? "unknown" : errorMsg);
            }
            println();
            MobclickAgent.onEvent(App.getInstance().getApplicationContext(), "CachedUrlPlayResult", tempMap);

        } catch (Exception e) {
            // Errors while building or sending the event are printed and not passed on to the
            // caller.
            e.printStackTrace();
        }
    }

    @Override
    public void onEventRoomAppStatusV2(String roomid) {
        clear();
        // A null or empty roomid sends nothing, though the map has still been cleared.
        if (!TextUtils.isEmpty(roomid)) {
            tempMap.put("RoomAppStatusV2 IP", roomid);
            MobclickAgent.onEvent(App.getInstance().getApplicationContext(), "retry_AppStatus", tempMap);
        }
    }

    private void clear() {
        // Recreates the map if it is null, so put() after clear() always has a map to use.
        if (tempMap == null) {
            tempMap = new HashMap<>();
        }
        tempMap.clear();
    }

    private void println() {
        if (tempMap != null) {
            LogUtil2.d("UMEvent--" + tempMap.toString());
        }
    }


    /**
     * String codes for player failure categories.
     */
    public interface UmCode {
        String PLUUnknown = "unknown";
        String PLUPlayErrorTimeout = "player_timeout";
        String PLUPlayErrorEnded = "player_end";
        String PLUPlayErrorFormatNotSupported = "player_error_format";
        String PLUPlayErrorInternalError = "player_error";
    }
}
