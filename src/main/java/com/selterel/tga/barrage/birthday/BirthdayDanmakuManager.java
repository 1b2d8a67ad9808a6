package com.selterel.tga.barrage.birthday;

import android.content.Context;
import android.view.View;

import com.selterel.comvideo.view.danmaku.DanmakuEngine;
import com.selterel.comvideo.view.danmaku.model.DanmakuItem;
import com.selterel.tga.barrage.birthday.listener.DanmakuPlayListener;

import javax.inject.Inject;

/**
 * The room's birthday danmaku: a danmaku engine styled by BirthdayDanmakuBuilder, its view (made
 * once by createView) and the controller that plays the wishes; it hands the engine's start and
 * finish on to the room's listener.
 */
public class BirthdayDanmakuManager {

    private final DanmakuEngine danmaku = new DanmakuEngine();
    private BirthdayDanmakuController danmakuController;
    private DanmakuPlayListener playListener;

    @Inject
    public BirthdayDanmakuManager() {
        danmaku.setPlayCallback(new DanmakuEngine.PlayCallback() {
            @Override
            public void onItemShown(DanmakuItem item) {
                if (playListener != null) {
                    playListener.onDanmakuStart(item);
                }
            }

            @Override
            public void onPlayFinished() {
                if (playListener != null) {
                    playListener.onPlayFinished();
                }
            }
        });
    }

    public View createView(Context context) {
        View view = danmaku.initView(context, new BirthdayDanmakuBuilder(context));
        danmakuController = new BirthdayDanmakuController(context, danmaku);
        return view;
    }

    public BirthdayDanmakuController getDanmakuController() {
        return danmakuController;
    }

    public void setPlayListener(DanmakuPlayListener playListener) {
        this.playListener = playListener;
    }

    public void showDanmaku() {
        danmaku.show();
    }

    public void hideDanmaku() {
        danmaku.hide();
    }

    public void resetDanmaku() {
        danmaku.reset();
    }

    public void release() {
        danmaku.release();
    }
}
