// Stand-in for the funzio Pure2D engine (OpenGL 2D scenes) and its LWF player, which are not served:
// an animation that plays nothing: it reaches its end on the next frame, calling its "stop" and
// "complete" handlers once, as a finished animation does.
package com.funzio.pure2D.lwf;

import android.graphics.PointF;
import android.os.Looper;

public class LWF {
    public interface Handler {
        void call();
    }

    private final LWFData data;
    private final PointF size = new PointF(640, 1152);
    private boolean playing = true;

    public LWF(LWFData data) {
        this.data = data;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public void addEventHandler(String event, final Handler handler) {
        if ("stop".equals(event) || "complete".equals(event)) {
            new android.os.Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (playing) {
                        handler.call();
                    }
                }
            });
        }
    }

    public void scale(String target, float x, float y) {
    }

    public void moveTo(String target, float x, float y) {
    }

    public PointF getSize() {
        return size;
    }

    /** The native player library: the stand-in needs none. */
    public static boolean loadLibrary() {
        return true;
    }

    /** Jumps to a label of a movie and plays on: the stand-in keeps playing to its end. */
    public void gotoAndPlay(String target, String label) {
        playing = true;
    }

    public void gotoAndPlay(String target, int frame) {
        playing = true;
    }
}
