package com.selterel.comvideo.view.danmaku.model;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

/**
 * A danmaku as the engine shows it: the item it was made from and the view's danmaku.
 */
public class DanmakuItem {

    private final com.selterel.comvideo.view.danmaku.Danmaku.DanmakuItem source;
    private final BaseDanmaku danmaku;

    public DanmakuItem(com.selterel.comvideo.view.danmaku.Danmaku.DanmakuItem source, BaseDanmaku danmaku) {
        this.source = source;
        this.danmaku = danmaku;
    }

    public String getText() {
        return source.getText();
    }

    public com.selterel.comvideo.view.danmaku.Danmaku.DanmakuItem getSource() {
        return source;
    }

    public BaseDanmaku getDanmaku() {
        return danmaku;
    }
}
