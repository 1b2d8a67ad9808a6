/*
 * Adds gating, a play-state number, retry handling and optional start-up timing on top of a
 * PlayerProxy built by the LzPlayerInit singleton. Calls from the app pass the isCanPlay and state
 * checks before reaching the proxy. Proxy events return through onPlayerEventListener, which
 * updates playState, hands errors to the RetryManager while it allows retries, and forwards the
 * rest to the app's OnPlayerListener. createPlayer has to come first: it stores the root view,
 * attaches the event listener and builds the RetryManager. After that, setAVOptions or setRootView
 * can create the TimeMonitor.
 */
package com.selterel.playproxy;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.selterel.playproxy.data.AVOptions;
import com.selterel.playproxy.data.Config;
import com.selterel.playproxy.data.PlayerError;
import com.selterel.playproxy.data.PlayerSource;
import com.selterel.playproxy.monitor.MonitorView;
import com.selterel.playproxy.monitor.TimeMonitor;
import com.selterel.playproxy.player.base.ILzMediaPlayer;
import com.selterel.playproxy.reconnection.RetryManager;
import com.selterel.playproxy.state.PlayState;

import java.lang.ref.WeakReference;

public class LzPlayer implements ILivePlayer {
    /**
     * Held weakly, so get() can return null once the context is collected; createPlayer then
     * returns without doing anything.
     */
    private WeakReference<Context> context;
    private PlayerProxy playerProxy;
    private TimeMonitor timeMonitor;
    private RetryManager retryManager;
    private PlayerSource playerSource;
    /**
     * State codes used below: 0 after stop, 1 when start(source) begins, 2 once prepared, resumed
     * or recovered, 3 while suspended, 4 after a final error or finish.
     */
    private PlayState playState = new PlayState();
    private OnPlayerListener playerListener;
    /**
     * eablePlayer is set by the app and flowTip by the retry manager's eableFlowTip; isCanPlay
     * combines the two.
     */
    private boolean eablePlayer = true;
    private boolean flowTip = false;
    private ViewGroup rootView;

    public LzPlayer(Context context) {
        this.context = new WeakReference<>(context);
        // The proxy is created in the constructor; LzPlayerInit throws an Error rather than
        // returning null if creation fails.
        playerProxy = LzPlayerInit.getInstance().createPlayerProxy(this.context.get());
    }

    public void setPlayerListener(OnPlayerListener playerListener) {
        this.playerListener = playerListener;
    }

    @Override
    public void setAVOptions(AVOptions options) {
        // Options reach the proxy and also the retry manager, if one exists; null options are
        // ignored entirely.
        if (options != null && playerProxy != null) {
            playerProxy.setAVOptions(options);
            if (retryManager != null) {
                retryManager.setAVOptions(options);
            }
            createDebugView();
        }
    }

    private void createDebugView() {
        boolean debug = LzPlayerInit.getInstance().isDebug();
        // rootView is only known after createPlayer, and the monitor is made at most once, so
        // later calls add no second overlay.
        if(rootView != null && timeMonitor == null){
            timeMonitor = new TimeMonitor();
            // The monitor collects timings in every build, but its overlay view is attached to
            // rootView only in debug mode.
            if(debug) {
                MonitorView monitorView = timeMonitor.createMonitorView(context.get());
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                // The overlay sits at the right edge of the root view, centred vertically, at its
                // own size.
                layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                rootView.addView(monitorView, layoutParams);
            }
        }
    }

    @Override
    public void createPlayer(Config config) {
        Context ctx = context.get();
        // Returns without effect if the context is gone or no config was given, so rootView, the
        // listener and the retry manager all stay unset.
        if (ctx == null || playerProxy == null || config == null) {
            return;
        }
        // This is the only place rootView is assigned; setRootView passes its view only to the
        // proxy.
        rootView = config.getRootView();
        playerProxy.createPlayer(config);
        // Without this listener no prepared, error or finish events reach playState or the app.
        playerProxy.setPlayerListener(onPlayerEventListener);
        initRetryManager(config);
    }

    /**
     * 初始化重试管理器
     */
    private void initRetryManager(Config config) {
        // Only the first createPlayer sets up retries; later calls keep the existing manager and
        // callbacks.
        if (retryManager == null) {
            // A manager supplied in the Config takes precedence over the proxy's own default.
            RetryManager manager = config.getRetryManager();
            if (manager != null) {
                retryManager = manager;
            } else {
                retryManager = playerProxy.createRetryManager();
            }

            if (retryManager != null) {
                retryManager.init();
                retryManager.setRetryEvent(new RetryManager.RetryEvent() {
                    @Override
                    public void retryPlay() {
                        log("retryPlay");
                        // A retry restarts the proxy only when it is not already playing, so a
                        // stream that recovered on its own is left alone.
                        if (!playerProxy.isPlaying()) {
                            playerProxy.resetStart();
                        }
                    }

                    @Override
                    public void reload() {
                        reloadPlay(false);
                    }

                    @Override
                    public void reloadCancel() {
                        log("reloadCancel");
                        // Playback is stopped before the app is told to reload with isCancel true.
                        stop();
                        reloadPlay(true);
                    }

                    @Override
                    public void stopPlay() {
                        log("stopPlay");
                        stop();
                    }

                    @Override
                    public void eableFlowTip(boolean eable) {
                        // True blocks start, seek, recover and resume through isCanPlay until the
                        // retry manager clears it.
                        flowTip = eable;
                    }
                });
            }
        }
    }

