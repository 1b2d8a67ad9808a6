package cn.calvavel.player.util;

import android.app.Activity;
import android.view.OrientationEventListener;

import cn.calvavel.player.listener.PlayerEventListener;

/**
 * Follows how a player screen's phone is held: while auto-rotation is on and the screen resumed, each turn
 * to another quarter (0, 90, 180, 270 degrees) is told to the listener with the screen mode the screen is
 * in (0 landscape, 1 portrait).
 */
public class PlayerHelper {

    /** Hears the player's errors and the phone's turns. */
    public abstract static class PlayerOrientationListener extends PlayerEventListener {
        public void onOrientation(int mediaPlayMode, int screenOrientation) {
        }
    }

    private OrientationEventListener orientationListener;
    private PlayerOrientationListener listener;
    private boolean autoRotate = true;
    private boolean resumed;
    private int screenMode = 1;
    private int orientation = -1;

    public void attach(Activity activity) {
        orientationListener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int degrees) {
                if (degrees == ORIENTATION_UNKNOWN) {
                    return;
                }
                int quarter = (degrees + 45) / 90 % 4 * 90;
                if (quarter != orientation) {
                    orientation = quarter;
                    if (listener != null) {
                        listener.onOrientation(screenMode, quarter);
                    }
                }
            }
        };
        update();
    }

    public void setPlayerListener(PlayerOrientationListener listener) {
        this.listener = listener;
    }

    public void setAutoRotate(boolean autoRotate) {
        this.autoRotate = autoRotate;
        update();
    }

    /** 0: landscape, 1: portrait. */
    public void setScreenMode(int screenMode) {
        this.screenMode = screenMode;
    }

    public void resume() {
        resumed = true;
        update();
    }

    public void pause() {
        resumed = false;
        update();
    }

    public void release() {
        pause();
        orientationListener = null;
    }

    private void update() {
        if (orientationListener != null) {
            if (autoRotate && resumed) {
                orientationListener.enable();
            } else {
                orientationListener.disable();
            }
        }
    }
}
