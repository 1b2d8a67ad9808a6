package com.selterel.tga.barrage.birthday.listener;

import com.selterel.comvideo.view.danmaku.model.DanmakuItem;

/**
 * What the birthday danmaku tells the room: a wish started to scroll, and the last one has gone.
 */
public interface DanmakuPlayListener {

    void onDanmakuStart(DanmakuItem danmakuItem);

    void onPlayFinished();
}
