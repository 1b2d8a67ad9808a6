/*
 * Stand-in for DanmakuFlameMaster's DanmakuSurfaceView (master.flame.danmaku, a bullet-comment
 * renderer on a surface); the library is not on Maven Central. A plain surface view that draws
 * nothing; its DrawHandler keeps the state.
 */
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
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

    private final DrawHandler handler = new DrawHandler(this);

    public void setCallback(DrawHandler.Callback callback) {
        handler.setCallback(callback);
    }

    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        handler.prepare(parser, config);
    }

    public boolean isPrepared() {
        return handler.isPrepared();
    }

    public boolean isPaused() {
        return handler.isPaused();
    }

    public void start() {
        handler.start();
    }

    public void pause() {
        handler.pause();
    }

    public void resume() {
        handler.resume();
    }

    public void stop() {
        handler.stop();
    }

    public void release() {
        handler.release();
    }

    public void show() {
        handler.show();
    }

    public void hide() {
        handler.hide();
    }

    public boolean isDanmakuVisible() {
        return handler.isDanmakuVisible();
    }

    public void clear() {
        handler.clear();
    }

    public void clearDanmakusOnScreen() {
        handler.clear();
    }

    public void removeAllDanmakus(boolean isClearDanmakusOnScreen) {
        handler.clear();
    }

    public void removeAllLiveDanmakus() {
        handler.clear();
    }

    public void addDanmaku(BaseDanmaku item) {
        handler.addDanmaku(item);
    }

    /** How many danmakus were added since the last prepare or clear. */
    public int getDanmakuCount() {
        return handler.getDanmakuCount();
    }

    public void showFPS(boolean show) {
    }

    public void enableDanmakuDrawingCache(boolean enable) {
    }

    public long getCurrentTime() {
        return handler.getCurrentTime();
    }
}
