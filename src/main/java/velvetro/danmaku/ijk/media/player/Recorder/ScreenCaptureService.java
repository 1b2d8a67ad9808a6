/*
 * Captures the screen and feeds it through OpenGL into an H.264 encoder. A caller first stores the
 * projection manager, screen density, permission result and a context through the static setArg.
 * On the first start command the service builds a VideoEncoder and waits for its input surface. It
 * then wraps that surface in an EGL window and points a virtual display of the projection at a
 * SurfaceTexture backed by an external OES texture. Each frame the display produces is redrawn
 * onto the encoder surface with its timestamp, and onDestroy stops the projection and releases
 * each stage.
 */
package velvetro.danmaku.ijk.media.player.Recorder;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.opengl.GLES11Ext;
import android.os.Binder;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;
import android.view.Surface;

import java.util.concurrent.TimeUnit;

public class ScreenCaptureService extends Service {
    private static String TAG = "MyService";
    private IBinder mBinder = null;
    private MediaProjection mMediaProjection = null;
    private VirtualDisplay mVirtualDisplay = null;
    private NotificationManager mNotificationManager = null;
    private Surface surface = null;
    VideoEncoder ve = null;

    /**
     * These statics are shared by every instance and are read by startScreenCapture, so setArg
     * must run before the first start command.
     */
    private static MediaProjectionManager mMediaProjectionManager;
    private static int mScreenDensity;
    private static int mResultCode;
    private static Intent mResultData;
    private static Context context;
    /**
     * The same width and height size the encoder, the SurfaceTexture buffers, the virtual display
     * and the draw viewport, so all four stay at 1920x1080.
     */
    private final int width = 1920; //编码的视频宽度
    private final int height = 1080; //编码的视频高度
    private final int bitRate = 5000; //编码的视频码率
    private final int fps = 24;  //编码的视频帧率 (24帧/秒)
    private final int iFrameInterVal = 24; //I帧间隔

    private EglBase eglBase = null;
    private SurfaceTexture surfaceTexture = null;
    /**
     * Names the external OES texture that the SurfaceTexture fills; it stays 0 until capture
     * starts.
     */
    private int oesTextureId = 0;
    /**
     * Never assigned in this class, so it reaches EglBase14 as null.
     */
    private EglBase14.Context sharedEglContext = null;
    private GlRectDrawer drawer = null;
    private Surface myCapSurface = null;

    public static void setArg(MediaProjectionManager mediaProjectionManager,
                              int screenDensity, int resultCode, Intent resultData, Context ctx) {
        mMediaProjectionManager = mediaProjectionManager;
        mScreenDensity = screenDensity;
        mResultCode = resultCode;
        mResultData = resultData;
        context = ctx;
    }

    /**
     * VideoEncoder.start configures the codec, creates its input surface and launches its drain
     * thread before returning.
     */
    private void startVideoEncoder() {
        ve = new VideoEncoder(width, height);
        ve.start();
    }

