/*
 * Holds the streaming settings a caller supplies: the encoder flag, orientation, bitrates,
 * resolution, push URL, watermark and mask paths, and references to the preview views. Each field
 * has a plain setter and getter with no validation or derived value, so a getter returns exactly
 * what was last set. A field that was never set reads as 0, false or null.
 */
package cn.calvavel.streaming.data;

import cn.calvavel.streaming.widget.CameraPreviewFrameView;
import cn.calvavel.streaming.widget.RotateLayout;

import com.calvavel.stream.PercentFrameLayout;
import com.calvavel.stream.SurfaceViewRenderer;
import com.qiniu.pili.droid.streaming.widget.AspectFrameLayout;

import java.io.Serializable;

/**
 *
 * 接收使用者的数据类.
 *
 */
public class StreamSourceData implements Serializable {
    private boolean isHardCodec;//是否硬编
    private boolean isLandSpace;//是否横屏，默认竖屏

    /**
     * The numeric settings are stored as given, with no range check or unit conversion.
     */
    private int videoBitrate;//视频比特率
    private int videoResolution;//视频分辨率
    private int audioBitrate;//音频比特率
    private String streamUrl;//推流地址
    private String waterMarkPath;//水印加载路径
    private String picMaskPath;//图片掩码加载路径
    /**
     * The view references are held as plain references, so this object keeps whatever views the
     * caller passed until they are replaced.
     */
    private RotateLayout rotateLayout;//旋转布局
    private SurfaceViewRenderer selfSurfaceView;//WebRtc 自己的视频显示
    private PercentFrameLayout selfFrameLayout;//WebRtc 自己的视频显示在帧布局
    private AspectFrameLayout aspectFrameLayout;//七牛视频帧
    private CameraPreviewFrameView previewSurfaceView;//七牛自采集帧
    /**
     * Typed as Object, so setFrameRate accepts any value and getFrameRate returns it uncast. A
     * reader must know which type the writer stored.
     */
    private Object frameRate;//帧数

    public void setHardCodec(boolean hardCodec) {
        isHardCodec = hardCodec;
    }

    public void setLandSpace(boolean landSpace) {
        isLandSpace = landSpace;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    public void setWaterMarkPath(String waterMarkPath) {
        this.waterMarkPath = waterMarkPath;
    }

    public void setPicMaskPath(String picMaskPath) {
        this.picMaskPath = picMaskPath;
    }

    public void setAspectFrameLayout(AspectFrameLayout aspectFrameLayout) {
        this.aspectFrameLayout = aspectFrameLayout;
    }

    public void setPreviewSurfaceView(CameraPreviewFrameView previewSurfaceView) {
        this.previewSurfaceView = previewSurfaceView;
    }

    public void setRotateLayout(RotateLayout rotateLayout) {
        this.rotateLayout = rotateLayout;
    }

    public void setSelfSurfaceView(SurfaceViewRenderer selfSurfaceView) {
        this.selfSurfaceView = selfSurfaceView;
    }

    public void setSelfFrameLayout(PercentFrameLayout selfFrameLayout) {
        this.selfFrameLayout = selfFrameLayout;
    }

    public void setFrameRate(Object frameRate) {
        this.frameRate = frameRate;
    }

    public void setVideoBitrate(int videoBitrate) {
        this.videoBitrate = videoBitrate;
    }

    public void setVideoResolution(int videoResolution) {
        this.videoResolution = videoResolution;
    }

    public void setAudioBitrate(int audioBitrate) {
        this.audioBitrate = audioBitrate;
    }

    /**
     * This getter for the hardware-encoding flag has a capitalized name, unlike isLandSpace below.
     */
    public boolean IsHardCodec() {
        return isHardCodec;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public String getWaterMarkPath() {
        return waterMarkPath;
    }

    public String getPicMaskPath() {
        return picMaskPath;
    }

    public SurfaceViewRenderer getSelfSurfaceView() {
        return selfSurfaceView;
    }

    public PercentFrameLayout getSelfFrameLayout() {
        return selfFrameLayout;
    }

    public AspectFrameLayout getAspectFrameLayout() {
        return aspectFrameLayout;
    }

    public CameraPreviewFrameView getPreviewSurfaceView() {
        return previewSurfaceView;
    }

    public RotateLayout getRotateLayout() {
        return rotateLayout;
    }

    /**
     * Returns false unless setLandSpace(true) was called.
     */
    public boolean isLandSpace() {
        return isLandSpace;
    }

    public Object getFrameRate() {
        return frameRate;
    }

    public int getVideoBitrate() {
        return videoBitrate;
    }

    public int getVideoResolution() {
        return videoResolution;
    }

    public int getAudioBitrate() {
        return audioBitrate;
    }
}
