/*
 * Turns raw device-orientation degrees from an OrientationEventListener into four screen rotations
 * (0, 90, 180, 270). A change is reported to the RotationListener only when the tilt is less than
 * 15 degrees from a right angle, the sector differs from the last reported one,
 * CommentListAdapter.isRotationEnabled passes and 800 ms have passed since the last report. In
 * locked mode only 90 and 270 are reported, and only while the configuration is not portrait.
 * Events arrive only between enable and disable.
 */
package com.selterel.livearch.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.view.OrientationEventListener;

/**
 * 屏幕旋转控制
 */

public class OrientationControl {

    private OrientationEventListener orientationListener;
    private RotationListener listener;
    /**
     * -2 means no reading yet. It differs from -1, so the first event after construction is
     * handled; disable sets -1, so the first event after a re-enable only primes this value.
     */
    private volatile int currentOrientation = -2;
    // 是否锁定旋转状态
    private volatile boolean lockedMode = false;
    private boolean autoRotateEnabled = true;
    private int lastOrientation;
    private long lastChangeTime;

    public OrientationControl(final Context context) {
        orientationListener = new OrientationEventListener(context) {

            @Override
            public void onOrientationChanged(int orientation) {
                int lastRotation = currentOrientation;
                currentOrientation = toRotation(orientation);
                // Both the previous and the new sector must be known. A reading of
                // ORIENTATION_UNKNOWN maps to -1 in toRotation and stops here.
                if (lastRotation != -1 && currentOrientation != -1 && currentOrientation != OrientationEventListener.ORIENTATION_UNKNOWN) {
                    // lastOrientation holds the raw degrees of the last report and starts at 0, so
                    // before any report sector 0 counts as already reported.
                    int lastOrientationRotate = toRotation(lastOrientation);
                    if (lastOrientationRotate == currentOrientation) return;
                    // Example: 80 degrees maps to sector 90 and lies within 75..105, so it can
                    // report. 60 degrees also maps to 90 but is rejected until the tilt gets
                    // closer.
                    if (isNearRightAngle(orientation) && CommentListAdapter.isRotationEnabled(context) &&
                            (lastChangeTime <= 0 || System.currentTimeMillis() - lastChangeTime >= 800)
                            && listener != null) {
                        if (lockedMode) {
                            if (autoRotateEnabled) {  // 锁定模式下，仅当开启自动旋转才会生效
                                boolean notPortrait = context != null && context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT;
                                if ((notPortrait && currentOrientation == 270) || (notPortrait && currentOrientation == 90)) {
                                    listener.onRotate(currentOrientation);
                                    lastChangeTime = System.currentTimeMillis();
                                    lastOrientation = orientation;
                                }
                            }
                        } else {
                            if (currentOrientation == 270) {
                                listener.onRotate(270);
                            } else if (currentOrientation == 90) {
                                listener.onRotate(90);
                            } else if (currentOrientation == 0) {
                                listener.onRotate(0);
                            } else if (currentOrientation == 180) {
                                listener.onRotate(180);
                            }
                            // Time and degrees are recorded on every report, which feeds the 800
                            // ms gate and the same-sector check.
                            lastChangeTime = System.currentTimeMillis();
                            lastOrientation = orientation;
                        }
                    }
                }

            }
        };

    }

    public void setListener(RotationListener listener) {
        this.listener = listener;
    }

    /**
     * 设置锁定状态
     * @param locked true 锁定 false 不锁定
     */
    public void setLocked(boolean locked) {
        this.lockedMode = locked;
    }

    /**
     * 将屏幕旋转角度转换为View的旋转角度
     * @param orientation 角度值
     * @return 调整后的值
     */
    private int toRotation(int orientation) {
        int rotation = -1;
        // Sectors are 90 degrees wide and centred on the right angles, e.g. 44 gives 0 and 45
        // gives 90. Values outside 0..359 give -1.
        if ((orientation >= 315 && orientation <= 359) || (orientation >= 0 && orientation < 45)) {
            rotation = 0;
        } else if (orientation >= 45 && orientation < 135) {
            rotation = 90;
        } else if (orientation >= 135 && orientation < 225) {
            rotation = 180;
        } else if (orientation >= 225 && orientation < 315) {
            rotation = 270;
        }

        return rotation;

    }

    /**
     * 判断角度是否接近直角
     * @param orientation 角度值
     * @return true 已接近直角 false 未达到
     */
    private boolean isNearRightAngle(int orientation) {
        return (orientation > 345 && orientation <= 359) || (orientation >= 0 && orientation < 15) // 0
                || (orientation > 75 && orientation < 105) // 90
                || (orientation > 165 && orientation < 195) // 180
                || (orientation > 255 && orientation < 285); // 270
    }

    public interface RotationListener {
        void onRotate(int angle);
    }


    public void enable() {
        // Listening starts only if the device can detect orientation; otherwise no events arrive.
        if (orientationListener != null && orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        }
    }

    public void disable() {
        if (orientationListener != null) {
            orientationListener.disable();
            currentOrientation = -1;
        }
    }

}
