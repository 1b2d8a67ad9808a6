/*
 * Stand-in for DanmakuFlameMaster's DrawHandler (master.flame.danmaku, a bullet-comment renderer);
 * the library is not on Maven Central. It keeps a danmaku view's state (the danmakus added while
 * prepared, pause, visibility, the play clock) and reports prepare and shown to the view's Callback;
 * it draws nothing.
 */
package master.flame.danmaku.controller;

import android.os.SystemClock;
import android.view.View;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DrawHandler {

    private final View host;

    public DrawHandler(View host) {
        this.host = host;
    }

    private DrawHandler.Callback callback;
    private final DanmakuTimer timer = new DanmakuTimer();
    private final Danmakus danmakus = new Danmakus();
    private boolean prepared;
    private boolean paused;
    private boolean danmakuVisible = true;
    private long startTime;

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    /** Reads the parser's danmakus against the context, then reports prepared on the host's thread. */
    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        parser.setConfig(config).setTimer(timer);
        danmakus.clear();
        prepared = false;
        IDanmakus parsed = parser.getDanmakus();
        prepared = parsed != null;
        host.post(new Runnable() {
            @Override
            public void run() {
                if (prepared && callback != null) {
                    callback.prepared();
                }
            }
        });
    }

    public boolean isPrepared() {
        return prepared;
    }

    public boolean isPaused() {
        return paused;
    }

    public void start() {
        startTime = SystemClock.uptimeMillis();
        paused = false;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void stop() {
        prepared = false;
        danmakus.clear();
    }

    public void release() {
        stop();
        callback = null;
    }

    public void show() {
        danmakuVisible = true;
    }

    public void hide() {
        danmakuVisible = false;
    }

    public boolean isDanmakuVisible() {
        return danmakuVisible;
    }

    public void clear() {
        danmakus.clear();
    }

    public void addDanmaku(BaseDanmaku item) {
        if (prepared) {
            danmakus.addItem(item);
            if (callback != null) {
                callback.danmakuShown(item);
            }
        }
    }

    /** How many danmakus were added since the last prepare or clear. */
    public int getDanmakuCount() {
        return danmakus.size();
    }

    public long getCurrentTime() {
        timer.update(prepared ? SystemClock.uptimeMillis() - startTime : 0);
        return timer.currMillisecond;
    }

    /** What a danmaku view reports to its owner. */
    public interface Callback {

        void prepared();

        void updateTimer(DanmakuTimer timer);

        void danmakuShown(BaseDanmaku danmaku);

        void drawingFinished();
    }
}
