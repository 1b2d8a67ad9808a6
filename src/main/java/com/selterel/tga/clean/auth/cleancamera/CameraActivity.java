/*
 * Runs a capture screen that switches between live preview and a review of the taken photo (retry,
 * rotate, save). captureState and authStep are shared by the lifecycle, click and camera
 * callbacks: onResume reads captureState to restore either the preview or the captured bitmap, and
 * authStep decides what a save does next. A save watermarks the bitmap, writes it, reloads it
 * resized and writes it again off the main thread, then passes the path to addCapturedPath.
 * CameraPresenter uploads the paths, and answers arrive in onUploadResult or onUploadError, which
 * both close this screen and open the result screen.
 */
package com.selterel.tga.clean.auth.cleancamera;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.qtinject.andjump.api.DebugFlags;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.CloseableImage;
import com.google.android.cameraview.AspectRatio;
import com.google.android.cameraview.CameraView;
import com.selterel.basedomain.entity.clean.common.UploadResult;
import com.selterel.basedomain.subscriber.DefaultSubscriber;
import com.selterel.coreviews.TitleBarView;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.lzutils.android.ImageLoader2;
import com.selterel.lzutils.rx.RxNetUtil;
import com.selterel.tga.R;
import com.selterel.tga.clean.auth.CancelUploadDialog;
import com.selterel.tga.clean.auth.QtUploadIDCardResultActivity;
import com.selterel.tga.clean.auth.camera.BackRequestListener;
import com.selterel.tga.clean.auth.camera.CameraPresenter;
import com.selterel.tga.clean.auth.camera.CameraUtil;
import com.selterel.tga.clean.auth.camera.CaptureActionListener;
import com.selterel.tga.clean.auth.camera.HandleCaptureView;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.base.activity.MvpActivity;
import com.selterel.tga.clean.util.PhotoFileUtil;
import com.selterel.utils.click.ClickGuard;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.ScreenUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Three-step capture flow. Each saved photo takes its step's place in capturedPaths (a step saved
 * again replaces its photo), and after the third one the whole list is uploaded. Step 3 hides the border and switches to the front
 * camera.
 */
public class CameraActivity  extends MvpActivity implements View.OnClickListener, BackRequestListener, CaptureActionListener {

    private ImageView takePhotoButton;

    private ImageView changeSideButton;

    private RelativeLayout cameraContentLayout;

    private ScreenUtil screenUtil;

    private CameraView cameraView;

    private ImageView previewView;

    private ImageView maskView;

    private ImageView borderView;

    private ViewFlipper cameraFlipper;

    private HandleCaptureView handleCaptureView;

    /**
     * Bitmap shown in previewView: set by the picture callback, replaced by each rotation and
     * watermarked on save.
     */
    private Bitmap capturedBitmap;

    private LinearLayout controlLayout;

    /**
     * Apart from the permission check, only PREVIEW and CAPTURE change what onResume does; after
     * SAVED or UPLOADED the delayed resume block leaves the screen as it is.
     */
    private int captureState = STATE_PREVIEW;

    /**
     * Only ever 1, 2 or 3; it picks which slot of capturedPaths a save fills and whether the save
     * advances the step or starts the upload.
     */
    private int authStep = 1; // 认证步骤

    private static final int STATE_PREVIEW = 0;

    private static final int STATE_CAPTURE = 1;

    private static final int STATE_SAVED = 2;

    private static final int STATE_UPLOADED = 3;

    /**
     * Index i holds the saved path for step i + 1; the list is handed unchanged to the presenter
     * and to the result screen.
     */
    private List<String> capturedPaths = new ArrayList<>();

    /**
     * Filled from the launching intent by QtCameraActivity.injectArgs; while it is null,
     * uploadCapturedImages does not call the presenter.
     */
    String serialNum;

    /**
     * Cleared after the first showCameraView from onResume, so the layout resizing there happens
     * once and later resumes in preview go through resetPreview instead.
     */
    private boolean firstRun = true;

    private CancelUploadDialog cancelUploadDialog;

    TitleBarView titleBar2;
    View noPermissionView;
    TextView pageIndexView;
    TextView pageDis1View;
    TextView pageDis2View;
    TextView pageDis3View;
    TextView permissionTipView;
    View borderFrameView;
    TextView openPermissionView;
    CameraPresenter cameraPresenter;

    @Override
    public BasePresenter2 createPresenter() {
        return getPresenter();
    }


