/*
 * Keeps the activity's requested screen orientation and a player's rotation in step with the
 * angles an OrientationHelper reports. The constructor casts the context to an Activity and
 * attaches an unlocked helper. The helper's listener receives a media play mode and an angle, may
 * request landscape or portrait, and then always calls applyOrientation. That method sets the
 * helper's media play mode from the angle and, when a player is present in ROTATABLE mode, picks
 * its rotation.
 */
package com.selterel.tga.clean.suipairoom.player;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

import cn.calvavel.player.PlayerConfig;
import cn.calvavel.player.util.OrientationHelper;

import com.selterel.utils.android.Logger;

public class SuipaiPlayerOrientationController {
    private SuipaiPlayer player;
    private OrientationHelper orientationHelper;
    private Activity activity;

    public SuipaiPlayerOrientationController(Context context){
        // The context must be an Activity, or this cast throws ClassCastException.
        activity = (Activity) context;
        setupOrientationHelper();
    }

    private void setupOrientationHelper() {
        orientationHelper = new OrientationHelper();
        orientationHelper.attach(activity);
        orientationHelper.setLocked(false);
        orientationHelper.setListener(orientationListener);
    }

    OrientationHelper.OrientationListener orientationListener = new OrientationHelper.OrientationListener() {
        @Override
        public void onMessage(String message) {
            super.onMessage(message);
            Logger.d("CameraLiveActivity||" + message);
        }

        @Override
        public void onOrientationChanged(int mediaPlayMode, int orientation) {
            Logger.d("onOrientation:mediaPlayMode:" + mediaPlayMode + "orientation:" + orientation);
            // The listener compares the activity's current configuration with the reported mode,
            // so it requests a change only when the two disagree.
            int currentOrientation = activity.getResources().getConfiguration().orientation;
            // Mode 0 on a portrait screen requests landscape: angle 90 gives reverse landscape,
            // any other angle gives normal landscape. Mode 1 on a landscape screen requests
            // portrait. Every other combination leaves the request unchanged.
            if (mediaPlayMode == 0) {
                if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
                    if (orientation == 90) {

                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    } else {

                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }

                }
            } else if (mediaPlayMode == 1) {
                if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {

                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
            // This runs even when no orientation was requested, so the helper's mode and the
            // player's rotation still follow the reported angle.
            applyOrientation(orientation);
        }
    };

    /**
     * 横竖屏切换时旋转图片
     *
     * @param orientation
     */
    public void applyOrientation(int orientation) {
        // Portrait angles set media play mode 1 and all other angles set 0, the same codes the
        // listener branches on.
        if (orientationHelper != null) {
            if (isPortrait(orientation)) {
                Logger.d("onConfigurationChanged：竖屏");
                orientationHelper.setMediaPlayMode(1);
            } else {
                orientationHelper.setMediaPlayMode(0);
                Logger.d("onConfigurationChanged：横屏");
            }
        }

        if (player == null)
            return;
        boolean isLandscape = player.isLandscape();
        Logger.info("isLandscape=" + isLandscape);
        // The rotation is cleared first, so a player that is not ROTATABLE keeps the reset
        // rotation.
        player.resetRotation();

        if (player.getPlayMode() == PlayerConfig.PlayMode.ROTATABLE) {
            // Example: angle 90 with a landscape player gives 180. Angle 270, or any non-portrait
            // angle other than 90, with a non-landscape player gives 90. A portrait angle gives
            // 270 for a landscape player and 0 otherwise.
            if (isPortrait(orientation)) {
                player.setRotation(isLandscape ? 270 : 0);
            } else {
                if (orientation == 90) {
                    player.setRotation(isLandscape ? 180 : 270);
                } else {
                    player.setRotation(isLandscape ? 0 : 90);
                }
            }
        }
    }

    private boolean isPortrait(int orientation) {
        // Only exact 0 and 180 count as portrait. Any other value, such as 45 or -1, takes the
        // landscape branches above.
        return orientation == 0 || orientation == 180;
    }
}
