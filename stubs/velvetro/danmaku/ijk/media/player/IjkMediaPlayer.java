// Stand-in for the ijkplayer-style engine (velvetro.danmaku.ijk.media.player, native, not on Maven
// Central). Nothing is decoded: prepareAsync reports on the main thread what the engine reports for
// a source that opens (first package, size 1280x720, prepared; after start, rendering start 3) or,
// for an address that is not a stream/file URL, error (MEDIA_ERROR_UNKNOWN, -10000).
package velvetro.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;

public class IjkMediaPlayer implements IMediaPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPreparedListener preparedListener;
    private OnCompletionListener completionListener;
    private OnInfoListener infoListener;
    private OnErrorListener errorListener;
    private OnVideoSizeChangedListener sizeListener;
    private OnGotFirstPkgListener firstPkgListener;
    private OnStoppedListener stoppedListener;
    private String path;
    private int run;
    private boolean prepared;
    private boolean playing;
    private boolean rendered;
    private long position;
    private float volume = 1f;

    @Override
    public void setDataSource(String path) {
        this.path = path;
    }

    @Override
    public void prepareAsync() {
        final int current = ++run;
        final boolean opens = path != null && path.matches("(?i)((rtmp|https?)://[^/\\s]+.*|file:/.+|/.+)");
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (current != run) return;
                if (!opens) {
                    if (errorListener != null) errorListener.onError(IjkMediaPlayer.this, MEDIA_ERROR_UNKNOWN, -10000);
                    return;
                }
                if (firstPkgListener != null) firstPkgListener.onGotFirstPkg(IjkMediaPlayer.this);
                if (current != run) return;
                if (sizeListener != null) sizeListener.onVideoSizeChanged(IjkMediaPlayer.this, 1280, 720, 1, 1);
                if (current != run) return;
                prepared = true;
                if (preparedListener != null) preparedListener.onPrepared(IjkMediaPlayer.this);
            }
        });
    }

    @Override
    public void start() {
        if (!prepared) return;
        playing = true;
        if (!rendered) {
            rendered = true;
            final int current = run;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (current == run && infoListener != null) {
                        infoListener.onInfo(IjkMediaPlayer.this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
                    }
                }
            });
        }
    }

    @Override public void pause() { playing = false; }

    @Override
    public void stop() {
        run++;
        playing = false;
        prepared = false;
        rendered = false;
        if (stoppedListener != null) stoppedListener.onStoppedListener(this);
    }

    @Override public void release() { run++; playing = false; prepared = false; }
    @Override public void seekTo(long msec) { position = msec; }
    @Override public boolean isPlaying() { return playing; }
    @Override public long getDuration() { return 0; }
    @Override public long getCurrentPosition() { return position; }
    @Override public int getVideoWidth() { return prepared ? 1280 : 0; }
    @Override public int getVideoHeight() { return prepared ? 720 : 0; }
    @Override public void setLooping(boolean looping) { }
    @Override public void setVolume(float left, float right) { volume = left; }
    @Override public void setOnPreparedListener(OnPreparedListener l) { preparedListener = l; }
    @Override public void setOnCompletionListener(OnCompletionListener l) { completionListener = l; }
    @Override public void setOnInfoListener(OnInfoListener l) { infoListener = l; }
    @Override public void setOnErrorListener(OnErrorListener l) { errorListener = l; }
    @Override public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) { sizeListener = l; }
    @Override public void setOnGotFirstPkgListener(OnGotFirstPkgListener l) { firstPkgListener = l; }
    @Override public void setOnStoppedListener(OnStoppedListener l) { stoppedListener = l; }
}
