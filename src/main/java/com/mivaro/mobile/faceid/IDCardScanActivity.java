/*
 * Runs a two-step camera scan of an ID card, front then back, and checks each preview frame for
 * capture quality. The camera thread pushes NV21 frames into a one-slot queue, and the
 * FrameProcessor worker crops each frame to the on-screen indicator and runs the checker. On a
 * pass the worker stops the preview and posts to uiHandler so the next and retry buttons appear.
 * Progress lives in frontCaptured, backCaptured, lastResult and FrameProcessor.enabled, which the
 * UI and worker threads share; next, retry, restartPreview and the surface callback reset them and
 * resume frames. After both sides pass, their data and paths go into FaceIdHolder's static fields
 * and the result is set to RESULT_OK. The preview starts only when camera permission is held and
 * the TextureView surface exists, whichever comes last.
 */
package com.mivaro.mobile.faceid;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.megvii.idcardquality.IDCardQualityResult;
import com.megvii.idcardquality.bean.IDCardAttr;
import com.mivaro.mobile.epa.kits.util.PermissionUtils;
import com.mivaro.mobile.epa.logonpwdmanager.util.MessageToaster;
import com.mivaro.mobile.faceid.View.MyHintDialog;
import com.mivaro.mobile.faceid.util.CameraHelper;
import com.mivaro.mobile.faceid.util.FaceTipUtils;
import com.mivaro.mobile.faceid.util.IDCardIndicator;
import com.mivaro.mobile.faceid.util.ToastHelper;

import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;

