package com.selterel.tga.barrage;

import android.text.TextUtils;

import com.selterel.basedomain.entity.PollMsgBean;

/**
 * Feeds a room's chat messages to its barrage view while barrage is on and the player is in full
 * screen (the only mode that shows the barrage view).
 */
public class BarrageHelper {

    private BarrageController barrageController;
    private boolean enabled = true;
    private boolean fullScreen;

    public BarrageHelper(BarrageController barrageController) {
        this.barrageController = barrageController;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public void addBarrage(PollMsgBean pollMsgBean) {
        if (barrageController == null || !enabled || !fullScreen || pollMsgBean == null) {
            return;
        }
        String content = pollMsgBean.getContent();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        Barrage barrage = new Barrage();
        barrage.setContent(content);
        barrage.setColor(Barrage.toColor(pollMsgBean.getColor()));
        barrageController.updateBarrage(barrage);
    }

    public void clear() {
        if (barrageController != null) {
            barrageController.clear();
        }
    }

    public void release() {
        barrageController = null;
    }
}
