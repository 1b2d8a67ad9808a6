package com.selterel.comvideo.view.danmaku;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * The danmaku engine on DanmakuFlameMaster's view: a config sets the context (cache stuffer, lines,
 * padding), each item is styled by the config and scrolls right to left from the view's current
 * time. It tells its callback when an item shows and when the last item on screen has gone by.
 */
public class DanmakuEngine implements Danmaku {

    /** DanmakuFlameMaster's scroll time of one danmaku at speed factor 1. */
    private static final long DURATION_MS = 3800;

    public interface PlayCallback {

        void onItemShown(com.selterel.comvideo.view.danmaku.model.DanmakuItem item);

        void onPlayFinished();
    }

    private DanmakuView danmakuView;
    private DanmakuContext danmakuContext;
    private DanmakuConfig config;
    private PlayCallback playCallback;
    /** Items added and still scrolling, by the view's danmaku. */
    private final Map<BaseDanmaku, com.selterel.comvideo.view.danmaku.model.DanmakuItem> playing = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void setPlayCallback(PlayCallback playCallback) {
        this.playCallback = playCallback;
    }

    @Override
    public View initView(Context context, DanmakuConfig config) {
        this.config = config;
        Map<Integer, Integer> maxLines = new HashMap<>();
        maxLines.put(BaseDanmaku.TYPE_SCROLL_RL, config.getMaxLines());
        danmakuContext = DanmakuContext.create();
        danmakuContext.setDuplicateMergingEnabled(false)
                .setMaximumLines(maxLines)
                .setCacheStuffer(config.getDanmakuModel(), config.getDrawCallback());
        config.prepareConfig(danmakuContext);

        danmakuView = new DanmakuView(context);
        danmakuView.setPadding(0, config.getTopPadding(), 0, 0);
        danmakuView.setCallback(new DrawHandler.Callback() {
            @Override
            public void prepared() {
                if (danmakuView != null) {
                    danmakuView.start();
                }
            }

            @Override
            public void updateTimer(DanmakuTimer timer) {
            }

            @Override
            public void danmakuShown(BaseDanmaku danmaku) {
                com.selterel.comvideo.view.danmaku.model.DanmakuItem item = playing.get(danmaku);
                if (item != null && playCallback != null) {
                    playCallback.onItemShown(item);
                }
            }

            @Override
            public void drawingFinished() {
            }
        });
        danmakuView.enableDanmakuDrawingCache(true);
        danmakuView.prepare(new BaseDanmakuParser() {
            @Override
            protected IDanmakus parse() {
                // Items come one by one as they are added; nothing is loaded in advance.
                return new Danmakus();
            }
        }, danmakuContext);
        return danmakuView;
    }

    @Override
    public com.selterel.comvideo.view.danmaku.model.DanmakuItem createItem(DanmakuItem item) {
        if (danmakuContext == null || item == null) {
            return null;
        }
        DanmakuItem styled = config.applyTextStyle(item);
        BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        danmaku.text = styled.getSpannableText() != null ? styled.getSpannableText() : styled.getText();
        danmaku.textColor = styled.getTextColor();
        danmaku.textSize = styled.getTextSize();
        danmaku.priority = (byte) config.getType();
        danmaku.isLive = true;
        return new com.selterel.comvideo.view.danmaku.model.DanmakuItem(styled, danmaku);
    }

    @Override
    public void addItem(com.selterel.comvideo.view.danmaku.model.DanmakuItem item) {
        if (item == null || danmakuView == null || !danmakuView.isPrepared()) {
            return;
        }
        final BaseDanmaku danmaku = item.getDanmaku();
        danmaku.setTime(danmakuView.getCurrentTime());
        playing.put(danmaku, item);
        danmakuView.addDanmaku(danmaku);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onItemGone(danmaku);
            }
        }, (long) (DURATION_MS * danmakuContext.scrollSpeedFactor));
    }

    private void postGone(final BaseDanmaku danmaku, long delay) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onItemGone(danmaku);
            }
        }, Math.max(0, delay));
    }

    private void onItemGone(BaseDanmaku danmaku) {
        if (playing.remove(danmaku) != null && playing.isEmpty() && playCallback != null) {
            playCallback.onPlayFinished();
        }
    }

    @Override
    public void show() {
        if (danmakuView != null) {
            danmakuView.show();
        }
    }

    @Override
    public void hide() {
        if (danmakuView != null) {
            danmakuView.hide();
        }
    }

    @Override
    public void pause() {
        handler.removeCallbacksAndMessages(null);
        if (danmakuView != null) {
            danmakuView.pause();
        }
    }

    @Override
    public void resume() {
        if (danmakuView != null && danmakuView.isPrepared() && danmakuView.isPaused()) {
            long now = danmakuView.getCurrentTime();
            danmakuView.resume();
            for (BaseDanmaku danmaku : playing.keySet()) {
                postGone(danmaku, danmaku.getTime() + (long) (DURATION_MS * danmakuContext.scrollSpeedFactor) - now);
            }
        }
    }

    @Override
    public void reset() {
        handler.removeCallbacksAndMessages(null);
        playing.clear();
        if (danmakuView != null) {
            danmakuView.removeAllDanmakus(true);
        }
    }

    @Override
    public void release() {
        reset();
        if (danmakuView != null) {
            danmakuView.release();
            danmakuView = null;
        }
        if (danmakuContext != null) {
            danmakuContext.unregisterAllConfigChangedCallbacks();
        }
    }
}
