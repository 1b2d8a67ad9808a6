/*
 * Adapts the LiteAV TXLivePlayer to the BaseLzMediaPlayer contract, so setAVOptions must run
 * before start. setAVOptions builds the TXCloudVideoView, creates the player, applies a fixed
 * one-second cache config and the event listener, then adds the view to the root. start picks a
 * play type from the URL and begins playback, while the control methods forward to livePlayer
 * behind null checks, so they do nothing before setup or after release. Play events are translated
 * into playerListener callbacks, with SEI message bytes packed into a long by bytesToLong.
 */
package com.example.playproxy_liteav;

import android.content.Context;
import android.os.Bundle;
import android.view.TextureView;

import com.selterel.playproxy.data.AVOptions;
import com.selterel.playproxy.data.Config;
import com.selterel.playproxy.data.PlayerError;
import com.selterel.playproxy.data.PlayerSource;
import com.selterel.playproxy.player.base.BaseLzMediaPlayer;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveBase;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXCloudPlayer extends BaseLzMediaPlayer {
    private TXLivePlayer livePlayer = null;
    private boolean muted = false;
    /**
     * Set from the is_video option and read only in start, where it picks play type 2 over 1 for
     * HTTP FLV URLs.
     */
    private boolean isVideo;
    String tag = "TXCloudPlayer";
    private TXCloudVideoView videoView;

    public TXCloudPlayer(Context context) {
        super(context);
    }

    @Override
    public void setAVOptions(AVOptions avOptions) {
        // Each flag counts as on only when its option equals 1; any other integer turns the
        // feature off.
        int is_video = avOptions.getInteger("is_video");
        // 读取但未使用
        avOptions.getInteger("is_isloopback");
        /**
         * 是否自动旋转
         */
        avOptions.getInteger("window-auto-rotate");
        /**
         * 是否使用硬解码
         */
        int mediacodec = avOptions.getInteger("mediacodec");
        /**
         * 是否需要获取sei消息
         */
        int get_msg = avOptions.getInteger("get_msg");
        /**
         * 是否打开debug
         */
        int isdebug = avOptions.getInteger("isdebug");

        isVideo = is_video == 1;

        /**
         * 初始化view
         */
        Config config = getConfig();
        //创建view
        if (config != null && config.getRenderView() == 2) {
            videoView = new TXCloudVideoView(context);
            videoView.addVideoView(new TextureView(context));
        } else {
            videoView = new TXCloudVideoView(context);
        }
        videoView.showLog(isdebug == 1);
        //初始化播放器和渲染器
        livePlayer = new TXLivePlayer(context);
        //设置渲染view
        livePlayer.setPlayerView(videoView);
        //设置播放配置
        TXLivePlayConfig playConfig = new TXLivePlayConfig();
        //设置是否获取消息相关
        playConfig.setEnableMessage(get_msg == 1);
        // Min and max auto-adjust cache times both equal the 1.0 second cache time, so automatic
        // adjustment cannot move the buffer away from one second.
        playConfig.setAutoAdjustCacheTime(true);
        playConfig.setCacheTime(1.0f);
        playConfig.setMaxAutoAdjustCacheTime(1.0f);
        playConfig.setMinAutoAdjustCacheTime(1.0f);
        livePlayer.setConfig(playConfig);
        //设置播放监听
        livePlayer.setPlayListener(livePlayListener);
        livePlayer.enableHardwareDecode(mediacodec == 1);

        // The view is attached only after the player has been bound to it and configured.
        addRootView(videoView);
    }

    @Override
    public void start() {
        // Replays the source held in playerSource, and does nothing if none has been set.
        if (playerSource != null) {
            start(playerSource);
        }
    }

    @Override
    public void start(PlayerSource source) {
        super.start(source);
        String urlString = source.getUrl();
        //开始播放
        if (livePlayer != null) {
            // 根据地址选择播放类型
            int playType = 0;
            if (urlString.startsWith("rtmp://")) {
                playType = 0;
            } else if ((urlString.startsWith("http://") || urlString.startsWith("https://")) && urlString.contains(".flv")) {
                playType = isVideo ? 2 : 1;
            } else if (urlString.contains(".m3u8")) {
                playType = 3;
            } else if (urlString.contains(".mp4")) {
                playType = 4;
            }
            livePlayer.startPlay(urlString, playType);
        }
    }

    @Override
    public void seekTo(int millisecond) {
        // Integer division truncates toward zero, so 1999 ms seeks to second 1.
        int second = millisecond / 1000;
        if (livePlayer != null) {
            livePlayer.seek(second);
        }
    }

    @Override
    public void stop() {
        if (livePlayer != null) {
            // Recording is stopped before playback is stopped.
            livePlayer.stopRecord();
            livePlayer.stopPlay(true);
        }
    }

    @Override
    public void release() {
        // Nulling the fields turns later control calls into no-ops until setAVOptions builds a new
        // player and view.
        if (livePlayer != null) {
            livePlayer.stopPlay(true);
            livePlayer = null;
        }
        if (videoView != null) {
            videoView.onDestroy();
            videoView = null;
        }
    }

    @Override
    public void suspend() {
        pause();
    }

    @Override
    public void recover() {
        resume();
    }

    @Override
    public void pause() {
        if (livePlayer != null) {
            livePlayer.pause();
        }
    }

    @Override
    public void resume() {
        // Resumes the player whether or not background play is enabled.
        if (livePlayer != null) {
            livePlayer.resume();
        }
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
        // Playback pauses here only when background play is off; onPause deliberately leaves the
        // player running.
        if (!eableBackgroundPlay) {
            if (livePlayer != null) {
                livePlayer.pause();
            }
        }
    }

    /**
     * *******************
     * 静音
     * *******************
     */
    @Override
    public void setAudioMute() {
        if (livePlayer != null) {
            livePlayer.setMute(true);
        }
        // The flag is updated even without a player, so isMute reports the last request rather
        // than the player's state.
        muted = true;
    }

    @Override
    public void setAudioUnMute() {
        if (livePlayer != null) {
            livePlayer.setMute(false);
        }
        muted = false;
    }

    @Override
    public boolean isMute() {
        return muted;
    }

    /**
     * *******************
     * 播放器状态
     * *******************
     */
    @Override
    public boolean isPlaying() {
        return livePlayer != null && livePlayer.isPlaying();
    }

    /**
     * *******************
     * 时间
     * *******************
     */

    @Override
    public long getDuration() {
        // Both time queries always report 0.
        return 0;
    }

    @Override
    public long getCurrentPostion() {
        return 0;
    }


    /**
     * *******************
     * 屏幕
     * *******************
     */
    @Override
    public void setDisplayAspectRatio(int ratio) {
        //设置画面比例
        int ratioType = 1;
        // Ratio 2 selects render mode 0; ratio 1 and every other value select mode 1.
        switch (ratio) {
            case 1:
                break;
            case 2:
                ratioType = 0;
                break;
            default:
                break;
        }
        if (livePlayer != null) {
            livePlayer.setRenderMode(ratioType);
        }
    }

    @Override
    public void setDisplayOrientation(int orientation) {
        super.setDisplayOrientation(orientation);
        //设置画面旋转角度
        if (livePlayer != null) {
            // The orientation value is passed to the player unchanged, after the base class has
            // handled it.
            livePlayer.setRenderRotation(orientation);
        }
    }

    @Override
    public String getVersion() {
        return TXLiveBase.getSDKVersionStr();
    }

    /**
     * 播放监听
     */
    ITXLivePlayListener livePlayListener = new ITXLivePlayListener() {
        @Override
        public void onPlayEvent(int code, Bundle param) {
            // Events are dropped when no listener is set, and codes not listed below are ignored.
            if (playerListener != null) {
                switch (code) {
                    case 2004: {
                        Bundle bundle = new Bundle();
                        playerListener.onVideoPrepared(bundle);
                        break;
                    }
                    // The SEI payload is packed into a long and reported as info 10005.
                    case 2012: {
                        //获取sei信息
                        byte[] datas = param.getByteArray("EVT_GET_MSG");
                        long data = bytesToLong(datas);
                        /**
                         * 直播消息SEI监听
                         */
                        playerListener.onInfo(10005, data);
                        break;
                    }
                    // Buffering start is reported as info 701, and its end (2003) as 702.
                    case 2007: {
                        // 缓冲开始
                        playerListener.onInfo(701, code);
                        break;
                    }
                    case -2301: {
                        // The player is stopped before the listener hears of the error, so a
                        // handler sees it already stopped.
                        stop();
                        playerListener.onError(new PlayerError(code, param));
                        break;
                    }
                    case 2006: {
                        // Stopping comes before onFinish, as for errors.
                        stop();
                        playerListener.onFinish();
                        break;
                    }
                    case 2003: {
                        // 缓冲结束
                        playerListener.onInfo(702, code);
                        break;
                    }
                }
            }
        }

        @Override
        public void onNetStatus(Bundle param) {

        }
    };

    /**
     * Builds a big-endian unsigned value from up to the last 8 bytes of b.
     */
    public static long bytesToLong(byte[] b) {
        byte[] buffer = new byte[8];
        // Copies b right-aligned into the 8-byte buffer: for {0x01, 0x02} the buffer ends 01 02
        // with six leading zeros, and for 10 bytes only the last 8 are kept.
        for (int i = buffer.length - 1, j = b.length - 1; i >= 0; i--, j--) {
            if (j >= 0) {
                buffer[i] = b[j];//注意在索引越界的情况
            } else {
                buffer[i] = 0;//注意不够的时候数组前面都补0
            }
        }
        // Masking with 255 stops sign extension, so byte 0xFF adds 255, not -1; the example {0x01,
        // 0x02} yields 1 << 8 + 2 = 258.
        return ((long) (buffer[0] & 255) << 56) +
                ((long) (buffer[1] & 255) << 48) +
                ((long) (buffer[2] & 255) << 40) +
                ((long) (buffer[3] & 255) << 32) +
                ((long) (buffer[4] & 255) << 24) +
                ((long) (buffer[5] & 255) << 16) +
                ((long) (buffer[6] & 255) << 8) +
                (long) (buffer[7] & 255);
    }
}