    //获取录屏画面，并给surface
    private void startScreenCapture() {

        // Rebuilds the projection from the result code and data stored by setArg.
        mMediaProjection = mMediaProjectionManager.getMediaProjection(mResultCode, mResultData);
        if (mMediaProjection == null) {
            Log.e(TAG, "ERR: mMediaProjection is null");
        } else {
            // Polls every 500 ms until the encoder exposes its input surface. Because ve.start()
            // creates that surface before returning, the first check normally succeeds; an
            // interrupt is only printed and the wait goes on.
            while ((surface = ve.getInputSurface()) == null) {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // The EGL window targets the encoder's input surface. It is made current on this
            // thread so the texture generated below belongs to this context.
            eglBase = new EglBase14(sharedEglContext, EglBase.CONFIG_RECORDABLE);
            eglBase.createSurface(surface);
            eglBase.makeCurrent();
            drawer = new GlRectDrawer();
            oesTextureId = GlUtil.generateTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
            surfaceTexture = new SurfaceTexture(oesTextureId);
            // For each frame: rebind the context, latch the newest frame into the OES texture,
            // read its 4x4 transform (16 floats), draw it over the full viewport, then swap with
            // the frame time so the encoder gets a presentation time in nanoseconds.
            surfaceTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
                @Override
                public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                    if (eglBase != null && drawer != null) {
                        eglBase.makeCurrent();
                        surfaceTexture.updateTexImage();
                        float[] transformMatrix = new float[16];
                        surfaceTexture.getTransformMatrix(transformMatrix);
                        drawer.drawOes(oesTextureId, transformMatrix, 0, 0, width, height);
                        long timestamp = 0;
                        // getTimestamp already gives nanoseconds; the fallback converts
                        // elapsedRealtime milliseconds, so 1500 ms becomes 1,500,000,000 ns.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                            timestamp = surfaceTexture.getTimestamp();
                        } else {
                            timestamp = TimeUnit.MILLISECONDS.toNanos(SystemClock.elapsedRealtime());
                        }
                        ((EglBase14)eglBase).swapBuffers(timestamp);
                    }
                }
            });
            // The producer buffers are sized to match the virtual display, so each frame fills the
            // texture at 1920x1080.
            surfaceTexture.setDefaultBufferSize(width, height);
            myCapSurface = new Surface(surfaceTexture);
            // The virtual display renders the screen into myCapSurface, which triggers the
            // listener above; its callback only logs state changes.
            mVirtualDisplay = mMediaProjection.createVirtualDisplay("MyService", width, height,
                    mScreenDensity, DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC, myCapSurface,
                    new VirutalDisplayCallback(), null);
        }


    }


    //将服务注册为前台,此时需要推送一个通知
    private void serviceToForeground() {
        // The manager is looked up once and kept for later calls.
        if (mNotificationManager == null) {
            mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        Notification.Builder builder = new Notification.Builder(context);
        builder.setContentInfo("ScreenCaptureDemo");
        builder.setContentText("屏幕采集正在进行");
        builder.setContentTitle("通知");
        builder.setTicker("新消息");
        builder.setAutoCancel(true);
        builder.setWhen(System.currentTimeMillis());
        Intent nfIntent = new Intent(context, null);//点击通知后进入的intent
        // FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 0 before this
        // one is created.
        builder.setContentIntent(PendingIntent.getActivity(context, 0, nfIntent, PendingIntent.FLAG_CANCEL_CURRENT));
        Notification notification = builder.build();
        try {
            // A failure to enter the foreground is only printed, and the service keeps running.
            startForeground(97789, notification);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A second start command while a projection exists does nothing. If getMediaProjection
        // returned null, a later command retries capture with the existing encoder.
        if (mMediaProjection == null) {
            if (ve == null) {
                startVideoEncoder();
            }
            startScreenCapture();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // One binder is created lazily and returned to every client.
        if (mBinder == null) {
            mBinder = new LocalBinder();
        }
        return mBinder;
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The projection is stopped first so the display produces no new frames while the chain
        // below is released.
        if (mMediaProjection != null) {
            mMediaProjection.stop();
            mMediaProjection = null;
        }
        if (mVirtualDisplay != null) {
            mVirtualDisplay.release();
        }
        // The rest of the capture chain follows it: the capture surface and its texture, the EGL
        // surface on the encoder's input, and last the encoder with its codec and drain thread.
        if (myCapSurface != null) {
            myCapSurface.release();
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
        }
        // Nulling eglBase makes a frame callback arriving after release skip drawing through the
        // null check in onFrameAvailable.
        if (eglBase != null) {
            eglBase.release();
            eglBase = null;
        }
        // VideoEncoder.release joins its drain thread before stopping the codec.
        if (ve != null) {
            ve.release();
        }
    }


    private class VirutalDisplayCallback extends VirtualDisplay.Callback {
        @Override
        public void onPaused() {
            Log.e(TAG, "VirutalDisplay.Paused()");
        }

        @Override
        public void onResumed() {
            Log.e(TAG, "VirutalDisplay.onResumed()");
        }

        @Override
        public void onStopped() {
            Log.e(TAG, "VirutalDisplay.Stopped()");
        }
    }


    /**
     * Hands bound clients in this package the running service instance through getService.
     */
    public class LocalBinder extends Binder {
        String stringToSend = "I\'m the test String";

        ScreenCaptureService getService() {
            Log.i("TAG", "getService ---> " + ScreenCaptureService.this);
            return ScreenCaptureService.this;
        }

    }


}
