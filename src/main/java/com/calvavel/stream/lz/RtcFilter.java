/*
 * Pushes each local frame to the RTC engine and, when overlay is on, composites decoded remote
 * video onto it before the frame continues down the filter chain. Remote I420 frames arriving
 * through the worker-thread callback are uploaded per uid into their own RGBA framebuffer
 * textures. onMediaData then draws the local texture into a shared framebuffer and draws each
 * started remote texture on top, at the place set by setRemoteVideoRect. All GL work runs on a
 * private pbuffer context shared with the constructor's context, made current around each block,
 * and state is guarded by lock and then by the info map's monitor, taken in that order.
 */
package com.calvavel.stream.lz;

import android.opengl.GLES20;
import android.util.Log;

import com.calvavel.stream.EglBase;
import com.calvavel.stream.EglBase10;
import com.calvavel.stream.EglBase14;
import com.calvavel.stream.GlRectDrawer;
import com.calvavel.stream.GlTextureFrameBuffer;
import com.calvavel.stream.GlUtil;
import com.calvavel.stream.RendererCommon;
import com.calvavel.stream.SurfaceViewRenderer;
import com.calvavel.stream.VideoRenderer;
import com.fensatix.FensaTixRtcEngineHelper;
import com.fensatix.VideoFrame;
import com.fensatix.WorkThread;
import com.fensatix.agora.AudioVideoPreProcessing;

