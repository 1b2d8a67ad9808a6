package cn.calvavel.player;

import android.view.View;

import cn.calvavel.player.core.PlayerCallback;
import cn.calvavel.player.model.PathPlayInfo;
import cn.calvavel.player.model.UrlPlayInfo;

/**
 * A recorded video's player as its screen drives it: the view it draws in, a source to play (an
 * address or a path), seek, pause and resume, and the callback that hears how playback goes.
 */
public interface VideoPlayer {

    View getView();

    void setCallback(PlayerCallback callback);

    void play(UrlPlayInfo info);

    void play(PathPlayInfo info);

    void seekTo(int position);

    /** Milliseconds played of the current source. */
    long getCurrentPosition();

    void pause();

    void resume();

    void stop();

    void release();

    boolean isPlaying();

    boolean isPaused();

    /** While a traffic alert is up, playback waits for it. */
    void setAlertShowing(boolean showing);
}
