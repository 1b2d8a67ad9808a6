/*
 * Stand-in for DanmakuFlameMaster's DanmakuView (master.flame.danmaku, a bullet-comment renderer);
 * the library is not on Maven Central. A plain view that draws nothing, so layouts and bindings
 * that hold one can inflate and run; its DrawHandler keeps the state.
 */
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import android.view.View;

public class DanmakuView extends View {

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyle) {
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