    @Override
    public void initComponent() {
        super.initComponent();
        createSubComponent().inject(this);
        DebugFlags.inject(this);

    }

    @Override
    protected void setupLayout() {
        setContentView(R.layout.activity_clean_camera);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        screenUtil = ScreenUtil.getInstance();
        cameraContentLayout = (RelativeLayout) findViewById(R.id.rl_camera_content);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cameraContentLayout.getLayoutParams();
//先把宽高设为屏幕尺寸。再调整
        layoutParams.height = screenUtil.getScreenWidth();
        layoutParams.width = screenUtil.getScreenWidth();
        cameraContentLayout.setLayoutParams(layoutParams);
        LogUtil2.debug(cameraContentLayout.getLayoutParams().width + "---" + cameraContentLayout.getLayoutParams().height);
        titleBar2 = (TitleBarView) findViewById(R.id.titleBar);
       titleBar2.setTitleText("上传证件照");
        cameraView = (CameraView) findViewById(R.id.camera);
        // Every photo taken by cameraView is delivered to pictureCallback, which decodes it and
        // switches the screen to the review controls.
        cameraView.addCallback(pictureCallback);
        takePhotoButton = (ImageView) findViewById(R.id.iv_takePhoto);
        changeSideButton = (ImageView) findViewById(R.id.ivChangeSide);
        borderFrameView = findViewById(R.id.fl_border);
        previewView = (ImageView) findViewById(R.id.iv_preview);
        maskView = (ImageView) findViewById(R.id.iv_mask);
        borderView = (ImageView) findViewById(R.id.iv_border);
        pageDis1View = (TextView) findViewById(R.id.tvPageDis1);
        pageDis2View = (TextView) findViewById(R.id.tvPageDis2);
        pageDis3View = (TextView) findViewById(R.id.tvPageDis3);
        pageIndexView = (TextView) findViewById(R.id.tvPageIndex);
        permissionTipView = (TextView) findViewById(R.id.tv_permission);
        cameraFlipper = (ViewFlipper) findViewById(R.id.camera_flipper);
        handleCaptureView = (HandleCaptureView) findViewById(R.id.camera_handle);
        openPermissionView = (TextView) findViewById(R.id.tv_openPermission);
        noPermissionView = findViewById(R.id.ll_noPermissionsView);
        controlLayout = (LinearLayout) findViewById(R.id.control);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check and camera start run 100 ms after resume, posted through previewView, so they
        // execute on the main thread.
        previewView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isCameraReady())//判断是否有摄像头权限和文件存储权限
                {
                    // In preview, the first resume goes through showCameraView, which also sizes
                    // the layout; later resumes only restart the preview.
                    if (captureState == STATE_PREVIEW) {
                        if (firstRun) {
                            showCameraView();
                            firstRun = false;
                        } else {
                            resetPreview();

                        }
                    } else if (captureState == STATE_CAPTURE) {

                        // A photo was taken but neither saved nor retried: the camera is opened
                        // and stopped again, so the captured bitmap stays on screen and the review
                        // controls (flipper child 1) report to this activity again.
                        showCameraView();
                        cameraView.stop();
                        previewView.setVisibility(View.VISIBLE);
                        handleCaptureView.setCapturedImageCallback(CameraActivity.this);
                        cameraFlipper.setDisplayedChild(1);

                    }
                }

            }
        }, 100);
    }

    //判断是够由摄像头权限和文件存储权限
    boolean isCameraReady() {
        boolean cameraReady = CameraUtil.hasCameraPermission(activity);
        boolean ready = true;
        // Ready only when the camera permission and storage writing are both available; otherwise
        // the no-permission view is shown and told through cameraReady which one failed.
        if (!cameraReady || !PhotoFileUtil.canWriteStorage()) {
            showNoPermissionView(cameraReady);
            ready = false;
        }
        return ready;
    }

    void showNoPermissionView(boolean cameraReady) {
        // Shooting and switching are disabled (listeners removed, grey icons) and the review
        // callback is detached, so retry, save and rotate taps are ignored. cameraReady true means
        // the camera is allowed, so storage is the missing piece and its text is shown; false
        // shows the camera text even when storage is missing too.
        noPermissionView.setVisibility(View.VISIBLE);
        findViewById(R.id.rl_camera_hasView).setVisibility(View.GONE);
        takePhotoButton.setOnClickListener(null);
        changeSideButton.setOnClickListener(null);
        takePhotoButton.setImageResource(R.drawable.btn_renzheng_shoot_grey);
        changeSideButton.setImageResource(R.drawable.btn_renzheng_turn_grey);

        openPermissionView.setOnClickListener(this);
        borderFrameView.setVisibility(View.GONE);
        handleCaptureView.setCapturedImageCallback(null);
        previewView.setVisibility(View.GONE);
        if (cameraReady) {
            permissionTipView.setText("您还未开启文件存储");
            openPermissionView.setText(Html.fromHtml("<u>" + "开启文件存储权限" + "</u>"));

        } else {
            permissionTipView.setText("您未开启摄像头");
            openPermissionView.setText(Html.fromHtml("<u>" + "开启摄像头权限" + "</u>"));
        }
    }

    private void showCancelDialog() {
        // Taps within 1000 ms of the last guarded click are ignored. The dialog is created once
        // and reused; its stop choice finishes the screen and its complete choice only dismisses
        // it, and each reports the current authStep.
        if (!ClickGuard.isFastClickWithin(1000)) {
            if (cancelUploadDialog == null) {
                cancelUploadDialog = new CancelUploadDialog();
                cancelUploadDialog.setListener(new CancelUploadDialog.UploadCancelListener() {
                    @Override
                    public void onStop() {
                        finish();
                        Analytics.reportUploadCancel(authStep, false, 38);
                    }

                    @Override
                    public void onComplete() {
                        Analytics.reportUploadCancel(authStep, true, 37);
                        if (cancelUploadDialog != null) cancelUploadDialog.dismiss();
                    }
                });
            }
            cancelUploadDialog.show(getSupportFragmentManager(), "CancelUploadDialog");
        }

    }

    @Override
    public void onBackRequested() {
        // Both the toolbar back request and the system back key open the cancel dialog instead of
        // closing the screen.
        showCancelDialog();
    }

    @Override
    public void onBackPressed() {
        showCancelDialog();
    }

    //页面展示相机预览界面
    private void showCameraView() {
        // Shows the camera area, hides the no-permission view and starts the camera before any
        // ratio is read.
        findViewById(R.id.rl_camera_hasView).setVisibility(View.VISIBLE);
        noPermissionView.setVisibility(View.GONE);
        cameraView.start();
        // A supported square ratio is applied and the square layout from initData is kept;
        // otherwise, on the first run only, the content height becomes width * x / y, e.g. 1080 px
        // wide at 4:3 gives 1080 * 4 / 3 = 1440 px (multiplying first keeps the integer division
        // exact here). The border is centred 30 dp from the top, and the control bar's params drop
        // the BELOW rule (anchor 0) and align to the parent bottom.
        if (!applySquareAspectRatio() && firstRun) {
            AspectRatio aspec = cameraView.getAspectRatio();
            cameraContentLayout = (RelativeLayout) findViewById(R.id.rl_camera_content);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cameraContentLayout.getLayoutParams();
            layoutParams.height = screenUtil.getScreenWidth() * aspec.getX() / aspec.getY();
            LogUtil2.debug(layoutParams.height + "----height");
            layoutParams.width = screenUtil.getScreenWidth();
            cameraContentLayout.setLayoutParams(layoutParams);
            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) borderView.getLayoutParams();
            layoutParams1.gravity = Gravity.CENTER_HORIZONTAL;
            layoutParams1.topMargin = screenUtil.dp2px(30.0F);
            LogUtil2.debug("topMargin...." + layoutParams1.topMargin);
            borderView.setLayoutParams(layoutParams1);
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) controlLayout.getLayoutParams();
            layoutParams2.addRule(RelativeLayout.BELOW, 0);
            layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        // Re-enables the shoot and switch buttons with their normal icons, undoing
        // showNoPermissionView.
        cameraView.setAutoFocus(true);
        takePhotoButton.setOnClickListener(this);
        changeSideButton.setOnClickListener(this);
        takePhotoButton.setImageResource(R.drawable.btn_renzheng_shoot);
        changeSideButton.setImageResource(R.drawable.btn_renzheng_turn);

        borderFrameView.setVisibility(View.VISIBLE);
        previewView.setVisibility(View.VISIBLE);
    }

    //点击拍照回调
    private CameraView.Callback pictureCallback = new CameraView.Callback() {
        @Override
        public void onPictureTaken(CameraView cameraView, final byte[] data) {
            super.onPictureTaken(cameraView, data);
            // Posting to takePhotoButton puts the view changes on the main thread: the camera
            // stops, the mask shows, the border hides, the decoded photo fills previewView, and
            // flipper child 1 brings up the review controls wired to this activity.
            takePhotoButton.post(new Runnable() {
                @Override
                public void run() {
                    CameraActivity.this.cameraView.stop();
                    maskView.setVisibility(View.VISIBLE);
                    borderView.setVisibility(View.GONE);
                    previewView.setVisibility(View.VISIBLE);
                    capturedBitmap = decodePicture(data);
                    previewView.setImageBitmap(capturedBitmap);
                    cameraFlipper.setDisplayedChild(1);
                    if (handleCaptureView != null) {
                        handleCaptureView.setCapturedImageCallback(CameraActivity.this);
                    }
                }
            });
        }

    };

    /**
     * Applies the first supported ratio whose two sides are equal and nonzero, such as 1:1, and
     * returns true; with none it returns false and leaves the ratio unchanged.
     */
    private boolean applySquareAspectRatio() {
        boolean appliedRatio = false;
        for (AspectRatio aspectRatio : cameraView.getSupportedAspectRatios()) {
            if (aspectRatio.getX() != 0 && aspectRatio.getX() == aspectRatio.getY()) {
                cameraView.setAspectRatio(AspectRatio.of(aspectRatio.getX(), aspectRatio.getY()));
                appliedRatio = true;
                break;
            }
        }
        return appliedRatio;
    }

    //相机预览，主要是恢复预览界面
    private void resetPreview() {
        // Returns from review to live preview: mask and captured image hidden, camera restarted
        // with autofocus, flipper back to child 0. The border is only made visible for steps other
        // than 3.
        maskView.setVisibility(View.GONE);
        if (authStep != 3) borderView.setVisibility(View.VISIBLE);
        previewView.setVisibility(View.GONE);
        cameraView.start();
        cameraView.setAutoFocus(true);
        applySquareAspectRatio();
        cameraFlipper.setDisplayedChild(0);
    }

    public Bitmap decodePicture(byte[] data) {
        Bitmap bitmap = null;
        // Empty data yields null. When getFacing returns 1, the bitmap is rebuilt through a scale
        // of (-1, 1), mirroring it left to right; any other facing keeps the decoded bitmap.
        if (data.length != 0) {
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            Matrix matrix = new Matrix();
            int facing = cameraView.getFacing();
            if (facing == 1) {
                matrix.postScale(-1, 1);  //镜像水平翻转
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
            }
        }
        return bitmap;
    }


    @Override
    protected void onPause() {
        // The preview is stopped while paused; onResume starts it again through its delayed block.
        cameraView.stop();
        super.onPause();
    }

    public CameraPresenter getPresenter() {
        return cameraPresenter;
    }

    @Override
    public void onClick(View view) {

        // A tap within 1000 ms of the previous guarded click is ignored.
        if (!ClickGuard.isFastClickWithin(1000)) {
            switch (view.getId()) {
                case R.id.tv_openPermission:
                    openPermissionSettings(this);
                    break;
                case R.id.ivChangeSide:
                    switchCamera();
                    break;
                case R.id.iv_takePhoto:
                    try {
                        // A photo is only requested when the camera is open, and captureState
                        // becomes CAPTURE right after the request is made.
                        if (cameraView!=null&&cameraView.isCameraOpened()) {
                            cameraView.takePicture();
                            captureState = STATE_CAPTURE;
                        }
                    } catch (Exception e) {
                        DialogUtil.showToast(this,"相机异常,请重试");
                    }

                    break;
            }
        }
    }

    // 摄像头反转
    void switchCamera() {
        try {
            if (cameraView != null) {
                // Toggles between the front and back constants; any failure shows a toast and
                // closes the screen.
                int facing = cameraView.getFacing();
                cameraView.setFacing(facing == CameraView.FACING_FRONT ?
                                CameraView.FACING_BACK : CameraView.FACING_FRONT);
            }
        } catch (Exception e) {
            DialogUtil.showToast(this,"无法打开相机");
            finish();
        }

    }

    //启动权限设置界面
    private void openPermissionSettings(Context context) {
        // Tries the launch intent of two specific packages in turn and starts the first that
        // resolves; with neither, it opens this app's details page in system settings in a new
        // task.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.iqoo.secure");
        if (intent != null) {
            context.startActivity(intent);
        } else {  //OPPO适配
            Intent oppooPer = context.getPackageManager().getLaunchIntentForPackage("com.oppo.safe");
            if (oppooPer != null) {
                context.startActivity(oppooPer);
            } else {
                intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
            }
        }
    }
    @Override
    public void onRetry() {
        // Guarded against repeated taps; a retry hides the captured photo and returns to live
        // preview for the same step.
        if (!ClickGuard.isFastClick()) {
            captureState = STATE_PREVIEW;
            resetPreview();
        }
    }

    @Override
    public void onRotate() {
        if (!ClickGuard.isFastClick()) {
            // Rotation runs on an IO thread and the result is swapped in on the main thread, so
            // each tap adds a quarter turn: four taps bring the photo back to its first
            // orientation.
            Observable.create(new Observable.OnSubscribe<Bitmap>() {
                @Override
                public void call(Subscriber<? super Bitmap> subscriber) {
                    subscriber.onNext(CameraUtil.rotateBitmap(capturedBitmap, 90.0F));
                    subscriber.onCompleted();
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultSubscriber<Bitmap>() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    super.onSuccess(bitmap);
                    capturedBitmap = bitmap;
                    previewView.setImageBitmap(capturedBitmap);
                }
            });
        }
    }

    private String saveImage(long time, byte[] data) {
        // Marks the state as saved on every call. Returns null when the photo directory cannot
        // be created or the photo cannot be written.
        captureState = STATE_SAVED;
        File photoDir = PhotoFileUtil.getPhotoDir();
        if (!photoDir.exists() && !photoDir.mkdirs()) {
            DialogUtil.showToast(this, "无法创建图片保存目录");
            return null;
        }
        // Both writes made by one onSave call pass the same time value here.
        File photoFile = PhotoFileUtil.createPhotoFile(photoDir, time);
        try {
            PhotoFileUtil.writeToFile(data, photoFile);
        } catch (IOException e) {
            e.printStackTrace();
            DialogUtil.showToast(this, "保存照片失败");
            return null;
        }
        return photoFile.getAbsolutePath();
    }

    /**
     * Cleared when a save starts and set again only in addCapturedPath or on error, so at most one
     * save runs at a time.
     */
    private boolean canUpload = true;

    @Override
    public void onSave() {
        // The watermark is drawn on the calling thread and the rest runs on an IO thread: the
        // watermarked bitmap is written, reloaded through ImageLoader2 within screen-width bounds,
        // and the reloaded bitmap is written again. Only that second path is emitted, and
        // addCapturedPath receives it on the main thread.
        if (!ClickGuard.isFastClickWithin(1000) && canUpload) {
            canUpload = false;
            DialogUtil.showLoading(this, null, false);
            final long time = System.currentTimeMillis();
            final Bitmap watermarkedBitmap = CameraUtil.addWatermark(capturedBitmap, BitmapFactory.decodeResource(activity.getResources(), R.drawable.img_renzheng_shuiyin));
            Observable.create(new Observable.OnSubscribe<String>() {
                @Override
                public void call(final Subscriber<? super String> subscriber) {
                    final byte[] rawImage = CameraUtil.bitmapToBytes(watermarkedBitmap);
                    final String rawSavePath = saveImage(time, rawImage);
                    // A failed first write ends the stream with an error, which the subscriber
                    // below turns into closing the loading dialog and allowing another save.
                    if (rawSavePath == null) {
                        subscriber.onError(new IOException("photo not saved"));
                        return;
                    }
                    // Both resize bounds are the screen width, so on a 1080 px wide screen the
                    // reload is requested within 1080 x 1080.
                    ImageLoader2.loadBitmap(true, rawSavePath, new ResizeOptions(screenUtil.getScreenWidth(), screenUtil.getScreenWidth(), 1024.0F), new ImageLoader2.ImageLoadCallback(getInstanceId(), "" + time) {
                        @Override
                        protected void onBitmapLoaded(Bitmap bitmap) {
                            byte[] resampledImage = CameraUtil.bitmapToBytes(bitmap);
                            String realSavePath = saveImage(time, resampledImage);
                            if (realSavePath == null) {
                                subscriber.onError(new IOException("photo not saved"));
                                return;
                            }
                            subscriber.onNext(realSavePath);
                            subscriber.onCompleted();
                        }

                        @Override
                        protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                            // A load failure is wrapped with its cause and takes the same error
                            // path.
                            subscriber.onError(new IOException(dataSource.getFailureCause()));
                        }
                    });

                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultSubscriber<String>() {
                @Override
                public void onSuccess(String s) {
                    super.onSuccess(s);
                    addCapturedPath(s);
                }

                @Override
                public void onError(Throwable e) {
                    DialogUtil.dismissLoading();
                    canUpload = true;
                }
            });
        }
    }

    private void updateStepLabels() {
        // All three step labels are hidden and only the one for the current step is shown; step 1
        // leaves all of them hidden.
        pageDis1View.setVisibility(View.GONE);
        pageDis2View.setVisibility(View.GONE);
        pageDis3View.setVisibility(View.GONE);
        if (authStep == 2) {
            pageDis2View.setVisibility(View.VISIBLE);
        } else if (authStep == 3) {
            pageDis3View.setVisibility(View.VISIBLE);
        }
    }

    //认证第二步
    private void goToStep2() {
        // resetPreview runs while authStep is still 1, so it shows the border; the step-2 border
        // image, labels and page index are set afterwards.
        resetPreview();
        authStep = 2;
        borderView.setVisibility(View.VISIBLE);
        borderView.setImageResource(R.drawable.icon_renzheng_beimian);
        updateStepLabels();
        pageIndexView.setText(getString(R.string.auth_step_2));
    }

    //认证第三步
    private void goToStep3() {
        // resetPreview runs while authStep is still 2, so the border it shows is hidden again
        // right after the step changes.
        resetPreview();
        authStep = 3;
        borderView.setVisibility(View.GONE);
        updateStepLabels();
        pageIndexView.setText(getString(R.string.auth_step_3));
        // 300 ms later the camera is turned to the front unless it already faces front;
        // switchCamera toggles, so this check keeps it from flipping back to the rear camera.
        pageIndexView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (cameraView.getFacing() != CameraView.FACING_FRONT) switchCamera();
            }
        }, 300);
    }

    private void uploadCapturedImages() {
        // Without a network nothing happens. With one, the state becomes UPLOADED, a loading
        // dialog opens and, if both the presenter and serialNum are set, every captured path is
        // uploaded.
        if (RxNetUtil.with(this).isNetworkAvailable()) {
            captureState = STATE_UPLOADED;
            DialogUtil.showLoading(this, null, false);
            if (cameraPresenter != null && serialNum != null) {
                cameraPresenter.uploadPhotos(capturedPaths, serialNum);
            }
        }

    }

    private void addCapturedPath(String path) {
        // A save fills slot authStep - 1: if step 3 is saved, retried and saved again, the size is
        // already 3, so index 2 is replaced instead of a fourth path being appended.
        if (capturedPaths.size() >= authStep) {
            capturedPaths.set(authStep - 1, path);
        } else {
            capturedPaths.add(path);
        }
        DialogUtil.dismissLoading();
        // Steps 1 and 2 return to preview and advance to the next step; step 3 starts the upload.
        if (authStep == 1) {
            captureState = STATE_PREVIEW;
            borderView.setVisibility(View.VISIBLE);
            goToStep2();
        } else if (authStep == 2) {
            captureState = STATE_PREVIEW;
            borderView.setVisibility(View.VISIBLE);
            goToStep3();
        } else if (authStep == 3) {
            uploadCapturedImages();
        }
        canUpload = true;
    }

    @Override
    public void onUploadResult( UploadResult result) {
        // The screen closes and the result screen opens either way with serialNum and the paths;
        // only a non-null result with code 10001 opens it as a success.
        DialogUtil.dismissLoading();
        finish();
        if (result != null && result.getCode()== 10001) {
            QtUploadIDCardResultActivity.getInstance().setSuc(true).setSerialNum2(serialNum).setPhotoSavePaths2(capturedPaths).start(this);
        } else {
            captureState = STATE_CAPTURE;
            QtUploadIDCardResultActivity.getInstance().setSuc(false).setSerialNum2(serialNum).setPhotoSavePaths2(capturedPaths).start(this);
        }
    }

    @Override
    public void onUploadError() {
        // Handled like a failed result: the screen closes and the result screen opens as a failure
        // with the same serialNum and paths.
        finish();
        captureState = STATE_CAPTURE;
        DialogUtil.dismissLoading();
        QtUploadIDCardResultActivity.getInstance().setSuc(false).setSerialNum2(serialNum).setPhotoSavePaths2(capturedPaths).start(this);
    }
}
