package com.selterel.tga.clean.view.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import androidx.fragment.app.FragmentActivity;

import com.selterel.tga.clean.file.PhotoFileUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;

/**
 * The room's screenshot share. The share sheet's screenshot button (result code 1957) asks the
 * system for a screen capture; once granted (onActivityResult with the same code) and the room is
 * back on screen, one frame is taken, written to the cache and shown in the screenshot share dialog
 * with the room's host card and QR code. The player's controls stay locked while that dialog is up.
 */
public class ShareController implements ShareHelper.ShareResultListener, ScreenShotShareDialogFragment.DismissListener {

    public static final int REQUEST_SCREENSHOT = 1957;

    /**
     * Told when the player's controls are to be locked (the screenshot dialog shows) and unlocked.
     */
    public interface ResultListener {
        void onScreenLockChanged(boolean lock);
    }

    private final FragmentActivity activity;
    private ResultListener resultListener;
    private ShareRoomInfo roomInfo;
    /** The player plays in its default (high) quality: the screenshot is kept at full JPEG quality. */
    private boolean defaultQuality;
    private boolean resumed;
    /** The capture the user granted, taken once the room is resumed. */
    private Intent pendingCapture;
    private MediaProjection projection;
    private VirtualDisplay display;
    private ImageReader reader;

    public ShareController(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    public void setDefaultQuality(boolean defaultQuality) {
        this.defaultQuality = defaultQuality;
    }

    public void setRoomInfo(ShareRoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }

    @Override
    public void onResult(boolean isSuccess, int shareType) {
        if (isSuccess && shareType == REQUEST_SCREENSHOT && roomInfo != null) {
            MediaProjectionManager manager = (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            if (manager != null) {
                activity.startActivityForResult(manager.createScreenCaptureIntent(), REQUEST_SCREENSHOT);
            }
        }
    }

    public void handleActivityResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            pendingCapture = data;
            if (resumed) {
                capture();
            }
        }
    }

    public void onResume() {
        resumed = true;
        if (pendingCapture != null) {
            capture();
        }
    }

    public void onPause() {
        resumed = false;
    }

    public void onDestroy() {
        pendingCapture = null;
        stopCapture();
    }

    private void capture() {
        Intent data = pendingCapture;
        pendingCapture = null;
        MediaProjectionManager manager = (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        projection = manager == null ? null : manager.getMediaProjection(Activity.RESULT_OK, data);
        if (projection == null) {
            return;
        }
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        final int width = metrics.widthPixels;
        final int height = metrics.heightPixels;
        reader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 1);
        reader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
            @Override
            public void onImageAvailable(ImageReader imageReader) {
                Image image = imageReader.acquireLatestImage();
                if (image == null) {
                    return;
                }
                Image.Plane plane = image.getPlanes()[0];
                ByteBuffer buffer = plane.getBuffer();
                int rowWidth = plane.getRowStride() / plane.getPixelStride();
                Bitmap frame = Bitmap.createBitmap(rowWidth, height, Bitmap.Config.ARGB_8888);
                frame.copyPixelsFromBuffer(buffer);
                image.close();
                stopCapture();
                showScreenshot(Bitmap.createBitmap(frame, 0, 0, width, height));
            }
        }, new Handler(Looper.getMainLooper()));
        display = projection.createVirtualDisplay("room-screenshot", width, height, metrics.densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, reader.getSurface(), null, null);
    }

    private void stopCapture() {
        if (display != null) {
            display.release();
            display = null;
        }
        if (reader != null) {
            reader.setOnImageAvailableListener(null, null);
            reader.close();
            reader = null;
        }
        if (projection != null) {
            projection.stop();
            projection = null;
        }
    }

    private void showScreenshot(Bitmap bitmap) {
        if (roomInfo == null || activity.isFinishing()) {
            return;
        }
        File file = PhotoFileUtil.createFile(activity.getCacheDir(), System.currentTimeMillis());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, defaultQuality ? 100 : 80, out);
        PhotoFileUtil.writeBytes(out.toByteArray(), file);
        ScreenShotShareDialogFragment dialog = QtScreenShotShareDialogFragment.getInstance()
                .setParams2(roomInfo.toScreenshotParams(1, file.getPath())).createFragment();
        dialog.setDismissListener(this);
        dialog.show(activity.getSupportFragmentManager(), "screenshot");
        if (resultListener != null) {
            resultListener.onScreenLockChanged(true);
        }
    }

    @Override
    public void onDismissed() {
        if (resultListener != null) {
            resultListener.onScreenLockChanged(false);
        }
    }
}
