/*
 * A floating, draggable window holding a TextureView for a camera preview, using the
 * com.ragnarok.rxcamera types. openCamera passes a configuration to that library and hands the
 * emitted object a surface through a(...). It then calls a() and stores the result in rxCamera on
 * the main thread. closeCamera and resetPosition run b() and then call openCamera again.
 * closeCameraWithResult runs b() after a 600 ms delay and reopens nothing. setParams must run
 * before touches or resetPosition, because both read layoutParams.
 */
package com.selterel.tga.clean.capturepush.window;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.selterel.tga.R;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.ScreenUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

@SuppressLint("NewApi")
public class FrontRxCameraView extends BaseWindow{

    /**
     * Default preview target, used whenever openCamera receives null.
     */
    private TextureView cameraSurface;
    private Context cameraContext;

    /**
     * Assigned inside openCamera's first stage and again in onNext. Both close methods check it
     * for null before using it.
     */
    private com.ragnarok.rxcamera.b rxCamera;

    public FrontRxCameraView(Context context) {
        super(context);
        cameraContext = context;
        LayoutInflater.from(context).inflate(R.layout.float_window_rx_camera, this);
        cameraSurface = (TextureView) findViewById(R.id.camera_surface);
    }

    /**
     * Does nothing while the window is detached. When attached, it moves the window to x 0, y 0
     * and then calls closeCamera.
     */
    public void resetPosition() {
        if(isAttachedToWindow()) {
            layoutParams.x = 0;
            layoutParams.y = 0;
            windowManager.updateViewLayout(this, layoutParams);
            closeCamera();
        }
    }

    /**
     * Both branches end in openCamera(null), which reopens on cameraSurface at the smaller preview
     * size. If rxCamera is set, the reopen waits until the Observable from b() emits or fails.
     */
    public void closeCamera() {
        if(rxCamera != null) {
            rxCamera.b().subscribe(new Action1<Object>() {
                public void call(Object o) {
                    onCameraClosed((Boolean) o);
                }

                void onCameraClosed(Boolean success) {
                    LogUtil2.log("close camera finished, success: " + success);
                    openCamera(null);
                }
            }, new Action1<Throwable>() {
                public void call(Throwable throwable) {
                    LogUtil2.log("close camera error: " + throwable);
                    openCamera(null);
                }
            });
        } else {
            openCamera(null);
        }
    }

