/*
 * Stores the given Android Context, an enabled flag that starts true, and one Camera.CameraInfo
 * allocated up front.
 */
package com.sensetime.stmobilebeauty.camera;

import android.content.Context;
import android.hardware.Camera;

public class CameraProxy
{
    private Context context;

    private boolean enabled = true;

    private Camera.CameraInfo cameraInfo = new Camera.CameraInfo();

    public CameraProxy(Context context)
    {
        this.context = context;
    }

}