public class IDCardScanActivity extends Activity implements Camera.PreviewCallback,
        TextureView.SurfaceTextureListener,
        View.OnClickListener {
    private CameraHelper cameraHelper;
    private ToastHelper toastHelper;
    private TextureView textureView;
    /**
     * Front-side result kept from the first pass until the back passes, when handleResult copies
     * its b() into FaceIdHolder.frontData.
     */
    private IDCardQualityResult lastResult;
    /**
     * Filled by onPreviewFrame and drained by FrameProcessor; initViews creates it with capacity
     * 1.
     */
    private BlockingQueue<byte[]> frameQueue;
    private IDCardIndicator indicator;
    /**
     * Side currently expected; it is passed to the checker and picks the failure tips.
     */
    private IDCardAttr.IDCardSide side;
    /**
     * Boxed flags are null until initViews sets them, and handleResult unboxes them on the worker
     * thread.
     */
    private Boolean frontCaptured;
    private Boolean backCaptured;
    private TextView nextButton;
    private TextView retryButton;
    private BroadcastReceiver finishReceiver;
    /**
     * Matches case 666 in onRequestPermissionsResult.
     */
    private final int requestCode = 666;
    private com.megvii.idcardquality.a_2 qualityChecker = null;
    private FrameProcessor frameProcessor = null;
    /**
     * Read from the needfinish extra; when false, the screen stays open after the back pass and
     * shows the buttons with next relabeled.
     */
    private boolean needFinish = true;
    private boolean cameraGranted = false;
    /**
     * Set by a grant from the system dialog; onResume consumes it with a full restartPreview.
     */
    private boolean pendingStart = false;
    /**
     * Tracks the TextureView surface; startPreview does nothing while this is false.
     */
    private boolean surfaceReady = false;
    ResultCallback callback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.idcardscan_layout);

        // finish() does not end this method, so the setup below still runs when no callback is
        // held.
        callback = FaceIdHolder.state.callback;
        if (callback == null) {
            finish();
        }

        initViews();
        initDetector();
        checkCameraPermission();

    }

    private void checkCameraPermission() {
        // Clears any hint dialog left from an earlier check.
        MyHintDialog.dismiss();
        // In portrait this returns before any check, so cameraGranted stays false and neither
        // onResume nor the surface callback starts a preview.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
            return;
        Map<String, Boolean> map = PermissionUtils.checkPermissions(this, new String[]{Manifest.permission.CAMERA});
        // Only one permission is checked, so the first map value is its granted state.
        if ((map != null) && (Boolean) map.values().toArray()[0]) {
            cameraGranted = true;
            return;
        }
        // With a rationale suggested, confirming the dialog requests the permission again with
        // requestCode; otherwise confirming only closes the activity.
        if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {


            MyHintDialog.show(getResources().getString(R.string.face_id_permission_tip), getResources().getString(R.string.face_id_permission_confirm), "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PermissionUtils.requestPermissions(IDCardScanActivity.this, requestCode, new String[]{Manifest.permission.CAMERA});
                    MyHintDialog.dismiss();
                }
            }, null, getFragmentManager(), false);

        } else {
            MyHintDialog.show(getResources().getString(R.string.face_id_permission_tip_without_pop), getResources().getString(R.string.face_id_permission_confirm), "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyHintDialog.dismiss();
                    IDCardScanActivity.this.finish();
                }
            }, null, getFragmentManager(), false);
        }

    }

    /**
     * Worker thread that takes frames one at a time and checks them; initViews starts it once and
     * the interrupt in onDestroy ends it.
     */
    private class FrameProcessor extends Thread {
        FrameProcessor() {

        }
        /**
         * True while a passed side is held for the user; frames are still taken but skipped until
         * next, retry, restartPreview or the surface callback clears it.
         */
        boolean enabled = false;
        /**
         * Last failure type shown as a tip; only the UI-thread runnable reads and writes it.
         */
        private IDCardQualityResult.IDCardFailedType lastFailedType;

        @Override
        public void run() {
            try {
                byte[] nv21 = null;
                // take() blocks and never yields null, so the loop ends only when onDestroy's
                // interrupt throws InterruptedException.
                while ((nv21 = frameQueue.take()) != null) {
                    if (enabled) {
                        continue;
                    }
                    int width = cameraHelper.previewWidth;
                    int height = cameraHelper.previewHeight;
                    // The indicator rect holds fractions, scaled here to preview pixels; for
                    // example, 0.1 of a 1280-wide preview gives a left edge of 128.
                    RectF rectF = indicator.getPosition();
                    Rect rect = new Rect();
                    rect.left = (int) (rectF.left * width);
                    rect.top = (int) (rectF.top * height);
                    rect.right = (int) (rectF.right * width);
                    rect.bottom = (int) (rectF.bottom * height);

                    // Odd edges move inward to even values, so left 127 becomes 128 and right 1151
                    // becomes 1150, and the crop never grows; NV21 keeps one chroma pair per 2x2
                    // block, so even edges fall on block bounds.
                    if (!isEvenPixel(rect.left)) {
                        rect.left = rect.left + 1;
                    }
                    if (!isEvenPixel(rect.top)) {
                        rect.top = rect.top + 1;
                    }
                    if (!isEvenPixel(rect.right)) {
                        rect.right = rect.right - 1;
                    }
                    if (!isEvenPixel(rect.bottom)) {
                        rect.bottom = rect.bottom - 1;

                    }



                    // The checker gets the whole frame, its size, the side being scanned and the
                    // crop rect.
                    final IDCardQualityResult qualityResult = qualityChecker.a(nv21, width, height, side,rect);
                    if (qualityResult.a()) {
                        // enabled is set before handleResult so that later frames are skipped
                        // while the capture is shown.
                        enabled = true;
                        handleResult(qualityResult);
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only the first listed failure is shown, and only when it differs
                                // from the last one shown, so the same tip is not posted again on
                                // every frame.
                                if (qualityResult.b != null) {
                                    IDCardQualityResult.IDCardFailedType currentFailedType = qualityResult.b.get(0);
                                    if (currentFailedType != lastFailedType) {
                                        FaceTipUtils.showTip(IDCardScanActivity.this, FaceTipUtils.getFailedTip(qualityResult.b.get(0), side));
                                        lastFailedType = currentFailedType;
                                    }
                                }
                            }
                        });
                        Log.e("epa", "jieshu");
                    }
                }

            } catch (InterruptedException e){
                Log.e("epa", "" + e.getMessage());
            }
        }

        /**
         * Runs on the worker thread. The first pass stops the preview, keeps its result and posts
         * message 0. A pass with the front already held stores both sides in FaceIdHolder, sets
         * RESULT_OK, and then either finishes or posts message 1. With a null camera neither
         * branch does anything.
         */
        private void handleResult(IDCardQualityResult qualityResult) {
            if (!frontCaptured) {
                if (cameraHelper.camera != null) {
                    frontCaptured = true;
                    cameraHelper.camera.stopPreview();
                    lastResult = qualityResult;

                    uiHandler.sendEmptyMessage(0);
                }

            } else {

                if (cameraHelper.camera != null) {

                    backCaptured = true;
                    cameraHelper.camera.stopPreview();

                    // lastResult is the front pass kept by the first branch; each result's b() is
                    // the data stored, and toPath derives its path.
                    FaceIdHolder.frontData = lastResult.b();
                    FaceIdHolder.frontPath = FaceTipUtils.toPath(FaceIdHolder.frontData);
                    FaceIdHolder.backData = qualityResult.b();
                    FaceIdHolder.backPath = FaceTipUtils.toPath(FaceIdHolder.backData);
                    Intent intent = new Intent();
                    IDCardScanActivity.this.setResult(RESULT_OK, intent);

                    FaceTipUtils.clearTip(IDCardScanActivity.this);
                    setResult(RESULT_OK);
                    if (needFinish)
                    {
                        finish();
                    }else{
                        uiHandler.sendEmptyMessage(1);
                    }
                }
            }
        }
    }

    private void initViews() {
        // Must run before frameProcessor starts, because handleResult unboxes these Boolean
        // fields.
        frontCaptured = false;
        backCaptured = false;
        cameraHelper = new CameraHelper();
        toastHelper = new ToastHelper(this);
        textureView = (TextureView) findViewById(R.id.idcardscan_layout_surface);
        textureView.setSurfaceTextureListener(this);
        // Tapping the preview asks the camera helper to focus.
        textureView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cameraHelper.focus();
            }
        });
        nextButton = (TextView) findViewById(R.id.next);
        nextButton.setOnClickListener(this);
        retryButton = (TextView) findViewById(R.id.retry);
        retryButton.setOnClickListener(this);
        findViewById(R.id.close).setOnClickListener(this);
        // One slot: onPreviewFrame's offer drops a new frame while one is still waiting, so the
        // camera thread never blocks on the worker.
        frameQueue = new LinkedBlockingDeque<>(1);
        indicator = (IDCardIndicator) findViewById(R.id.idcardscan_layout_indicator);
        frameProcessor = new FrameProcessor();
        frameProcessor.start();

        showSide(IDCardAttr.IDCardSide.IDCARD_SIDE_FRONT);

        // Lets other code close this screen by broadcasting this action; onDestroy unregisters it.
        finishReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("com.mivaro.mobile.faceid.IDCardScanActivity.finish")) {
                    finish();
                }
            }
        };
        registerReceiver(finishReceiver, new IntentFilter("com.mivaro.mobile.faceid.IDCardScanActivity.finish"));
    }

    /**
     * Records the side for the checker and the tips and switches the indicator overlay; any other
     * value leaves the overlay unchanged.
     */
    private void showSide(IDCardAttr.IDCardSide side) {
        this.side = side;
        if (IDCardAttr.IDCardSide.IDCARD_SIDE_FRONT == side) {
            indicator.showFront();
        } else if (IDCardAttr.IDCardSide.IDCARD_SIDE_BACK == side) {
            indicator.showBack();
        }
    }

    private void initDetector() {

        // Defaults to true when the extra is absent.
        needFinish = getIntent().getBooleanExtra("needfinish", true);
        // Clears data from an earlier scan and points the shared state at this activity.
        FaceIdHolder.reset();
        FaceIdHolder.state.activity = this;
        qualityChecker = new com.megvii.idcardquality.a_2();
        boolean success = qualityChecker.a(this, FaceTipUtils.getModelPath(this));
        // A failed init only shows a toast, and the screen carries on.
        if (!success) {
            toastHelper.show("检测器初始化失败");
        }

        FaceTipUtils.showTip(this, "拍摄身份证正面，尝试对齐边缘");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // setupPreviewLayout calls cameraHelper.open on every resume once permission is held;
        // before that, nothing starts.
        if (cameraGranted) {
            setupPreviewLayout();
            // After a fresh grant the whole scan restarts from the front; if the surface is not
            // ready yet, onSurfaceTextureAvailable starts the preview later.
            if (pendingStart) {
                pendingStart = false;
                restartPreview();
            } else if (surfaceReady && !frameProcessor.enabled) {
                // The surface stayed, so its callback does not come again; a held capture stays
                // frozen until next or retry.
                cameraHelper.setPreviewCallback(this);
                startPreview();
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (cameraGranted) {
            cameraHelper.pause();

        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering throws if the receiver is not registered, so that error is caught and
        // ignored.
        if (finishReceiver != null) {
            try {
                unregisterReceiver(finishReceiver);
            } catch (Exception e) {
            }
        }
        toastHelper.cancel();
        // The interrupt ends the worker's blocking take(), and join waits for any frame in
        // progress, so the worker is out of qualityChecker before a() is called and the field is
        // cleared.
        frameProcessor.interrupt();
        try {
            frameProcessor.join();
            frameProcessor = null;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        qualityChecker.a();
        qualityChecker = null;
        MyHintDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Discards any captured side and any FaceIdHolder data, hides the buttons and resumes checking
     * frames from the front.
     */
    public void restartPreview() {
        frontCaptured = false;
        backCaptured = false;
        lastResult = null;
        FaceIdHolder.reset();
        showSide(IDCardAttr.IDCardSide.IDCARD_SIDE_FRONT);
        frameProcessor.enabled = false;
        cameraHelper.setPreviewCallback(this);
        retryButton.setVisibility(View.GONE);
        nextButton.setVisibility(View.GONE);
        startPreview();
    }

    private void startPreview() {
        // Without a surface this is a no-op; onSurfaceTextureAvailable calls it again once the
        // surface exists.
        if (!surfaceReady) {
            return;
        }

        // A front marked as captured with no held result is shown as the front side again.
        if ((frontCaptured && (null == lastResult))) {
            showSide(IDCardAttr.IDCardSide.IDCARD_SIDE_FRONT);
        }
        cameraHelper.startPreview(textureView.getSurfaceTexture());
    }

    /**
     * If a pass was held when the surface came back, the scan moves on as the next button would:
     * to the back side when only the front is held, or to callback.onResult() when both are.
     * Otherwise it only reattaches the preview callback.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        this.surfaceReady = true;
        if (cameraGranted) {
            startPreview();
            if (frameProcessor.enabled) {
                if (!backCaptured) {
                    showSide(IDCardAttr.IDCardSide.IDCARD_SIDE_BACK);
                    frameProcessor.enabled = false;
                    cameraHelper.setPreviewCallback(this);
                    retryButton.setVisibility(View.GONE);
                    nextButton.setVisibility(View.GONE);
                    startPreview();
                } else {
                    callback.onResult();
                }

            } else {
                cameraHelper.setPreviewCallback(this);
            }
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Returning true lets the TextureView release the SurfaceTexture, and the false flag makes
        // later startPreview calls wait for a new surface.
        this.surfaceReady = false;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }


    /**
     * Created during construction on the main thread, so handleMessage runs there; the worker
     * sends 0 after the front pass and 1 after the back pass when the screen stays open.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    nextButton.setVisibility(View.VISIBLE);
                    retryButton.setVisibility(View.VISIBLE);

                    break;
                case 1:
                    nextButton.setVisibility(View.VISIBLE);
                    retryButton.setVisibility(View.VISIBLE);
                    nextButton.setText("完成");
                    break;

            }
        }
    };

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.close) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (id == R.id.next) {
            // After the front pass, next switches to the back side and resumes frames; after the
            // back pass it hands off through callback.onResult().
            if (!backCaptured) {
                FaceTipUtils.showTip(this, "拍摄身份证反面，尝试对齐边缘");

                showSide(IDCardAttr.IDCardSide.IDCARD_SIDE_BACK);
                frameProcessor.enabled = false;
                cameraHelper.setPreviewCallback(this);
                retryButton.setVisibility(View.GONE);
                nextButton.setVisibility(View.GONE);
                startPreview();

            } else {
                callback.onResult();
            }
        } else if (id == R.id.retry) {
            synchronized (frontCaptured) {
                // Retry drops only the latest side. With both held, the back is cleared and the
                // side stays back, so the next pass re-enters handleResult's back branch. With
                // only the front held, the front and lastResult are cleared.
                if (backCaptured) {
                    backCaptured = false;
                } else if (frontCaptured) {
                    frontCaptured = false;
                    lastResult = null;
                }
                retryButton.setVisibility(View.GONE);
                nextButton.setVisibility(View.GONE);
                frameProcessor.enabled = false;
                cameraHelper.setPreviewCallback(this);
                startPreview();
            }
        }
    }

    @Override
    public void onPreviewFrame(byte[] nv21, Camera camera) {
        if (nv21 != null) {
            // offer returns at once and drops this frame when the slot is full.
            frameQueue.offer(nv21);
        }
    }

    public boolean isEvenPixel(int x) {
        // A negative odd x gives -1, so it also counts as odd.
        return x % 2 == 0;
    }


    private void setupPreviewLayout() {
        Camera camera = cameraHelper.open(this);
        if (camera != null) {
            // The texture and indicator get the same params, so the indicator's fractional rect
            // lines up with the previewed frame.
            RelativeLayout.LayoutParams params = cameraHelper.getLayoutParams();
            textureView.setLayoutParams(params);
            indicator.setLayoutParams(params);
        } else {
            toastHelper.show("打开摄像头失败");
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 666:
                // One permission was requested, so exactly one result is expected; pendingStart
                // defers the preview to onResume, which follows this callback.
                if ((grantResults.length == 1) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    cameraGranted = true;
                    pendingStart = true;
                } else {
                    // A denial closes the screen after a toast.
                    MessageToaster.show("授权失败");
                    finish();
                }

        }

    }
}
