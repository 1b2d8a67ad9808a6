/*
 * Shows large gift animations using three BigGiftView slots and a queue of pending BigGiftMessage
 * items. addGift, also an EventBus subscriber, picks slots by screen orientation: portrait uses
 * the below and above slots, landscape the below and land slots, and a message with no free slot
 * is queued. Each slot reports the end of its animation to one shared listener, which takes the
 * head of the queue and feeds it back to addGift. The enabled and paused flags gate all of this;
 * pauseAnimations detaches the listener, and destroy also empties the queue and disables the view.
 */
package com.selterel.tga.clean.commonlive.giftview;

import android.content.Context;
import android.content.res.Configuration;

import butterknife.BindView;

import com.selterel.tga.R;
import com.selterel.tga.clean.base.layout.BaseFrameLayout;
import com.selterel.tga.utils.StringUtil;
import com.selterel.utils.android.Logger;
import com.selterel.utils.android.ObjectUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class DoubleGiftComView extends BaseFrameLayout {
    @BindView(R.id.bigGiftBelow)
    BigGiftView belowView;

    @BindView(R.id.bigGiftLand)
    BigGiftView landView;

    @BindView(R.id.bigGiftAbove)
    BigGiftView aboveView;
    /**
     * Ordered queue: priority messages go to the front, others to the back, and the listener takes
     * index 0.
     */
    private ArrayList<BigGiftMessage> pendingGifts = new ArrayList<>();
    private boolean enabled = true;
    private boolean paused = false;


    public DoubleGiftComView(Context context) {
        super(context);
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_doublegift_comview;
    }

    @Override
    protected void initViews() {
        super.initViews();
        registerAnimationListeners();
    }


    public void registerAnimationListeners() {
        if (ObjectUtils.isAnyNull(belowView, aboveView, landView)) {
            return;
        }

        if (!enabled) {
            return;
        }
        // Re-attaching the listeners also ends a pause, so this method and pauseAnimations act as
        // a pair.
        paused = false;
        belowView.setOnBigGiftAnimationListener(animationListener);
        landView.setOnBigGiftAnimationListener(animationListener);
        aboveView.setOnBigGiftAnimationListener(animationListener);
    }

    public void pauseAnimations() {
        if (ObjectUtils.isAnyNull(belowView, aboveView, landView)) {
            return;
        }

        if (!enabled) {
            return;
        }
        paused = true;
        clearAnimations();
        belowView.setOnBigGiftAnimationListener(null);
        landView.setOnBigGiftAnimationListener(null);
        aboveView.setOnBigGiftAnimationListener(null);
    }

    public void clearAnimations() {
        if (ObjectUtils.isAnyNull(belowView, aboveView, landView)) {
            return;
        }
        log("clearAnims");
        hideViews(belowView, landView, aboveView);
    }

    private void hideViews(BigGiftView... views) {
        for (BigGiftView view : views) {
            if (view == null) {
                break;
            }
            view.stopAnimation();
            view.setVisibility(INVISIBLE);
        }
    }

    BigGiftView.BigGiftAnimationListener animationListener = new BigGiftView.BigGiftAnimationListener() {
        @Override
        public void onAnimationFinished() {
            if (!enabled) {
                return;
            }
            if (paused) {
                return;
            }
            if (pendingGifts == null || pendingGifts.size() == 0) {
                return;
            }
            // Removing before addGift means a dequeued message that finds no free slot is queued
            // again, at the front only if it has priority.
            BigGiftMessage message = pendingGifts.remove(0);
            if (message != null) {
                log("onAnimationFinished:size=" + pendingGifts.size());
                addGift(message);
            }

        }
    };

    public void destroy() {
        pauseAnimations();
        pendingGifts.clear();
        enabled = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Paused is held true while the slots are stopped, so any finish callback arriving during
        // clearAnimations is ignored; the previous state is then restored.
        boolean wasPaused = paused;
        paused = true;
        clearAnimations();
        paused = wasPaused;
    }

    @Subscribe
    public void addGift(BigGiftMessage message) {
        if (ObjectUtils.isAnyNull(belowView, aboveView, landView)) {
            return;
        }

        if (!enabled) {
            return;
        }
        if (paused) {
            return;
        }

        boolean portrait = getContext().getResources()
                .getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

        if (portrait) {
            showInPortrait(message);
        } else {
            showInLandscape(message);
        }
    }

    private void showInPortrait(BigGiftMessage message) {
        // Portrait never uses the land slot, so it is stopped and hidden first; the below slot is
        // preferred, then above.
        hideViews(landView);

        if (!belowView.isAnimating()) {
            showGift(belowView, message);
        } else if (!aboveView.isAnimating()) {
            showGift(aboveView, message);
        } else {
            queueGift(message);
        }
    }

    private void showInLandscape(BigGiftMessage message) {
        hideViews(aboveView);

        // Below is preferred; if land is still playing it moves up to make room, and when land
        // takes the new gift instead, below is moved up.
        if (!belowView.isAnimating()) {
            showGift(belowView, message);

            if (landView.isAnimating()) {
                landView.moveUp();
            }
        } else if (!landView.isAnimating()) {
            showGift(landView, message);
            belowView.moveUp();
        } else {
            queueGift(message);
        }
    }

    private void bindGift(BigGiftView comBigGiftImpl, BigGiftMessage msg) {
        comBigGiftImpl.setGiftImage(msg.getGiftImage());
        comBigGiftImpl.setSenderName(msg.getSenderName());
        comBigGiftImpl.setSendWhat(StringUtil.copy("送", msg.getGiftName()));
        comBigGiftImpl.setSendHead(msg.getSenderHead());
    }


    private void queueGift(BigGiftMessage message) {
        if (message == null) {
            return;
        }
        // Priority messages jump ahead, so two queued priority gifts are shown newest first.
        if (message.isPriority()) {
            pendingGifts.add(0, message);
        } else {
            pendingGifts.add(message);
        }
    }

    private void showGift(BigGiftView bigviews, BigGiftMessage bg) {
        bindGift(bigviews, bg);
        bigviews.playAnimation(bg.getAnimationConfig());
    }

    private void log(String msg) {
        Logger.log("DoubleGiftComView|" + msg);
    }
}