import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RtcFilter extends VideoFilter implements VideoPreviewable, WorkThread.RtcRemoteAudioAndVideoCallback {

    /**
     * Set by start and cleared by stop; onMediaData pushes frames to the engine only while this is
     * true, and otherwise frees per-remote GL resources.
     */
    private boolean started = false;
    /**
     * Guards started and bOverlayRemoteVideo; code that also needs remoteVideoRendererInfoMap
     * takes this monitor first.
     */
    private Object lock = new Object();
    private FensaTixRtcEngineHelper fensaTixRtcEngineHelper;
    /**
     * Context whose EGL14 or EGL10 handle is attached to each pushed frame, and with which the
     * private pbuffer context shares textures.
     */
    private EglBase.Context sharedContext;
    private EglBase eglBase = null;
    /**
     * Turns the three YUV planes of a remote frame into GL textures; used only inside
     * onRemoteVideoData while holding the map monitor.
     */
    private final RendererCommon.YuvUploader yuvUploader = new RendererCommon.YuvUploader();
    private GlRectDrawer glRectDrawer;
    private RemoteAudioDataListener mRemoteAudioDataListener;
    private boolean enablePreview;
    private SurfaceViewRenderer mLocalViewRenderer = null;
    /**
     * 是否在本地预览界面上显示远端主播的视频图像
     */
    private boolean bOverlayRemoteVideo = false;
    /**
     * Target for the composited local frame, whose texture replaces the frame's own texture in
     * onMediaData. Null after release, which the other methods check to skip GL work.
     */
    private GlTextureFrameBuffer textureFrameBuffer;
    /**
     * 本地预览界面上显示远端主播的视频图像的位置，key是主播的uid，value表示主播的视频帧显示在本地预览界面中的位置信息
     */
    private Map<Integer, Rect> remoteVideoRendererRectMap = null;

    /**
     * Per-uid GL state for remote video, created lazily on the first frame from that uid; its
     * monitor serialises every use of eglBase.
     */
    private Map<Integer, RemoteVideoRendererInfo> remoteVideoRendererInfoMap = null;
    /**
     * A uid is drawn only when mapped to FALSE here; a missing entry counts as stopped.
     */
    private Map<Integer, Boolean> remoteVideoRendererStopedMap = null;

    public RtcFilter(FensaTixRtcEngineHelper fensaTixRtcEngineHelper, EglBase.Context sharedContext,
                     SurfaceViewRenderer localViewRenderer) {
        this.fensaTixRtcEngineHelper = fensaTixRtcEngineHelper;
        this.sharedContext = sharedContext;
        this.mLocalViewRenderer = localViewRenderer;
        // The context is made current only to create the framebuffer and drawer, then detached,
        // because an EGL context can be current on only one thread and later calls may come from
        // other threads.
        eglBase = EglBase.create(sharedContext, EglBase.CONFIG_PIXEL_BUFFER);
        eglBase.createDummyPbufferSurface();
        eglBase.makeCurrent();
        textureFrameBuffer = new GlTextureFrameBuffer(GLES20.GL_RGBA);
        glRectDrawer = new GlRectDrawer();
        eglBase.detachCurrent();

        // Concurrent maps let setRemoteVideoRect and the render start/stop methods update entries
        // without taking the map monitor.
        remoteVideoRendererInfoMap = new ConcurrentHashMap<>();
        remoteVideoRendererRectMap = new ConcurrentHashMap<>();
        remoteVideoRendererStopedMap = new ConcurrentHashMap<>();
    }

    /**
     * A second call while overlay is already on returns without change. Otherwise display decides
     * both overlay and whether this filter registers for remote audio and video callbacks, and
     * started becomes true either way.
     */
    public void start(boolean display) {
        synchronized (lock) {
            if (bOverlayRemoteVideo) {
                return;
            }
            bOverlayRemoteVideo = display;
            started = true;
        }
        if (display) {
            fensaTixRtcEngineHelper.getWorkerThread().addRemoteAudioAndVideoCallback(this);
        }
    }

    /**
     * Does nothing unless overlay is on; otherwise it frees every remote framebuffer and YUV
     * texture set, clears both flags and unregisters the callback.
     */
    public void stop() {

        boolean bCallback = false;
        synchronized (lock) {
            if (!bOverlayRemoteVideo) {
                return;
            }

            synchronized (remoteVideoRendererInfoMap) {
                Iterator<Map.Entry<Integer, RemoteVideoRendererInfo>> entries = remoteVideoRendererInfoMap.entrySet().iterator();
                while (entries.hasNext()) {
                    Map.Entry entry = entries.next();
                    RemoteVideoRendererInfo remoteVideoRendererInfo = (RemoteVideoRendererInfo) entry.getValue();
                    // Each entry's GL objects are deleted with the private context current, since
                    // onRemoteVideoData created them in that context.
                    eglBase.makeCurrent();
                    remoteVideoRendererInfo.textureFrameBuffer.release();
                    remoteVideoRendererInfo.textureFrameBuffer = null;
                    if (remoteVideoRendererInfo.yuvTextures != null) {
                        GLES20.glDeleteTextures(3, remoteVideoRendererInfo.yuvTextures, 0);
                        remoteVideoRendererInfo.yuvTextures = null;
                    }
                    eglBase.detachCurrent();

                    entries.remove();
                }
            }
            bCallback = bOverlayRemoteVideo;
            bOverlayRemoteVideo = false;
            started = false;
        }
        if (bCallback) {
            fensaTixRtcEngineHelper.getWorkerThread().removeRemoteAudioAndVideoCallback(this);
        }
    }

    @Override
    public void onMediaData(MediaFrameBuffer mediaFrameBuffer) {
        synchronized (lock) {
            if (started && fensaTixRtcEngineHelper != null) {

                //push本地视频
                VideoFrame videoFrame = new VideoFrame();
                // The engine format code follows the texture type: type 1 sends 10 and any other
                // type sends 11.
                if (mediaFrameBuffer.getTextureType() == 1) {
                    videoFrame.format = 10;
                } else {
                    videoFrame.format = 11;
                }
                // These fields are filled from the frame as it arrives, before any compositing
                // below, so the engine receives the local image without remote overlays.
                videoFrame.syncMode = true;
                videoFrame.textureID = mediaFrameBuffer.getTextureID();
                if (sharedContext instanceof EglBase14.Context) {
                    videoFrame.eglContext14 = ((EglBase14.Context) sharedContext).getEgl14Context();
                } else {
                    videoFrame.eglContext11 = ((EglBase10.Context) sharedContext).getEgl10Context();
                }
                videoFrame.transform = mediaFrameBuffer.getTransformMatrix();
                videoFrame.rotation = mediaFrameBuffer.getRotate();
                videoFrame.height = mediaFrameBuffer.getHeight();
                // Stride is set to the width, and the timestamp is wall-clock milliseconds rather
                // than any frame time.
                videoFrame.stride = mediaFrameBuffer.getWidth();
                videoFrame.timeStamp = System.currentTimeMillis();

                //推流
                fensaTixRtcEngineHelper.getWorkerThread().pushExternalVideoFrameSync(videoFrame);

                // Compositing runs only while textureFrameBuffer exists, so after release frames
                // are still pushed but keep their own texture.
                if (textureFrameBuffer != null) {
                    synchronized (remoteVideoRendererInfoMap) {
                        eglBase.makeCurrent();
                        //把内部采集的视频显示在本地预览界面中
                        GLES20.glViewport(0, 0, mediaFrameBuffer.getWidth(), mediaFrameBuffer.getHeight());
                        // Resizes the composite target to each incoming frame, so size changes
                        // between frames are followed.
                        textureFrameBuffer.setSize(mediaFrameBuffer.getWidth(), mediaFrameBuffer.getHeight());
                        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, textureFrameBuffer.getFrameBufferId());
                        GlUtil.checkNoGLES2Error("glBindFramebuffer");
                        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
                        // Type 0 is drawn as an external OES texture and any other type as a plain
                        // RGB texture; both use the frame's transform.
                        if (mediaFrameBuffer.getTextureType() == 0) {
                            glRectDrawer.drawOes(mediaFrameBuffer.getTextureID(),
                                    mediaFrameBuffer.getTransformMatrix(),
                                    0, 0,
                                    mediaFrameBuffer.getWidth(), mediaFrameBuffer.getHeight());
                        } else {
                            glRectDrawer.drawRgb(mediaFrameBuffer.getTextureID(),
                                    mediaFrameBuffer.getTransformMatrix(),
                                    0, 0, mediaFrameBuffer.getWidth(), mediaFrameBuffer.getHeight());
                        }
                        // Only uids whose render state is FALSE are drawn. Each remote texture
                        // uses the identity matrix because onRemoteVideoData already applied
                        // sampling and rotation when filling it.
                        if (bOverlayRemoteVideo) {//如果在本地预览界面中显示远端主播视频
                            Iterator<Map.Entry<Integer, RemoteVideoRendererInfo>> entries = remoteVideoRendererInfoMap.entrySet().iterator();
                            while (entries.hasNext()) {
                                Map.Entry entry = entries.next();
                                if (!remoteVideoRendererStopedMap.containsKey(entry.getKey()) || Boolean.valueOf(remoteVideoRendererStopedMap.get(entry.getKey()))) {
                                    continue;
                                }
                                RemoteVideoRendererInfo remoteVideoRendererInfo = remoteVideoRendererInfoMap.get(entry.getKey());
                                // Without a rect, the remote image is drawn at its decoded size at
                                // (0, 0).
                                int width = remoteVideoRendererInfo.textureFrameBuffer.getWidth();
                                int height = remoteVideoRendererInfo.textureFrameBuffer.getHeight();
                                int left = 0;
                                int top = 0;
                                if (remoteVideoRendererRectMap.containsKey(entry.getKey())) {
                                    Rect rect = remoteVideoRendererRectMap.get(entry.getKey());
                                    // Fractions become pixels of the local frame and are then
                                    // pulled back inside it. For example, a 1280x720 frame with
                                    // left 0.5, top 0.8 and 320x240 gives left 640 and top 576;
                                    // since 576 + 240 > 720, top becomes 480.
                                    left = (int) (rect.left * mediaFrameBuffer.getWidth());
                                    top = (int) (rect.top * mediaFrameBuffer.getHeight());
                                    // A zero width or height in the rect keeps the remote
                                    // framebuffer's size for that side.
                                    if (rect.width != 0) {
                                        width = rect.width;
                                    }
                                    if (rect.height != 0) {
                                        height = rect.height;
                                    }
                                    Log.e("onMediaData", "frame buffer pos -------- left = " + left + " , top = " + top + " , width = " + width + " , height = " + height);
                                    if (left + width > mediaFrameBuffer.getWidth()) {
                                        left = mediaFrameBuffer.getWidth() - width;
                                    }
                                    if (top + height > mediaFrameBuffer.getHeight()) {
                                        top = mediaFrameBuffer.getHeight() - height;
                                    }
                                }
                                // Skips drawing when either size is zero or negative.
                                if (width > 0 && height > 0) {
                                    glRectDrawer.drawRgb(remoteVideoRendererInfo.textureFrameBuffer.getTextureId(),
                                            RendererCommon.identityMatrix(),
                                            left, top, width, height);
                                }
                            }
                        }
                        // Rebinding the default framebuffer and detaching leaves the context free
                        // for the next GL user.
                        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
                        eglBase.detachCurrent();
                    }

                    //将内部采集的一帧纹理绘制完成之后，将该帧信息重新填充至MediaFrameBuffer，以便进行后续处理。
                    mediaFrameBuffer.setTextureID(textureFrameBuffer.getTextureId());
                    mediaFrameBuffer.setTextureType(1);
                    mediaFrameBuffer.setTransformMatrix(RendererCommon.identityMatrix());
                }
            } else {
                // While not started, every frame frees any per-uid GL state still left in the map.
                synchronized (remoteVideoRendererInfoMap) {
                    Iterator<Map.Entry<Integer, RemoteVideoRendererInfo>> entries = remoteVideoRendererInfoMap.entrySet().iterator();
                    while (entries.hasNext()) {
                        Map.Entry entry = entries.next();
                        RemoteVideoRendererInfo remoteVideoRendererInfo = (RemoteVideoRendererInfo) entry.getValue();
                        eglBase.makeCurrent();
                        remoteVideoRendererInfo.textureFrameBuffer.release();
                        remoteVideoRendererInfo.textureFrameBuffer = null;
                        if (remoteVideoRendererInfo.yuvTextures != null) {
                            GLES20.glDeleteTextures(3, remoteVideoRendererInfo.yuvTextures, 0);
                            remoteVideoRendererInfo.yuvTextures = null;
                        }
                        eglBase.detachCurrent();

                        entries.remove();
                    }
                }
            }
        }

        //本地预览
        if (enablePreview && mLocalViewRenderer != null) {//预览内部采集的视频
            VideoRenderer.I420Frame i420Frame = new VideoRenderer.I420Frame(mediaFrameBuffer.getWidth(),
                    mediaFrameBuffer.getHeight(),
                    mediaFrameBuffer.getFrameRotate(),
                    mediaFrameBuffer.getTextureID(),
                    mediaFrameBuffer.getTransformMatrix(),
                    mediaFrameBuffer.getTextureType() == 0,
                    mediaFrameBuffer.getCameraID());
            mLocalViewRenderer.renderFrameSync(i420Frame);
        }
        // Always passes the frame on, whether or not any of the steps above ran.
        super.onMediaData(mediaFrameBuffer);
    }

    /**
     * 设置RemoteAudioDataListener
     *
     * @param remoteAudioDataListener
     */
    public synchronized void setRemoteAudioDataListener(RemoteAudioDataListener remoteAudioDataListener) {
        // The setter uses this object's monitor rather than lock, so it never waits on frame
        // processing.
        this.mRemoteAudioDataListener = remoteAudioDataListener;
    }

    @Override
    public void onRemoteMixedAudioData(ByteBuffer buffer) {
        //不进行mix
    }

    @Override
    public void onRemoteAudioData(ByteBuffer buffer) {
        // Remote audio goes straight to the listener on the calling thread; with no listener set,
        // the buffer is dropped.
        if (mRemoteAudioDataListener != null) {
            mRemoteAudioDataListener.onRemoteAudioData(buffer);
        }
    }

    @Override
    public void onCaptureVideoData(AudioVideoPreProcessing.I420Frame frame) {
        //无需采集
    }

    @Override
    public void onRemoteVideoData(int uId, AudioVideoPreProcessing.I420Frame frame) {
        // Frames arriving after overlay is off are ignored. The check releases lock before the GL
        // work below, which holds only the map monitor.
        synchronized (lock) {
            if (!bOverlayRemoteVideo) {
                return;
            }
        }
        if (textureFrameBuffer != null) {
            synchronized (remoteVideoRendererInfoMap) {
                if (remoteVideoRendererInfoMap == null || textureFrameBuffer == null) {
                    return;
                }
                // The first frame from a uid creates its framebuffer, but the uid is not drawn
                // until setRemoteVideoRenderStart marks it.
                if (!remoteVideoRendererInfoMap.containsKey(uId)) {
                    RemoteVideoRendererInfo remoteVideoRendererInfo = new RemoteVideoRendererInfo();
                    eglBase.makeCurrent();
                    remoteVideoRendererInfo.textureFrameBuffer = new GlTextureFrameBuffer(GLES20.GL_RGBA);
                    eglBase.detachCurrent();
                    remoteVideoRendererInfo.uId = uId;
                    remoteVideoRendererInfoMap.put(uId, remoteVideoRendererInfo);
                }
                RemoteVideoRendererInfo remoteVideoRendererInfo = remoteVideoRendererInfoMap.get(uId);

                eglBase.makeCurrent();
                // Each frame resizes the uid's framebuffer to the decoded size. It then uploads
                // the three planes into textures created once per uid and draws them, rotated by
                // frame.rotationDegree, into that framebuffer.
                remoteVideoRendererInfo.textureFrameBuffer.setSize(frame.width, frame.height);
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, remoteVideoRendererInfo.textureFrameBuffer.getFrameBufferId());
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

                if (remoteVideoRendererInfo.yuvTextures == null) {
                    remoteVideoRendererInfo.yuvTextures = new int[3];
                    for (int i = 0; i < 3; ++i) {
                        remoteVideoRendererInfo.yuvTextures[i] = GlUtil.generateTexture(GLES20.GL_TEXTURE_2D);
                    }
                }
                yuvUploader.uploadYuvData(remoteVideoRendererInfo.yuvTextures, frame.width, frame.height, frame.yuvStrides, frame.yuvPlanes);
                glRectDrawer.drawYuv(remoteVideoRendererInfo.yuvTextures, RendererCommon.rotateTextureMatrix(frame.samplingMatrix, frame.rotationDegree), 0, 0, frame.width, frame.height);

                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
                eglBase.detachCurrent();
            }
        }
    }

    @Override
    public void release() {
        // Takes lock and then the map monitor, the same order as onMediaData. It returns early
        // once textureFrameBuffer is null, so a second call does nothing.
        synchronized (lock) {
            synchronized (remoteVideoRendererInfoMap) {
                if (textureFrameBuffer == null) {
                    return;
                }
                // All GL objects, remote and local, are deleted with the private context current,
                // and the context itself is released last.
                eglBase.makeCurrent();
                Iterator<Map.Entry<Integer, RemoteVideoRendererInfo>> entries = remoteVideoRendererInfoMap.entrySet().iterator();
                while (entries.hasNext()) {
                    Map.Entry entry = entries.next();
                    RemoteVideoRendererInfo remoteVideoRendererInfo = remoteVideoRendererInfoMap.get(entry.getKey());
                    remoteVideoRendererInfo.textureFrameBuffer.release();
                    if (remoteVideoRendererInfo.yuvTextures != null) {
                        GLES20.glDeleteTextures(3, remoteVideoRendererInfo.yuvTextures, 0);
                        remoteVideoRendererInfo.yuvTextures = null;
                    }

                    entries.remove();
                }
                if (textureFrameBuffer != null) {
                    textureFrameBuffer.release();
                }
                textureFrameBuffer = null;
                if (glRectDrawer != null) {
                    glRectDrawer.release();
                    glRectDrawer = null;
                }
                if (eglBase != null) {
                    eglBase.release();
                    eglBase = null;
                }
            }
        }
    }

    @Override
    public void enablePreview(boolean enable) {
        // Read by onMediaData on the next frame; no lock is taken.
        enablePreview = enable;
    }

    /**
     * Receives each remote audio buffer passed to onRemoteAudioData.
     */
    public interface RemoteAudioDataListener {
        void onRemoteAudioData(ByteBuffer buffer);
    }

    /**
     * 设置远端主播视频在本地预览画面上显示的位置
     *
     * @param uId
     * @param left   0 - 1
     * @param top    0 - 1
     * @param width  0 - 本地显示画面大小
     * @param height 0 - 本地显示画面大小
     */
    public void setRemoteVideoRect(int uId, float left, float top, int width, int height) {
        // Ignored unless overlay is on. left is capped at 1, and top is stored as 1 - top for
        // values below 1, otherwise as 1; for example, top 0.2 is stored as 0.8, which onMediaData
        // multiplies by the frame height. width and height are in pixels, with 0 meaning the
        // remote framebuffer's size.
        synchronized (lock) {
            if (!bOverlayRemoteVideo) {
                return;
            }
        }
        if (left > 1) {
            left = 1;
        }
        if (top < 1) {
            top = 1 - top;
        } else {
            top = 1;
        }
        // An existing rect is updated field by field in place rather than replaced.
        if (!remoteVideoRendererRectMap.containsKey(uId)) {
            remoteVideoRendererRectMap.put(uId, new Rect(left, top, width, height));
        } else {
            Rect rect = remoteVideoRendererRectMap.get(uId);
            rect.left = left;
            rect.top = top;
            rect.width = width;
            rect.height = height;
        }
    }

    /**
     * Marks a uid as drawable while overlay is on; onMediaData draws only uids mapped to FALSE.
     */
    public synchronized void setRemoteVideoRenderStart(int uId) {
        synchronized (lock) {
            if (bOverlayRemoteVideo) {
                remoteVideoRendererStopedMap.put(uId, Boolean.FALSE);
            }
        }
    }

    /**
     * Stores TRUE and then removes the entry, so the uid ends with no entry, which onMediaData
     * also skips; nothing happens when overlay is off.
     */
    public synchronized void setRemoteVideoRenderStop(int uId) {
        synchronized (lock) {
            if (bOverlayRemoteVideo) {
                remoteVideoRendererStopedMap.put(uId, Boolean.TRUE);
                remoteVideoRendererStopedMap.remove(uId);
            }
        }
    }

    /**
     * Placement of one remote image: left and top are fractions of the local frame, while width
     * and height are pixels. The field defaults are always overwritten by the constructor.
     */
    private class Rect {
        float left = 0;
        float top = 0.5f;
        int width = 60;
        int height = 80;

        public Rect(float left, float top, int width, int height) {
            this.left = left;
            this.top = top;
            this.width = width;
            this.height = height;
        }
    }

    /**
     * GL state owned by one uid: its RGBA framebuffer and the three YUV plane textures, all
     * created and deleted with eglBase current.
     */
    private class RemoteVideoRendererInfo {
        int uId;
        GlTextureFrameBuffer textureFrameBuffer;
        int[] yuvTextures;
    }
}
