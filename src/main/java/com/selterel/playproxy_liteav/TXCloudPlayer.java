/*
 * Plays live streams through TXLivePlayer. createPlayer builds the view and the SDK player, and
 * setAVOptions must follow it, because only then does setAVOptions build the play config and
 * register the listener. start picks a stream type from the URL and starts playback, and the
 * listener turns SDK event codes into calls on playerListener. Mute, pause, seek, render mode and
 * rotation are passed to the SDK player and do nothing once release has cleared it.
 */
package com.selterel.playproxy_liteav;

import android.content.Context;
import android.os.Bundle;

import com.selterel.playproxy.data.AVOptions;
import com.selterel.playproxy.data.Config;
import com.selterel.playproxy.data.PlayerError;
import com.selterel.playproxy.data.PlayerSource;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXCloudPlayer extends BaseTXCloudPlayer {

    private TXLivePlayer livePlayer = null;

    public TXCloudPlayer(Context context) {
        super(context);

    }

    @Override
    public void createPlayer(Config config) {
        super.createPlayer(config);
        if (context != null) {
            videoView = new TXCloudVideoView(context);
            livePlayer = new TXLivePlayer(context);
            livePlayer.setPlayerView(videoView);
            addRootView(videoView);
        }
    }

    @Override
    public void setAVOptions(AVOptions avOptions) {
        super.setAVOptions(avOptions);
        if (livePlayer != null) {
            boolean isMediaCodec = avOptions.getInteger("mediacodec") == 1;//mediacodec，播放方式0，软解,1硬解
            int is_wait = avOptions.getInteger("get_msg");
            boolean autoAdjustCacheTime = avOptions.getInteger("auto_adjust_cache_time", 1) == 1;//是否使用自动调整
            int maxCacheTime = avOptions.getInteger("cache_time");//缓存时间
            int minAutoAdjustCacheTime = avOptions.getInteger("min_auto_adjust_cache_time", 0);//小自动调整缓存时间
            int maxAutoAdjustCacheTime = avOptions.getInteger("max_auto_adjust_cache_time", 0);//大自动调整缓存时间

            TXLivePlayConfig config = new TXLivePlayConfig();
            boolean isWait = is_wait == 1;
            config.setEnableMessage(isWait);
            config.setAutoAdjustCacheTime(autoAdjustCacheTime);
            // A cache time of 0 or less leaves the SDK default in place, because each of these
            // three setters runs only for a positive value.
            if (maxCacheTime > 0) {
                config.setCacheTime(maxCacheTime);
            }
            if (maxAutoAdjustCacheTime > 0) {
                config.setMaxAutoAdjustCacheTime(maxAutoAdjustCacheTime);
            }
            if (minAutoAdjustCacheTime > 0) {
                config.setMinAutoAdjustCacheTime(minAutoAdjustCacheTime);
            }
            // The listener is registered here rather than in createPlayer, so no events are
            // forwarded until setAVOptions has run.
            livePlayer.setPlayListener(playListener);
            livePlayer.setConfig(config);
            livePlayer.enableHardwareDecode(isMediaCodec);
        }
    }

    @Override
    public void start() {
        if (this.playerSource != null) {
            start(playerSource);
        }
    }

    @Override
    public void start(PlayerSource playerSource) {
        super.start(playerSource);
        String videoPath = playerSource.getUrl();
        if (livePlayer != null) {
            // 播放类型：0 rtmp，1 flv，3 m3u8，4 mp4
            int type = 1;
            if (videoPath.startsWith("rtmp://")) {//如果是rtmp
                type = 0;
            } else if ((videoPath.startsWith("http://") || videoPath.startsWith("https://")) && videoPath.contains(".flv")) {//如果是http或者https链接
                type = 1;
            } else if (videoPath.contains(".m3u8")) {
                type = 3;
            } else if (videoPath.contains(".mp4")) {
                type = 4;
            } else {
                type = 1;
            }
            livePlayer.startPlay(videoPath, type);
        }
    }

    @Override
    public void seekTo(long time) {
        // Converts milliseconds to whole seconds by truncating: 2500 becomes 2, and anything below
        // 1000 seeks to 0.
        int seekSeconds = 0;
        if (time != 0) {
            seekSeconds = (int) (time / 1000);
        }
        if (this.livePlayer != null) {
            livePlayer.seek(seekSeconds);
        }
    }

    @Override
    public void stop() {
        if (this.livePlayer != null) {
            livePlayer.stopPlay(true);
        }

    }

    @Override
    public void release() {
        // The base release destroys and clears the view first. The SDK player is then stopped with
        // false, unlike stop, which passes true, and dropped so that later calls hit the null
        // checks.
        super.release();
        if (this.livePlayer != null) {
            livePlayer.stopPlay(false);
            livePlayer = null;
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
    public void onStop() {
        // Pauses on onStop only when background play is off; otherwise playback continues.
        if (!eableBackgroundPlay) {
            if (livePlayer != null) {
                livePlayer.pause();
            }
        }
    }

    @Override
    public void setAudioMute() {
        // Updates the base class flag so isMute reports the change, then mutes the SDK player.
        super.setAudioMute();
        if (livePlayer != null) {
            livePlayer.setMute(true);
        }
    }

    @Override
    public void setAudioUnMute() {
        super.setAudioUnMute();
        if (livePlayer != null) {
            livePlayer.setMute(false);
        }
    }

    @Override
    public boolean isPlaying() {
        return livePlayer != null && livePlayer.isPlaying();
    }

    @Override
    public void setDisplayAspectRatio(int ratio) {
        int tx_ratio = 1;
        // Ratios 1 and 2 both map to render mode 0; any other value, such as 0 or 3, maps to 1.
        switch (ratio) {
            case 1:
                tx_ratio = 0;
                break;
            case 2:
                tx_ratio = 0;
                break;
            default:
                tx_ratio = 1;
                break;
        }
        if (livePlayer != null) {
            livePlayer.setRenderMode(tx_ratio);
        }

    }

    @Override
    public void setDisplayOrientation(int rotate) {
        super.setDisplayOrientation(rotate);
        if (livePlayer != null) {
            livePlayer.setRenderRotation(rotate);
        }
    }

    /**
     * Turns SDK play events into playerListener calls. Nothing is forwarded while playerListener
     * is null, but events other than 2005 are still logged.
     */
    private ITXLivePlayListener playListener = new ITXLivePlayListener() {

        @Override
        public void onPlayEvent(int event, Bundle bundle) {
            if (event != 2005) {//2005 事件不打印日志
                log("onPlayEvent|event=", event, "|param=", bundle.toString(), "|time", System.currentTimeMillis());
            }

            if (playerListener != null) {
                // 腾讯事件码转换为播放器回调
                switch (event) {
                    // Stops the player before reporting onError with the event code and its
                    // bundle.
                    case -2301:
                        stop();
                        playerListener.onError(new PlayerError(event, bundle));
                        break;
                    case 2003:
                        playerListener.onInfo(3, event);
                        break;
                    case 2004:
                        // The first 2004 after a start reports onVideoPrepared and clears
                        // pendingPrepare; each later 2004 becomes onInfo 702 until start re-arms
                        // the flag.
                        if (pendingPrepare) {
                            playerListener.onVideoPrepared(new Bundle());
                            pendingPrepare = false;
                            break;
                        }
                        playerListener.onInfo(702, event);
                        break;
                    case 2006:
                        stop();
                        playerListener.onFinish();
                        break;
                    case 2007:
                        // Before preparation, 2007 also sends onInfo 10004; onInfo 701 follows in
                        // every case.
                        if (pendingPrepare) {
                            playerListener.onInfo(10004, event);
                        }
                        playerListener.onInfo(701, event);
                        break;
                    case 2009:
                        int width = bundle.getInt("EVT_PARAM1");
                        int height = bundle.getInt("EVT_PARAM2");
                        playerListener.onVideoSizeChanged(width, height);
                        break;
                    case 2012:
                        // The message bytes are read as a big-endian number and reported as onInfo
                        // 10005.
                        long time = bytesToLong(bundle.getByteArray("EVT_GET_MSG"));
                        playerListener.onInfo(10005, time);
                        break;
                    case 2105:
                        playerListener.onInfo(10009, bundle);
                        break;
                    default:
                        break;
                }
            }
        }

        @Override
        public void onNetStatus(Bundle bundle) {
            if (playerListener != null && bundle != null) {
                // Each non-null status bundle is forwarded unchanged as onInfo 10008.
                playerListener.onInfo(10008, bundle);
            }

        }
    };

    /**
     * Takes the last eight bytes of bArr, right-aligned and padded with zeros on the left, as a
     * big-endian long. Example: {0x01, 0x02} becomes 0,0,0,0,0,0,1,2 and yields 258; any leading
     * bytes beyond eight are ignored.
     */
    private static long bytesToLong(byte[] bArr) {
        byte[] value = new byte[8];
        long result = 0;
        for (int i = value.length - 1, j = bArr.length - 1; i >= 0; i--, j--) {
            if (j >= 0) {
                value[i] = bArr[j];
            } else {
                value[i] = 0;
            }
        }
        for (int i = 0; i < value.length; i++) {
            result += ((long) (value[i] & 0xff) << (8 * (7 - i)));
        }
        return result;
    }

}