    public void openCamera(final TextureView surface) {
        // Null surface with landscape gives 480x360, and null with portrait gives 360x480. A
        // supplied surface gives 640x480 or 480x640. The long side always follows the screen's
        // long side.
        Point cameraSize = surface == null ? (CaptureWindowManager.isLandscape ? new Point(480, 360) : new Point(360, 480))
            : (CaptureWindowManager.isLandscape ? new Point(640, 480) : new Point(480, 640));
        // cameraSize is the only argument in this builder chain that changes from call to call.
        com.ragnarok.rxcamera.a.b configuration = new com.ragnarok.rxcamera.a.b.a_2()
            .a().a(true).a(15, 30).a(cameraSize, false).b(true).b();
        LogUtil2.log("config: " + configuration);
        // The flatMap stages run on whatever thread the library emits on. Only the final
        // subscriber is moved to the main thread by observeOn.
        com.ragnarok.rxcamera.b.a(cameraContext, configuration).flatMap(new Func1<com.ragnarok.rxcamera.b, Observable<com.ragnarok.rxcamera.b>>() {
            @Override
            public Observable<com.ragnarok.rxcamera.b> call(com.ragnarok.rxcamera.b camera) {
                LogUtil2.log("isopen: " + camera.c() + ", thread: " + Thread.currentThread());
                // Stored before the surface stage, so rxCamera is already non-null even if a later
                // stage fails.
                rxCamera = camera;
                // Falls back to cameraSurface when no surface is given, which matches the smaller
                // size chosen above.
                return camera.a(surface == null ? cameraSurface : surface);
            }
        }).flatMap(new Func1<com.ragnarok.rxcamera.b, Observable<com.ragnarok.rxcamera.b>>() {
            @Override
            public Observable<com.ragnarok.rxcamera.b> call(com.ragnarok.rxcamera.b camera) {
                LogUtil2.log("isbindsurface: " + camera.d() + ", thread: " + Thread.currentThread());
                return camera.a();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<com.ragnarok.rxcamera.b>() {

            public void onNext(com.ragnarok.rxcamera.b camera) {
                onCameraOpened(camera);
            }

            public void onCompleted() {
            }

            // Errors from any stage end here and are only logged. rxCamera keeps whatever the
            // first stage stored.
            public void onError(Throwable e) {
                LogUtil2.log("open camera error: " + e.getMessage());
            }

            void onCameraOpened(com.ragnarok.rxcamera.b camera) {
                rxCamera = camera;
                LogUtil2.log("open camera success: " + rxCamera);
            }
        });
    }

    public void closeCameraWithResult(Action1<Boolean> call) {
        if(rxCamera != null) {
            // A null callback is replaced by one that only logs the Boolean result.
            if(call == null) {
                call = new Action1<Boolean>() {
                    public void call(Boolean success) {
                        LogUtil2.log("close camera finished, success: " + success);
                    }
                };
            }
            // Subscribes to b()'s Observable only after 600 ms, and delivers both the result and
            // any error on the main thread. If rxCamera is null, the callback is never called.
            rxCamera.b().delaySubscription(600, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(call, new Action1<Throwable>() {
                        public void call(Throwable throwable) {
                            onCloseError(throwable);
                        }

                        void onCloseError(Throwable throwable) {
                            LogUtil2.log(">>>closeCameraWithResult:" + throwable.toString());
                        }
                    });
        }
    }

    @Override
    public void setParams(WindowManager.LayoutParams params) {
        super.setParams(params);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)cameraSurface.getLayoutParams();
        // Width and height dimensions swap in landscape, the same way BackStreamWindow does it.
        layoutParams.width = getResources().getDimensionPixelOffset(CaptureWindowManager.isLandscape ? R.dimen.float_camera_height : R.dimen.float_camera_width);
        layoutParams.height = getResources().getDimensionPixelOffset(!CaptureWindowManager.isLandscape ? R.dimen.float_camera_height : R.dimen.float_camera_width);
        cameraSurface.setLayoutParams(layoutParams);
        LogUtil2.log(">>>>FrontCameraView app ---- height : " + ScreenUtil.getInstance().getScreenHeight() +
                " , width : " + ScreenUtil.getInstance().getScreenWidth());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Always true, so child views never receive touches and every event goes to onTouchEvent.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onActionDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                LogUtil2.log(">>>>FrontCameraView app onTouchEvent -- X : " + event.getX() +
                        " , Y : " + event.getY() + " , RawX : " + event.getRawX() + " , RawY : " + event.getRawY());
                onActionMove(event);
                break;
            case MotionEvent.ACTION_UP:
                onActionUp(event, false);
                break;
        }
        // Returning true for every action keeps the MOVE and UP events of each gesture coming to
        // this window.
        return true;
    }

    @Override
    public void updateWindowPosition() {
        // Same formula as BackStreamWindow: the new x is the x at touch-down plus finger travel.
        layoutParams.x = (int) (screenX - touchStartX);
        layoutParams.y = (int) (screenY - touchStartY);
        LogUtil2.log(">>>>FrontCameraView x position ------" + layoutParams.x
                + ", y position ------ " + layoutParams.y);
        windowManager.updateViewLayout(this, layoutParams);
    }

    /**
     * Left empty, so a tap only clears canClick in BaseWindow and changes nothing else.
     */
    @Override
    protected void onWindowClicked() {

    }

}
