/*
 * Tracks device rotation from the accelerometer and tells an OrientationListener when the screen
 * should switch between portrait and landscape. In normal mode, OrientationSensorListener turns
 * each reading into an angle from 0 to 359, or -1 when the device lies too flat. It posts that
 * angle to a main-looper Handler, which maps it to an orientation and reports only changes to the
 * shared portrait flag. toggleOrientation switches the flag by hand and suspends automatic
 * tracking. AccelerometerListener then waits until the device is actually held in the new
 * orientation, and only then restores normal tracking. Callers construct the helper, call enable
 * to start, and call disable to stop both listeners.
 */
package com.selterel.tga.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class OrientationSensorHelper {

    private SensorManager sensorManager;
    private Sensor orientationSensor;
    private SensorManager flipSensorManager;
    private Sensor flipSensor;
    private AccelerometerListener flipListener;
    /**
     * Both listeners read and write the outer portrait flag, so it is the single record of the
     * reported orientation.
     */
    private OrientationSensorListener messageListener;

    /* 横竖屏监听回调接口  */
    private OrientationListener listener;

    /**
     * Message code that the handler uses to pick out angle messages; arg1 carries the angle.
     */
    private final int MSG_ORIENTATION = 888;

    /*  是否是竖屏 */
    private boolean portrait = true;

    /**
     * Runs on the main looper, so listener callbacks arrive on the UI thread whichever thread
     * posted the angle.
     */
    private Handler orientationHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_ORIENTATION:
                    // Each range is open at both ends, so 45, 135, 225, 315, 0 and the untrusted
                    // value -1 match no branch and leave the state as it is.
                    int ax = msg.arg1;
                    if (ax > 45 && ax < 135) {
//                此为反向横屏
                        if (portrait) {
                            // Both landscape directions count as locked and both portrait
                            // directions as unlocked; callbacks fire only when the portrait flag
                            // actually flips, so repeated readings in one range notify once.
                            notifyLocked(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                            portrait = false;
                        }

                    } else if (ax > 135 && ax < 225) {
//               此为反向竖屏
                        if (!portrait) {
                            // Upside-down portrait is reported as plain
                            // SCREEN_ORIENTATION_PORTRAIT.
                            notifyUnlocked(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            portrait = true;
                        }
                    } else if (ax > 225 && ax < 315) {
//               此为正向横屏
                        if (portrait) {
                            notifyLocked(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            portrait = false;
                        }
                    } else if ((ax > 315 && ax < 360) || (ax > 0 && ax < 45)) {
//                此为正向竖屏
                        if (!portrait) {
                            notifyUnlocked(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            portrait = true;
                        }
                    }
                    break;
            }
        }
    };

    public OrientationSensorHelper(Activity activity, OrientationListener listener) {
        this.listener = listener;
        sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        messageListener = new OrientationSensorListener(orientationHandler);
        //翻转手机代码
        flipSensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        flipSensor = flipSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        flipListener = new AccelerometerListener();

    }


    private void notifyLocked(int orientation) {

        if (listener != null) {
            listener.onOrientationLocked(orientation);
        }

    }

    private void notifyUnlocked(int orientation) {
        if (listener != null) {
            listener.onOrientationUnlocked(orientation);
        }

    }

    /**
     * Unregisters both listeners, so it also cancels a flip wait still in progress.
     */
    public void disable() {

        sensorManager.unregisterListener(messageListener);
        flipSensorManager.unregisterListener(flipListener);

    }

    public boolean isPortrait() {

        return portrait;
    }

    //屏幕翻转操作
    public void toggleOrientation() {
        // Stops automatic tracking first, so the next sensor reading cannot undo the manual switch
        // before the device is physically turned.
        sensorManager.unregisterListener(messageListener);
        flipSensorManager.registerListener(flipListener, flipSensor, SensorManager.SENSOR_DELAY_UI);
        if (portrait) {
            portrait = false;
            notifyLocked(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            portrait = true;
            notifyUnlocked(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

    }

    public class OrientationSensorListener implements SensorEventListener {

        private static final int ROTATION_0 = 0;
        private static final int ROTATION_90 = 1;
        private static final int ROTATION_180 = 2;
        public static final int ROTATION_UNKNOWN = -1;
        private Handler handler;

        public OrientationSensorListener(Handler handler) {

            this.handler = handler;
        }

        @Override
        public void onAccuracyChanged(Sensor arg0, int arg1) {

        }

        @Override
        public void onSensorChanged(SensorEvent event) {

            int rotation = ROTATION_UNKNOWN;
            float x = -event.values[0];
            float y = -event.values[1];
            float z = -event.values[2];
            // Squared length of the in-plane gravity part; the test below keeps the angle only
            // when that length is at least half of the z component, so a device lying nearly flat
            // yields -1.
            float magnitude = x * x + y * y;
            // Don't trust the angle if the magnitude is small compared to the z
            // value
            if (magnitude * 4 >= z * z) {
                float oneEightyOverPi = 57.29577957855f;
                // 57.29577957855 is 180/π, converting radians to degrees. Example: x = -9.8, y = 0
                // gives an angle of 180, so the orientation is 90 - 180 = -90, normalised to 270,
                // which is the forward-landscape range.
                float angle = (float) Math.atan2(-y, x) * oneEightyOverPi;
                int orientation = 90 - (int) Math.round(angle);
                // normalize to 0 - 359 range
                while (orientation >= 360) {
                    orientation -= 360;
                }
                while (orientation < 0) {
                    orientation += 360;
                }
                rotation = orientation;
            }

            if (this.handler != null) {
                // The angle travels in arg1; when it is -1 the handler ignores it.
                this.handler.obtainMessage(MSG_ORIENTATION, rotation, 0).sendToTarget();
            }
        }

    }


    //手机翻转监听
    public class AccelerometerListener implements SensorEventListener {

        private static final int ROTATION_0 = 0;
        private static final int ROTATION_90 = 1;
        private static final int ROTATION_180 = 2;
        public static final int ROTATION_UNKNOWN = -1;

        @Override
        public void onAccuracyChanged(Sensor arg0, int arg1) {

        }

        @Override
        public void onSensorChanged(SensorEvent event) {

            int rotation = ROTATION_UNKNOWN;
            float x = -event.values[0];
            float y = -event.values[1];
            float z = -event.values[2];
            float magnitude = x * x + y * y;
            // Don't trust the angle if the magnitude is small compared to the z
            // value
            if (magnitude * 4 >= z * z) {
                float oneEightyOverPi = 57.29577957855f;
                float angle = (float) Math.atan2(-y, x) * oneEightyOverPi;
                int orientation = 90 - (int) Math.round(angle);
                // normalize to 0 - 359 range
                while (orientation >= 360) {
                    orientation -= 360;
                }
                while (orientation < 0) {
                    orientation += 360;
                }
                rotation = orientation;
            }
            // After a toggle to landscape, tracking resumes only once the device reaches 226 to
            // 314 degrees, the forward-landscape range. After a toggle to portrait it resumes at
            // 316 to 359 or 1 to 44; other angles keep the flip listener waiting.
            if (rotation > 225 && rotation < 315) {
                //手机翻转完毕，注册回监听方向的传感器，解注册翻转传感器
                if (!portrait) {
                    sensorManager.registerListener(messageListener, orientationSensor, SensorManager.SENSOR_DELAY_UI);
                    flipSensorManager.unregisterListener(flipListener);
                }
            } else if ((rotation > 315 && rotation < 360) || (rotation > 0 && rotation < 45)) {
                if (portrait) {
                    sensorManager.registerListener(messageListener, orientationSensor, SensorManager.SENSOR_DELAY_UI);
                    flipSensorManager.unregisterListener(flipListener);
                }

            }
        }

    }

    /**
     * Must be called after construction; nothing is registered until then.
     */
    public void enable() {
        sensorManager.registerListener(messageListener, orientationSensor, SensorManager.SENSOR_DELAY_UI);
    }


    /**
     * Locked carries a landscape constant and unlocked carries SCREEN_ORIENTATION_PORTRAIT,
     * matching how the handler and toggleOrientation call them.
     */
    public interface OrientationListener {
        void onOrientationUnlocked(int orientation);

        void onOrientationLocked(int orientation);
    }
}
