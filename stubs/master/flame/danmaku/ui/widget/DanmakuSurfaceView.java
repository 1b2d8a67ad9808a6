/*
 * Stand-in for DanmakuFlameMaster's DanmakuSurfaceView (master.flame.danmaku, a bullet-comment
 * renderer on a surface); the library is not on Maven Central. A plain surface view that draws
 * nothing; it keeps the danmakus added while prepared and reports prepare and shown to its
 * callback.
 */
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.os.SystemClock;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import android.view.SurfaceView;

public class DanmakuSurfaceView extends SurfaceView {

    public DanmakuSurfaceView(Context context) {
        super(context);
    }

    public DanmakuSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmakuSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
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

    /** Reads the parser's danmakus against the context, then reports prepared on the main thread. */
    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        parser.setConfig(config).setTimer(timer);
        danmakus.clear();
        prepared = false;
        IDanmakus parsed = parser.getDanmakus();
        prepared = parsed != null;
        post(new Runnable() {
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

    public void clearDanmakusOnScreen() {
        danmakus.clear();
    }

    public void removeAllDanmakus(boolean isClearDanmakusOnScreen) {
        danmakus.clear();
    }

    public void removeAllLiveDanmakus() {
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

    public void showFPS(boolean show) {
    }

    public void enableDanmakuDrawingCache(boolean enable) {
    }

    public long getCurrentTime() {
        timer.update(prepared ? SystemClock.uptimeMillis() - startTime : 0);
        return timer.currMillisecond;
    }
}
