package com.selterel.tga.clean.capturepush;

import android.content.Intent;
import android.view.SurfaceView;

import com.selterel.basedomain.entity.LivingRoomInfo;
import com.selterel.basedomain.entity.PollMsgBean;
import com.selterel.basedomain.entity.clean.interact.InteractData;
import com.selterel.basedomain.entity.clean.task.RewardWithIndexBean;
import com.selterel.livecore.animload.entity.AnimationLoadEntity;

/**
 * What the capture service and the push presenter tell the push screen; calls may come off the
 * main thread.
 */
public interface CaptureCallback {

    /** The upload rate to show, e.g. "800/Kbps". */
    void setUploadRate(String rate);

    void addReward(RewardWithIndexBean rewardWithIndex);

    void showAnimation(AnimationLoadEntity animaldata);

    /** The live ended while capturing: leave the screen. */
    void exitCapture();

    void handlePollMessage(PollMsgBean message);

    void showInteract(InteractData interactData);

    void onLinkCancelled();

    /** The link's remote view arrived. */
    void setPreviewView(SurfaceView surfaceview, int previewMode);

    void onLinkUserLeft(int errorCode);

    void onLinkError(int errorCode);

    /** The screen-capture pusher's state: -99 ended, -10 disconnected, -1 reconnecting. */
    void onPushCallback(int code, Intent intent);

    /** The live is over (type: why), with the room as the end request answered it. */
    void showLivingEnd(int type, String msg, LivingRoomInfo roomInfo);
}
