/*
 * Plays on-demand video through TXVodPlayer, using the same create, configure, start and release
 * order as the live player. setAVOptions builds a play config with an on-disk cache and registers
 * the listener, so it must run after createPlayer. start begins playback and seeks to the source's
 * saved position. Duration, position and seek convert between the SDK's seconds and the
 * milliseconds that callers use. The listener maps SDK events onto playerListener, with
 * pendingPrepare limiting the prepared report to once per start.
 */
package com.selterel.playproxy_liteav;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;

import com.selterel.playproxy.data.AVOptions;
import com.selterel.playproxy.data.Config;
import com.selterel.playproxy.data.PlayerError;
import com.selterel.playproxy.data.PlayerSource;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.HashMap;

/**
 * Describe：回播
 */
public class TXCloudVodPlayer extends BaseTXCloudPlayer {
    private TXVodPlayer vodPlayer;

    public TXCloudVodPlayer(Context context) {
        super(context);
    }

    @Override
    public void createPlayer(Config config) {
        super.createPlayer(config);
        if (this.context != null) {
            videoView = new TXCloudVideoView(this.context);
            vodPlayer = new TXVodPlayer(this.context);
            vodPlayer.setPlayerView(videoView);
            addRootView(videoView);
        }
    }

    @Override
    public void setAVOptions(AVOptions avOptions) {
        super.setAVOptions(avOptions);
        if (vodPlayer != null) {
            avOptions.getInteger("is_isloopback");
            boolean isMediaCodec = avOptions.getInteger("mediacodec") == 1;//mediacodec，播放方式,0软解,1硬解
            avOptions.getInteger("get_msg");
            TXVodPlayConfig config = new TXVodPlayConfig();
            // The cache goes to a txcache folder under external storage and holds at most one
            // item; the headers are an empty map.
            config.setHeaders(new HashMap<String, String>());
            config.setCacheFolderPath(getStoragePath() + "/txcache");
            config.setMaxCacheItems(1);
            vodPlayer.setConfig(config);
            vodPlayer.setVodListener(vodListener);
            vodPlayer.enableHardwareDecode(isMediaCodec);
        }
    }


    @Override
    public void start() {
        if (playerSource != null) {
            start(playerSource);
        }
    }

    @Override
    public void start(PlayerSource playerSource) {
        super.start(playerSource);
        if (vodPlayer != null) {
            String videoPath = playerSource.getUrl();
            vodPlayer.startPlay(videoPath);
            // Positions under 1000 ms truncate to 0 seconds and skip the seek, so 999 starts from
            // the beginning while 65400 seeks to second 65.
            long time = playerSource.getPosition();
            long seekSeconds = 0;
            if (time != 0) {
                seekSeconds = time / 1000;
            }
            if (seekSeconds > 0) {
                vodPlayer.seek(seekSeconds);
            }
        }
    }

    @Override
    public void seekTo(long time) {
        long seekSeconds = 0;
        if (vodPlayer != null) {
            // Unlike start, this always seeks, so 0 or any value under 1000 seeks to second 0, and
            // 1500 seeks to second 1.
            if (time != 0) {
                seekSeconds = time / 1000;
            }
            vodPlayer.seek(seekSeconds);
        }
    }

    @Override
    public long getDuration() {
        // Treats the SDK duration as seconds and returns milliseconds: 12.5 becomes 12500, with
        // any fraction of a millisecond dropped by the cast.
        return vodPlayer == null ? 0 : (long) (vodPlayer.getDuration() * 1000);
    }

    @Override
    public long getCurrentPostion() {
        return vodPlayer == null ? 0 : (long) (vodPlayer.getCurrentPlaybackTime() * 1000);
    }

    @Override
    public void stop() {
        if (vodPlayer != null) {
            vodPlayer.stopPlay(true);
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
    public void release() {
        // The base class destroys the view first; the SDK player is then stopped with false and
        // dropped, and every method here checks vodPlayer for null afterwards.
        super.release();
        if (vodPlayer != null) {
            vodPlayer.stopPlay(false);
            vodPlayer = null;
        }
    }

    @Override
    public void pause() {
        if (vodPlayer != null) {
            vodPlayer.pause();
        }
    }

    @Override
    public void resume() {
        // Resumes the player paused by pause() or suspend().
        if (vodPlayer != null) {
            vodPlayer.resume();
        }
    }

    @Override
    public void onStop() {
        // Pauses only when background play is disabled.
        if (!eableBackgroundPlay) {
            if (vodPlayer != null) {
                vodPlayer.pause();
            }
        }
    }

    @Override
    public void setAudioMute() {
        // Keeps the base flag behind isMute in step with the SDK mute state.
        super.setAudioMute();
        if (vodPlayer != null) {
            vodPlayer.setMute(true);
        }
    }

    @Override
    public void setAudioUnMute() {
        super.setAudioUnMute();
        if (vodPlayer != null) {
            vodPlayer.setMute(false);
        }
    }

    @Override
    public boolean isPlaying() {
        return vodPlayer != null && vodPlayer.isPlaying();
    }

    @Override
    public void setDisplayAspectRatio(int ratio) {
        int tx_ratio = 1;
        // Same mapping as the live player: 1 and 2 give render mode 0, and anything else gives 1.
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
        if (vodPlayer != null) {
            vodPlayer.setRenderMode(tx_ratio);
        }

    }

    @Override
    public void setDisplayOrientation(int rotate) {
        super.setDisplayOrientation(rotate);
        if (vodPlayer != null) {
            vodPlayer.setRenderRotation(rotate);
        }
    }

    private String getStoragePath() {
        // Root path of shared external storage, used as the parent of the cache folder in
        // setAVOptions.
        return Environment.getExternalStorageDirectory().getPath();
    }

    private ITXVodPlayListener vodListener = new ITXVodPlayListener() {

        @Override
        public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
            if (event != 2005) {//2005 事件不打印日志
                log("onPlayEvent|event=", event, "|param=" + param);
            }

            if (playerListener != null) {
                // 腾讯事件码转换为播放器回调
                switch (event) {
                    // All three negative codes stop the player before reporting onError with the
                    // event code and its bundle.
                    case -2305:
                    case -2303:
                        stop();
                        playerListener.onError(new PlayerError(event, param));
                        break;
                    case -2301:
                        stop();
                        playerListener.onError(new PlayerError(event, param));
                        break;
                    case 2003:
                        playerListener.onInfo(3, event);
                        break;
                    case 2004:
                        // The first 2004 after a start reports onVideoPrepared; later ones become
                        // onInfo 702.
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
                    // Unlike in the live player, 2007 sends only 701 here; onInfo 10004 comes from
                    // 2011 instead.
                    case 2007:
                        playerListener.onInfo(701, event);
                        break;
                    case 2009:
                        // Width and height come from the event bundle's EVT_PARAM1 and EVT_PARAM2.
                        int width = param.getInt("EVT_PARAM1");
                        int height = param.getInt("EVT_PARAM2");
                        playerListener.onVideoSizeChanged(width, height);
                        break;
                    case 2011:
                        playerListener.onInfo(10004, event);
                        break;
                    default:
                        break;
                }
            }
        }

        @Override
        public void onNetStatus(TXVodPlayer player, Bundle bundle) {
            if (playerListener != null && bundle == null) {

            }

        }
    };
}
