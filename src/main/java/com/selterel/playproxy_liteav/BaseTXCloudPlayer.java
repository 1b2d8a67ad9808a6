/*
 * Shared base for the live and on-demand players built on the TX player SDK classes. Subclasses
 * create the TXCloudVideoView and the SDK player in createPlayer. This class then configures that
 * view in setAVOptions, attaches it to the root view and destroys it in release. It keeps the mute
 * flag itself and re-arms pendingPrepare on every start, so the subclasses' event listeners report
 * preparation once per start.
 */
package com.selterel.playproxy_liteav;

import android.content.Context;
import android.view.TextureView;
import android.view.ViewGroup;

import com.selterel.playproxy.LzPlayerInit;
import com.selterel.playproxy.data.AVOptions;
import com.selterel.playproxy.data.Config;
import com.selterel.playproxy.data.PlayerSource;
import com.selterel.playproxy.player.base.BaseLzMediaPlayer;
import com.tencent.rtmp.TXLiveBase;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Describe：腾讯直播
 */
public abstract class BaseTXCloudPlayer extends BaseLzMediaPlayer {

    private boolean muted = false;
    /**
     * True until the first prepared event after a start; the subclass listeners read and clear it.
     */
    protected boolean pendingPrepare = true;
    protected TXCloudVideoView videoView;

    public BaseTXCloudPlayer(Context context) {
        super(context);
    }

    @Override
    public void createPlayer(Config config) {
        super.createPlayer(config);
    }

    @Override
    public void setAVOptions(AVOptions avOptions) {
        super.setAVOptions(avOptions);
        avOptions.getInteger("is_video");//是否视频，0音频，1视频
        boolean isDebug = LzPlayerInit.getInstance().isDebug();
        Config config = getConfig();
        // Takes effect only after a subclass has created videoView in createPlayer; if called
        // earlier, the render-view and log settings are skipped.
        if (videoView != null) {
            if (config != null && config.getRenderView() == 2) {
                TextureView textureView = new TextureView(context);
                videoView.addVideoView(textureView);
            }
            videoView.showLog(isDebug);
        }
    }

    @Override
    public void setRootView(ViewGroup rootView) {
        super.setRootView(rootView);
        addRootView(videoView);
    }


    @Override
    public void setAudioMute() {
        this.muted = true;
    }

    @Override
    public void setAudioUnMute() {
        this.muted = false;
    }

    @Override
    public boolean isMute() {
        return muted;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public long getCurrentPostion() {
        return 0;
    }

    @Override
    public void setDisplayAspectRatio(int displayAspectRatio) {


    }

    @Override
    public String getVersion() {
        return "txcloud_" + TXLiveBase.getSDKVersionStr();
    }

    @Override
    public void onPause() {

    }

    @Override
    public void start(PlayerSource playerSource) {
        super.start(playerSource);
        resetPrepareState();
    }

    protected void resetPrepareState() {
        pendingPrepare = true;
    }

    @Override
    public void release() {
        // Subclasses call this first, then stop and drop their own SDK player.
        if (videoView != null) {
            videoView.onDestroy();
            videoView = null;
        }
    }

}
