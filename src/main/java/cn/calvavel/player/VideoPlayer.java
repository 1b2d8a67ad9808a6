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

    /** Milliseconds the current source lasts. */
    long getDuration();

    /** Plays the source as a live stream (true) or a recorded video. */
    void setLiveMode(boolean live);

    /** The angle (0, 90, 180, 270) the picture is turned by. */
    int getRotation();

    void setRotation(int rotation);

    /** Whether the player turns the picture the other way round (counter-clockwise). */
    boolean isRotationReversed();

    /** How players are made: the player type (ILivePlayer's types) and the settings every player shares. */
    class Options {
        public static boolean debug;
        public static boolean hardwareDecode;
        public static boolean autoReconnect;
        public static boolean keepScreenOn;
        public static boolean logEnabled;
        public int playerType;
    }
}
