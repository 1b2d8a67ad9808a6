/*
 * Chooses which activity opens a live camera stream or a recorded camera video, based on the
 * "player_type" string stored in SharedPrefs. It also builds and starts the Intent for that
 * activity. Both class lookups read the preference on every call. When the stored type has no
 * entry in the map, they fall back to the DEFAULT_PLAYER entry, so with the current tables every
 * type resolves to the "android_qn" activities. Extras carry the room or video id and, when
 * present, a preview URL.
 */
package com.selterel.tga.logic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.selterel.tga.activity.CameraLiveActivity;
import com.selterel.tga.data.cache.SharedPrefs;
import com.selterel.tga.activity.BaseCameraVideoActivity;
import com.selterel.tga.activity.QNCameraVideoActivity;
import com.selterel.tga.clean.event.TabRefreshEvent;
import com.selterel.tga.net.ApiKeys;
import com.selterel.utils.android.Logger;
import com.selterel.utils.android.ObjectUtils;

import java.util.HashMap;
import java.util.Map;

public class MediaPlayerManager {

    public static final String QN_PLAYER = "android_qn";
    public static final String KSY_PLAYER = "android_ksy";
    public static final String DEFAULT_PLAYER = QN_PLAYER;

    /**
     * Maps a player type to its live-room activity; only the static block fills it, and only under
     * the "android_qn" key.
     */
    private static Map<String, Class<? extends Activity>> cameraLivClazzMap = new HashMap<>();
    private static Map<String, Class<? extends Activity>> videoClazzMap = new HashMap<>();

    static {
        cameraLivClazzMap.put("android_qn", CameraLiveActivity.class);

        videoClazzMap.put("android_qn", QNCameraVideoActivity.class);
    }

    public static void startCameraLiveActivity(Context context, int astId, String previewUrl) {
        startCameraLiveActivity(context, null, astId, previewUrl);
    }

    /**
     * A non-null event rides along under TabRefreshEvent.TAG. A null or empty preview URL adds no
     * preview key at all, so the started activity sees no such extra.
     */
    public static void startCameraLiveActivity(Context context,TabRefreshEvent event, int astId, String previewUrl) {
        Intent intent = new Intent(context, getCurrentCameraLiveClazz(context));
        intent.putExtra(ApiKeys.EXTRA_ROOM_ID, astId);
        if(!TextUtils.isEmpty(previewUrl))
            intent.putExtra(ApiKeys.EXTRA_PREVIEW, previewUrl);
        if(!ObjectUtils.isNull(event)){
            intent.putExtra(TabRefreshEvent.TAG, event);
        }
        context.startActivity(intent);
    }

    public static void startCameraVideoActivity(Context context, int videoId, String astId, String previewUrl) {
        Intent intent = new Intent(context, getCurrentCameraVideoClazz(context));
        intent.putExtra(ApiKeys.EXTRA_VIDEO_ID, videoId);
        // Unlike the live path, the id here is passed as a String extra, while the video id stays
        // an int.
        intent.putExtra(ApiKeys.EXTRA_AST_ID, astId);
        if(!TextUtils.isEmpty(previewUrl))
            intent.putExtra(ApiKeys.EXTRA_PREVIEW, previewUrl);
        context.startActivity(intent);
    }

    public static Class<? extends Activity> getCurrentCameraLiveClazz(Context context) {
        String type = SharedPrefs.getString(context, "player_type", DEFAULT_PLAYER);
        Logger.debug("---type default player is " + DEFAULT_PLAYER);
        // Example: a stored "android_ksy" has no key in the map, so this returns the class under
        // "android_qn", CameraLiveActivity.
        return cameraLivClazzMap.containsKey(type) ? cameraLivClazzMap.get(type) : cameraLivClazzMap.get(DEFAULT_PLAYER);
    }

    public static Class<? extends BaseCameraVideoActivity> getCurrentCameraVideoClazz(Context context) {
        String type = SharedPrefs.getString(context, "player_type", DEFAULT_PLAYER);
        // Same lookup and fallback as the live variant. The cast to the narrower
        // BaseCameraVideoActivity type is unchecked at run time because of type erasure.
        return videoClazzMap.containsKey(type) ? (Class<? extends BaseCameraVideoActivity>) videoClazzMap.get(type) : (Class<? extends BaseCameraVideoActivity>) videoClazzMap.get(DEFAULT_PLAYER);
    }

    public static String getCurrentPlayerType(Context context) {
        return SharedPrefs.getString(context, "player_type", DEFAULT_PLAYER);
    }

    /**
     * Compares the stored string, not the resolved class. A stored "android_ksy" gives false here
     * even though both activity lookups fall back to the QN classes.
     */
    public static boolean isQnPlayer(Context context) {
        return QN_PLAYER.equals(SharedPrefs.getString(context, "player_type", DEFAULT_PLAYER));
    }
}
