package com.mivaro.mobile.faceid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.mivaro.mobile.faceid.util.CameraHelper;
import com.selterel.tga.clean.app.App;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * Face-ID's ID-card scan, opened as its caller would (its callback in FaceIdHolder; nothing in the tree opens it):
 * the camera's frame of the front shows "next", next turns to the back, and the back's frame ends the scan with
 * both sides' images written.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class, qualifiers = "land")
public class IDCardScanActivityTest {

    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void frontThenBackAreTakenAndKept() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        FaceIdHolder.state.callback = () -> { };
        IDCardScanActivity scan = Robolectric.buildActivity(IDCardScanActivity.class).setup().get();
        scan.onSurfaceTextureAvailable(null, 640, 480);
        CameraHelper camera = ReflectionHelpers.getField(scan, "cameraHelper");
        byte[] frame = new byte[camera.previewWidth * camera.previewHeight * 3 / 2];

        scan.onPreviewFrame(frame, camera.camera);
        await(() -> scan.findViewById(R.id.next).getVisibility() == View.VISIBLE);
        scan.findViewById(R.id.next).performClick();
        assertEquals(View.GONE, scan.findViewById(R.id.next).getVisibility());
        scan.onPreviewFrame(frame, camera.camera);
        await(scan::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertTrue(new File(FaceIdHolder.frontPath).exists());
        assertTrue(new File(FaceIdHolder.backPath).exists());
    }

    @Test
    public void scanGoesOnAfterAPauseThatKeepsTheSurface() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        FaceIdHolder.state.callback = () -> { };
        ActivityController<IDCardScanActivity> controller = Robolectric.buildActivity(IDCardScanActivity.class).setup();
        IDCardScanActivity scan = controller.get();
        scan.onSurfaceTextureAvailable(null, 640, 480);
        // a translucent screen covers it for a moment: the camera is released and reopened, the surface stays
        controller.pause().resume();
        CameraHelper camera = ReflectionHelpers.getField(scan, "cameraHelper");
        assertTrue(shadowOf(camera.camera).isPreviewing());

        shadowOf(camera.camera).invokePreviewCallback(new byte[camera.previewWidth * camera.previewHeight * 3 / 2]);
        await(() -> scan.findViewById(R.id.next).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, scan.findViewById(R.id.next).getVisibility());
    }
}
