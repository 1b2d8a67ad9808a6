// Stand-in for the Alibaba Cloud live pusher SDK (AlivcLivePusher, com.alivc.live.pusher), a vendor AAR not
// on Maven Central: the camera and the RTMP push are a device, so this keeps the state the app sets and pushes nothing.
package com.alivc.live.pusher;

import android.content.Intent;

public class AlivcLivePushConfig {
    private static Intent mediaProjectionData;

    private AlivcPreviewOrientationEnum previewOrientation = AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT;
    private AlivcPreviewDisplayMode previewDisplayMode = AlivcPreviewDisplayMode.ALIVC_LIVE_PUSHER_PREVIEW_ASPECT_FILL;
    private AlivcResolutionEnum resolution = AlivcResolutionEnum.RESOLUTION_540P;
    private boolean enableAutoResolution;
    private boolean enableBitrateControl = true;
    private AlivcFpsEnum fps = AlivcFpsEnum.FPS_20;
    private AlivcQualityModeEnum qualityMode = AlivcQualityModeEnum.QM_FLUENCY_FIRST;
    private int connectRetryInterval = 1000;
    private int connectRetryCount = 5;
    private AlivcAudioChannelEnum audioChannels = AlivcAudioChannelEnum.AUDIO_CHANNEL_TWO;
    private AlivcEncodeModeEnum videoEncodeMode = AlivcEncodeModeEnum.Encode_MODE_HARD;
    private AlivcLivePushCameraTypeEnum cameraType = AlivcLivePushCameraTypeEnum.CAMERA_TYPE_FRONT;
    private AlivcAudioAACProfileEnum audioProfile = AlivcAudioAACProfileEnum.AAC_LC;

    public static void setMediaProjectionPermissionResultData(Intent data) { mediaProjectionData = data; }

    public AlivcPreviewOrientationEnum getPreviewOrientation() { return previewOrientation; }
    public void setPreviewOrientation(AlivcPreviewOrientationEnum v) { previewOrientation = v; }
    public AlivcPreviewDisplayMode getPreviewDisplayMode() { return previewDisplayMode; }
    public void setPreviewDisplayMode(AlivcPreviewDisplayMode v) { previewDisplayMode = v; }
    public AlivcResolutionEnum getResolution() { return resolution; }
    public void setResolution(AlivcResolutionEnum v) { resolution = v; }
    public boolean isEnableAutoResolution() { return enableAutoResolution; }
    public void setEnableAutoResolution(boolean v) { enableAutoResolution = v; }
    public boolean isEnableBitrateControl() { return enableBitrateControl; }
    public void setEnableBitrateControl(boolean v) { enableBitrateControl = v; }
    public AlivcFpsEnum getFps() { return fps; }
    public void setFps(AlivcFpsEnum v) { fps = v; }
    public AlivcQualityModeEnum getQualityMode() { return qualityMode; }
    public void setQualityMode(AlivcQualityModeEnum v) { qualityMode = v; }
    public int getConnectRetryInterval() { return connectRetryInterval; }
    public void setConnectRetryInterval(int v) { connectRetryInterval = v; }
    public int getConnectRetryCount() { return connectRetryCount; }
    public void setConnectRetryCount(int v) { connectRetryCount = v; }
    public AlivcAudioChannelEnum getAudioChannels() { return audioChannels; }
    public void setAudioChannels(AlivcAudioChannelEnum v) { audioChannels = v; }
    public AlivcEncodeModeEnum getVideoEncodeMode() { return videoEncodeMode; }
    public void setVideoEncodeMode(AlivcEncodeModeEnum v) { videoEncodeMode = v; }
    public AlivcLivePushCameraTypeEnum getCameraType() { return cameraType; }
    public void setCameraType(AlivcLivePushCameraTypeEnum v) { cameraType = v; }
    public AlivcAudioAACProfileEnum getAudioProfile() { return audioProfile; }
    public void setAudioProfile(AlivcAudioAACProfileEnum v) { audioProfile = v; }
}
