package cn.calvavel.selfplayer;

import android.content.Context;
import android.widget.FrameLayout;

import velvetro.danmaku.ijk.media.player.IMediaPlayer;
import velvetro.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The self player's video view: opens a path in an ijk engine, prepares it and plays it once both
 * prepared and asked to start. Live streams (rtmp, flv, m3u8) are reopened rather than resumed by
 * their callers. The engine's events go to the listeners set here.
 */
public class IjkVideoView extends FrameLayout {
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;

    private IMediaPlayer mediaPlayer;
    private String path;
    private int currentState = STATE_IDLE;
    private int targetState = STATE_IDLE;
    private long seekWhenPrepared;
    private boolean usingMediaCodec;
    private boolean fromHalfWindow;
    private boolean looping;
    private boolean mute;
    private int displayOrientation;
    private int aspectRatio;

    private IMediaPlayer.OnPreparedListener onPreparedListener;
    private IMediaPlayer.OnCompletionListener onCompletionListener;
    private IMediaPlayer.OnInfoListener onInfoListener;
    private IMediaPlayer.OnErrorListener onErrorListener;
    private IMediaPlayer.OnVideoSizeChangedListener onSizeChangeListener;
    private IMediaPlayer.OnGotFirstPkgListener onGotFirstPkgListener;
    protected IMediaPlayer.OnStoppedListener onStoppedListener;

    public IjkVideoView(Context context) {
        super(context);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public void setVideoPath(String path) {
        this.path = path;
        seekWhenPrepared = 0;
        openVideo();
    }

    private void openVideo() {
        if (path == null) {
            return;
        }
        release();
        mediaPlayer = new IjkMediaPlayer();
        mediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                currentState = STATE_PREPARED;
                mp.setLooping(looping);
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(mp);
                }
                if (seekWhenPrepared != 0) {
                    mp.seekTo(seekWhenPrepared);
                }
                if (targetState == STATE_PLAYING && currentState != STATE_PLAYING) {
                    start();
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                currentState = STATE_PREPARED;
                targetState = STATE_IDLE;
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion(mp);
                }
            }
        });
        mediaPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                currentState = STATE_IDLE;
                targetState = STATE_IDLE;
                return onErrorListener != null && onErrorListener.onError(mp, what, extra);
            }
        });
        mediaPlayer.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                return onInfoListener != null && onInfoListener.onInfo(mp, what, extra);
            }
        });
        mediaPlayer.setOnVideoSizeChangedListener(onSizeChangeListener);
        mediaPlayer.setOnGotFirstPkgListener(onGotFirstPkgListener);
        mediaPlayer.setOnStoppedListener(onStoppedListener);
        if (mute) {
            mediaPlayer.setVolume(0f, 0f);
        }
        mediaPlayer.setDataSource(path);
        mediaPlayer.prepareAsync();
        currentState = STATE_PREPARING;
    }

    private boolean isInPlaybackState() {
        return mediaPlayer != null && currentState != STATE_IDLE && currentState != STATE_PREPARING;
    }

    public void start() {
        if (isInPlaybackState()) {
            mediaPlayer.start();
            currentState = STATE_PLAYING;
        } else if (mediaPlayer == null && path != null && currentState == STATE_IDLE) {
            // released (live streams are released on pause): open the path again
            targetState = STATE_PLAYING;
            openVideo();
        }
        targetState = STATE_PLAYING;
    }

    public void pause() {
        if (isInPlaybackState() && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            currentState = STATE_PAUSED;
        }
        targetState = STATE_PAUSED;
    }

    public void seekTo(long msec) {
        if (isInPlaybackState()) {
            mediaPlayer.seekTo(msec);
            seekWhenPrepared = 0;
        } else {
            seekWhenPrepared = msec;
        }
    }

    public void stopPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        currentState = STATE_IDLE;
        targetState = STATE_IDLE;
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        currentState = STATE_IDLE;
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    /**
     * rtmp addresses and http-flv / hls streams are live.
     */
    public boolean isLive() {
        if (path == null) {
            return false;
        }
        String lower = path.toLowerCase();
        return lower.startsWith("rtmp") || lower.contains(".flv") || lower.contains(".m3u8");
    }

    public long getDuration() {
        return isInPlaybackState() ? mediaPlayer.getDuration() : 0;
    }

    public long getCurrentPosition() {
        return isInPlaybackState() ? mediaPlayer.getCurrentPosition() : 0;
    }

    public void mute() {
        mute = true;
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(0f, 0f);
        }
    }

    public void unmute() {
        mute = false;
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(1f, 1f);
        }
    }

    public boolean isMute() {
        return mute;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(looping);
        }
    }

    public void setUsingMediaCodec(boolean usingMediaCodec) {
        this.usingMediaCodec = usingMediaCodec;
    }

    public void setFromHalfWindow(boolean fromHalfWindow) {
        this.fromHalfWindow = fromHalfWindow;
    }

    public void setDisplayOrientation(int displayOrientation) {
        this.displayOrientation = displayOrientation;
        setRotation(displayOrientation);
    }

    public int getDisplayOrientation() {
        return displayOrientation;
    }

    public void setDisplayAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener l) {
        onPreparedListener = l;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener l) {
        onCompletionListener = l;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener l) {
        onInfoListener = l;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener l) {
        onErrorListener = l;
    }

    public void setOnSizeChangeListener(IMediaPlayer.OnVideoSizeChangedListener l) {
        onSizeChangeListener = l;
        if (mediaPlayer != null) {
            mediaPlayer.setOnVideoSizeChangedListener(l);
        }
    }

    public void setOnGotFirstPkgListener(IMediaPlayer.OnGotFirstPkgListener l) {
        onGotFirstPkgListener = l;
        if (mediaPlayer != null) {
            mediaPlayer.setOnGotFirstPkgListener(l);
        }
    }
}
