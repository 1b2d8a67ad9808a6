package com.selterel.comvideo.view.danmaku;

import android.content.Context;
import android.graphics.Color;

import com.selterel.comvideo.view.danmaku.Danmaku.DanmakuConfig;
import com.selterel.comvideo.view.danmaku.Danmaku.DanmakuItem;
import com.selterel.utils.android.ScreenUtil;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;

/**
 * The replay screen's danmaku look: plain white 14dp lines, at most three rows scrolling right to
 * left.
 */
public class DanmakuBulider implements DanmakuConfig {

    private final int textSizePx;

    public DanmakuBulider(Context context) {
        textSizePx = ScreenUtil.dip2px(context, 14.0F);
    }

    @Override
    public void prepareConfig(DanmakuContext config) {
    }

    @Override
    public BaseCacheStuffer getDanmakuModel() {
        return new SpannedCacheStuffer();
    }

    @Override
    public BaseCacheStuffer.Proxy getDrawCallback() {
        return new BaseCacheStuffer.Proxy() {
            @Override
            public void prepareDrawing(BaseDanmaku danmaku, boolean fromWorkerThread) {
            }

            @Override
            public void releaseResource(BaseDanmaku danmaku) {
            }
        };
    }

    @Override
    public int getTopPadding() {
        return 0;
    }

    @Override
    public int getMaxLines() {
        return 3;
    }

    @Override
    public DanmakuItem applyTextStyle(DanmakuItem danmakuItem) {
        danmakuItem.setTextColor(Color.WHITE);
        danmakuItem.setTextSize(textSizePx);
        return danmakuItem;
    }

    @Override
    public int getType() {
        return 1;
    }
}
