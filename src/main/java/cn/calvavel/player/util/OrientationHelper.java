package cn.calvavel.player.util;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * Follows the phone's turning by its sensor and tells the listener the side it now stands on (0
 * upright, 90 or 270 on a side; upside down is left alone) with the play mode that side asks for
 * (1 portrait, 0 landscape). A turn that keeps the play mode the screen is in (setMediaPlayMode)
 * is told only for a change of landscape side.
 */
public class OrientationHelper {

    public interface OnOrientationListener {
        void onOrientation(int mediaPlayMode, int orientation);
    }

    private OrientationEventListener sensor;
    private OnOrientationListener listener;
    private int mediaPlayMode = 1;
    private int orientation = 0;

    public void init(Context context) {
        sensor = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int degrees) {
                if (degrees != ORIENTATION_UNKNOWN) {
                    onSide((degrees + 45) / 90 % 4 * 90);
                }
            }
        };
    }

    private void onSide(int side) {
        if (side == 180 || side == orientation) {
            return;
        }
        orientation = side;
        int mode = side == 0 ? 1 : 0;
        if ((mode != mediaPlayMode || mode == 0) && listener != null) {
            listener.onOrientation(mode, side);
        }
    }

    public void setListener(OnOrientationListener listener) {
        this.listener = listener;
    }

    public void setMediaPlayMode(int mediaPlayMode) {
        this.mediaPlayMode = mediaPlayMode;
    }

    public void enable() {
        if (sensor != null && sensor.canDetectOrientation()) {
            sensor.enable();
        }
    }

    public void disable() {
        if (sensor != null) {
            sensor.disable();
        }
    }

    public void release() {
        disable();
        sensor = null;
    }
}