    private boolean isCanPlay() {
        // For example, eablePlayer true with flowTip true returns false, so every gated call
        // returns early.
        return eablePlayer && !flowTip;
    }

    @Override
    public void start() {
        if (!isCanPlay()) return;
        if (playerProxy != null) {
            log("start");
            playerProxy.start();
        }
    }

    @Override
    public void start(PlayerSource source) {
        if (!isCanPlay()) return;

        // State becomes 1 before the retry check, so it stays 1 even if the source is rejected or
        // null.
        playState.setplayerstate(1);
        if (retryManager != null) {
            retryManager.start();
        }

        // With no retry manager every non-null source is played; otherwise the manager decides.
        boolean canPlay = retryManager == null || retryManager.canPlay(source);
        if (canPlay && playerProxy != null && source != null) {
            ILzMediaPlayer lzMediaPlayer = playerProxy.getMediaPlayer();
            // The backend's simple class name is used only in the log line.
            String playerName = lzMediaPlayer != null ? lzMediaPlayer.getClass().getSimpleName() : "";
            log("start|playerName=" + playerName + "|" + source.toString());
            // Kept so getPlayerSource can report it with the current position; stop and release
            // clear it.
            playerSource = source;
            playerProxy.start(source);
            if (timeMonitor != null) {
                // Reset on each start so the timings measure from this start, tagged with the
                // source URL.
                timeMonitor.reset();
                timeMonitor.setPlayInfo(playerSource.getUrl());
            }
        }
    }

    @Override
    public void seekTo(long position) {
        if (!isCanPlay()) return;
        if (playerProxy != null) {
            playerProxy.seekTo(position);
        }
    }

    @Override
    public void stop() {
        // Returns early when the state is already 0, so repeated stops do not reach the retry
        // manager or the proxy.
        if (playState.getplayerstate() == 0) {
            return;
        }
        // Start time for the log; after the proxy stops, lastTime is reused to hold the elapsed
        // milliseconds.
        long lastTime = System.currentTimeMillis();
        if (retryManager != null) {
            retryManager.stop();
        }
        // The source and state are cleared before the proxy stops, so getPlayerSource returns null
        // from here on.
        playerSource = null;
        playState.setplayerstate(0);
        if (playerProxy != null) {
            playerProxy.stop();
            lastTime = System.currentTimeMillis() - lastTime;
            log("stop time=" + lastTime);
        }

    }

    @Override
    public void release() {
        // Releases the retry manager before the proxy; playState is not changed here.
        log("release");
        playerSource = null;
        if (retryManager != null) {
            retryManager.release();
        }

        if (playerProxy != null) {
            playerProxy.release();
        }
    }

    @Override
    public void suspend() {
        // Not gated by isCanPlay; state 3 makes resume return early until recover sets state 2.
        playState.setplayerstate(3);
        if (playerProxy != null) {
            log("suspend");
            playerProxy.suspend();
        }
    }

    @Override
    public void recover() {
        // Recover is blocked while the player is disabled or the flow tip is active.
        if (!isCanPlay()) return;
        playState.setplayerstate(2);
        if (playerProxy != null) {
            log("recover");
            playerProxy.recover();
        }
    }

    @Override
    public void pause() {
        if (playerProxy != null) {
            log("resume");
            playerProxy.pause();
        }
    }

    @Override
    public void resume() {
        if (!isCanPlay()) return;
        // A suspended player stays suspended; it can leave that state only through recover.
        if (playState.getplayerstate() == 3) return;
        log("resume");
        playState.setplayerstate(2);
        if (playerProxy != null) {
            playerProxy.resume();
        }
    }

    @Override
    public void onPause() {
        if (playerProxy != null) {
            playerProxy.onPause();
        }
    }

    @Override
    public void onStop() {
        if (playerProxy != null) {
            playerProxy.onStop();
        }

    }

    @Override
    public void setAudioMute() {
        if (playerProxy != null) {
            playerProxy.setAudioMute();
        }
    }

    @Override
    public void setAudioUnMute() {
        if (playerProxy != null) {
            playerProxy.setAudioUnMute();
        }
    }

    @Override
    public boolean isMute() {
        return playerProxy != null && playerProxy.isMute();
    }

    @Override
    public long getDuration() {
        return playerProxy == null ? 0 : playerProxy.getDuration();
    }

    @Override
    public long getCurrentPostion() {
        return playerProxy == null ? 0 : playerProxy.getCurrentPostion();
    }

