/*
 * Base LinkMicCore that stores the channel name, key and uid, the two listeners and the render
 * modes for subclasses to read. Its join, leave and release do nothing, and isActive always
 * reports false. Camera access is checked by opening the camera, and on failure the user is asked
 * through a permission dialog; runtime permissions are requested through the Activity held as
 * context.
 */
package com.selterel.tga.clean.linkmic.core;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.core.content.ContextCompat;

import com.selterel.livecore.linkmic.dialog.NeedPermissionDialogFragment;
import com.selterel.livecore.linkmic.dialog.PermissionListener;
import com.selterel.tga.clean.linkmic.LinkMicModel;

public class CoreLinkMicHelper implements LinkMicCore {
    Context context;
    LinkMicModel.LinkMicCallback videoListener;

    public CoreLinkMicHelper(Context context) {
        this.context = context;
    }

    @Override
    public void setVideoListener(LinkMicModel.LinkMicCallback videoListener) {
        this.videoListener = videoListener;
    }

    String appId = "YOUR_APP_ID";
    String channelName;
    String channelKey;
    int uid;
    LinkMicCore.LinkMicCoreCallback stateListener;
    /**
     * Local mode starts at 1; remoteRenderMode stays 0 until setRemoteRenderMode is called, and
     * subclasses read it each time they build a remote view.
     */
    int localRenderMode = 1;
    int remoteRenderMode;

    @Override
    public void setStateListener(LinkMicCore.LinkMicCoreCallback stateListener) {
        this.stateListener = stateListener;
    }

    /**
     * 相机权限
     * 返回true说明相机权限ok
     * 返回false说明相机被禁用，需要用户授权后再重启
     */
    @Override
    public boolean ensureCameraPermission(PermissionListener listener) {
        try {
            if (isCameraAvailable()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when opening the camera failed. The dialog is shown only for a FragmentActivity
        // context and receives the caller's listener for the user's answer; any other context just
        // gets the false result.
        if (context != null && context instanceof FragmentActivity) {
            NeedPermissionDialogFragment dialogFragment = new NeedPermissionDialogFragment();
            dialogFragment.setListener(listener);
            dialogFragment.show(((FragmentActivity) context).getSupportFragmentManager(), "");
        }
        return false;
    }

    @Override
    public void setChannelInfo(String name, String key, int uid) {
        this.channelName = name;
        this.channelKey = key;
        this.uid = uid;
    }

    @Override
    public void joinChannel() {

    }

    @Override
    public void leaveChannel() {

    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void release() {

    }

    @Override
    public void setRemoteRenderMode(int mode) {
        this.remoteRenderMode = mode;
    }

    /**
     * Returns true at once when the permission is already granted. Otherwise it starts the system
     * request and returns false before the user answers; the answer reaches the Activity with
     * needPermissionCode. The context must be an Activity for the cast.
     */
    public boolean requestPermission(String permission, int needPermissionCode) {
        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{permission},
                    needPermissionCode);
            return false;
        }
        return true;
    }

    /**
     * Probes the default camera by opening it and releasing it at once; any exception from
     * Camera.open, such as the camera being held elsewhere, makes the result false.
     */
    boolean isCameraAvailable() {
        boolean result = true;
        try {
            Camera.open().release();
        } catch (Exception e) {
            result = false;
        }
        return result;
    }
}
