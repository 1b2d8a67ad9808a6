package cn.calvavel.player;

import android.os.Bundle;
import android.view.View;

import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import cn.calvavel.player.entity.PlayerError;
import cn.calvavel.player.entity.UrlSource;
import cn.calvavel.player.listener.PlayerEventListener;

/**
 * A camera room's live player on Qiniu's texture video view: plays a stream address, pauses, resumes and
 * stops it, turns and mirrors the picture, and tells its listener how the stream goes (in its own info codes) and
 * the picture's size.
 */
public class PlayerCore {

    public static final class PlayerType {
        public static final int TEXTURE = 0;

        private PlayerType() {
        }
    }

    /** The settings the next player is made with. */
    public static class PlayerOptions {
        public static int type = PlayerType.TEXTURE;
        public static boolean hardwareDecode;
        public static boolean lowLatency;
        public static boolean autoPlay = true;
        public static String cachePath;
    }

    public static final int INFO_BUFFERING_START = 260;
    public static final int INFO_BUFFERING_END = 261;
    public static final int INFO_FIRST_PICTURE = 265;
    private static final int PL_INFO_RENDERING_START = 3;
    private static final int PL_INFO_BUFFERING_START = 701;
    private static final int PL_INFO_BUFFERING_END = 702;

    private final PLVideoTextureView videoView;
    private final int type;
    private final boolean hardDecode;
    private PlayerEventListener listener;
    private UrlSource source;
    private boolean paused;
    private int rotation;

    public PlayerCore(PLVideoTextureView videoView, int type) {
        this.videoView = videoView;
        this.type = type;
        this.hardDecode = PlayerOptions.hardwareDecode;
        videoView.setOnPreparedListener(new PLMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(PLMediaPlayer player) {
                if (PlayerOptions.autoPlay && !paused) {
                    player.start();
                }
                if (listener != null) listener.onPrepared(new Bundle());
            }
        });
        videoView.setOnInfoListener(new PLMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(PLMediaPlayer player, int what, int extra) {
                int code = what == PL_INFO_BUFFERING_START ? INFO_BUFFERING_START
                        : what == PL_INFO_BUFFERING_END ? INFO_BUFFERING_END
                        : what == PL_INFO_RENDERING_START ? INFO_FIRST_PICTURE : what;
                if (listener != null) listener.onInfo(code, null, extra);
                return true;
            }
        });
        videoView.setOnErrorListener(new PLMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(PLMediaPlayer player, int errorCode) {
                if (listener != null) listener.onError(errorCode + "||" + (source == null ? "" : source.getUrl()));
                return true;
            }
        });
        videoView.setOnVideoSizeChangedListener(new PLMediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(PLMediaPlayer player, int width, int height) {
                if (listener != null) listener.onVideoSizeChanged(width, height);
            }
        });
        videoView.setOnCompletionListener(new PLMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(PLMediaPlayer player) {
                if (listener != null) listener.onLiveFinished();
            }
        });
    }

    public View getVideoView() {
        return videoView;
    }

    public int getPlayerType() {
        return type;
    }

    public void setPlayerListener(PlayerEventListener listener) {
        this.listener = listener;
    }

    public void play(UrlSource source) {
        this.source = source;
        paused = false;
        videoView.setVideoPath(source.getUrl());
    }

    public void pause() {
        paused = true;
        videoView.pause();
    }

    public void resume() {
        if (paused && source != null) {
            paused = false;
            videoView.start();
        }
    }

    public void stop() {
        videoView.stopPlayback();
    }

    public void release() {
        stop();
        listener = null;
        source = null;
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    /** The source playing (or last played), null before the first. */
    public PlayerError getPlaySource() {
        return source;
    }

    public boolean isHardDecode() {
        return hardDecode;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
        videoView.setDisplayOrientation(rotation);
    }

    /** The picture is turned a quarter from the screen (90 or 270 degrees). */
    public boolean isRotationReversed() {
        return rotation % 180 != 0;
    }

    public void setMirror(boolean mirror) {
        videoView.setMirror(mirror);
    }
}