    @Override
    public PlayerSource getPlayerSource() {
        // Refreshes the stored source's position on each call, so the returned object carries the
        // current playback time.
        if (playerSource != null) {
            playerSource.setPosition(getCurrentPostion());
        }
        return playerSource;
    }

    @Override
    public void setDisplayOrientation(int rotation) {
        if (playerProxy != null) {
            playerProxy.setDisplayOrientation(rotation);
        }

    }

    @Override
    public int getDisplayOrientation() {
        return playerProxy == null ? 0 : playerProxy.getDisplayOrientation();
    }

    @Override
    public void setDisplayAspectRatio(int mAspectRatio) {
        if (playerProxy != null) {
            playerProxy.setDisplayAspectRatio(mAspectRatio);
        }
    }

    @Override
    public PlayState getState() {
        return playState;
    }

    @Override
    public Config getConfig() {
        return playerProxy != null ? playerProxy.getConfig() : null;
    }

    @Override
    public String getVersion() {
        // Returns the text "null" rather than a null reference when there is no proxy.
        return playerProxy == null ? "null" : playerProxy.getVersion();
    }

    @Override
    public boolean eableBackgroundPlay(boolean eable) {
        return playerProxy != null && playerProxy.eableBackgroundPlay(eable);
    }

    @Override
    public int mediaCodec() {
        return playerProxy == null ? 0 : playerProxy.mediaCodec();
    }

    @Override
    public void setRootView(ViewGroup rootView) {
        // The view goes to the proxy only; the debug overlay still depends on the rootView stored
        // by createPlayer.
        if (playerProxy != null) {
            playerProxy.setRootView(rootView);
            createDebugView();
        }
    }

    @Override
    public void eablePlayer(boolean eablePlayer) {
        // Only gates calls made from now on; playback already running is not stopped.
        this.eablePlayer = eablePlayer;
    }

    /**
     * 播放器事件回调
     */
    private OnPlayerEventListener onPlayerEventListener = new OnPlayerEventListener() {

        @Override
        public void onVideoPrepared(Bundle bundle) {
            // Retry state is reset only when an app listener is set, since that step sits inside
            // the listener check.
            playState.setplayerstate(2);
            if (playerListener != null) {
                playerListener.onVideoPrepared(bundle);
                if (retryManager != null) {
                    retryManager.reset();
                }
                log("onVideoPrepared");
            }
        }

        @Override
        public void onInfo(int what, Object extra) {
            // All info handling, including the timing report, runs only when an app listener is
            // set.
            if (playerListener != null) {
                playerListener.onInfo(what, extra);
                log("onInfo what=", what, "|extra=", extra);

                switch (what) {
                    // On the first rendered video frame, a non-empty timing log from the monitor
                    // is sent to the app as a second onInfo with MEDIA_INFO_PLAYTIME.
                    case MEDIA_INFO_VIDEO_RENDERING_START:
                        if (timeMonitor != null) {
                            String logTimeMonitor = timeMonitor.toLogTimeMonitor();
                            if (!TextUtils.isEmpty(logTimeMonitor)) {
                                log("onInfo what=", MEDIA_INFO_PLAYTIME, "|extra=", logTimeMonitor);
                                playerListener.onInfo(MEDIA_INFO_PLAYTIME, logTimeMonitor);
                            }
                        }
                        break;
                    case MEDIA_INFO_RENDER_FIRSTDATA:
                        if (timeMonitor != null) {
                            // Records when the first data arrived, which feeds the later timing
                            // log.
                            timeMonitor.firstData();
                        }
                        break;
                }
            }
        }

        @Override
        public void onError(PlayerError error) {
            // While the retry manager allows retries, the error goes to it and the app never sees
            // it; state 4 and onError follow only when there is no manager or it declines.
            if (retryManager != null && retryManager.canRetry()) {
                retryManager.error();
            } else {
                playState.setplayerstate(4);
                if (playerListener != null) {
                    playerListener.onError(error);
                    log("onError=" + error.toString());
                }
            }
        }

        @Override
        public void onFinish() {
            // Finishing sets the same state 4 as a final error.
            playState.setplayerstate(4);
            if (playerListener != null) {
                playerListener.onFinish();
                log("onFinish");
            }
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            if (playerListener != null) {
                playerListener.onVideoSizeChanged(width, height);
            }
        }

        @Override
        public void reload() {
            // A reload requested by the proxy reaches the app as reload(false), the same path as
            // the retry manager's reload.
            log("reload");
            reloadPlay(false);
        }

        @Override
        public PlayState getState() {
            return LzPlayer.this.getState();
        }
    };

    private void log(Object... log) {
        // Goes through the singleton, which prints only when debug is on and a logger is set.
        LzPlayerInit.getInstance().log(log);
    }

    /**
     * 重载播放地址
     */
    private void reloadPlay(boolean isCancel) {
        log("reloadPlay isCancel=", isCancel);
        // Only the app can act on a reload: it receives isCancel and decides what to do next.
        if (playerListener != null) {
            playerListener.reload(isCancel);
        }
    }
}
