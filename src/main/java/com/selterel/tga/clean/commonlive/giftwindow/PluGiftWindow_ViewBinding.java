/*
 * Binds seven PluGiftWindow fields to child views found by id in source and clears them again on
 * unbind. No listeners are attached. Construction throws if any id is missing or a view has the
 * wrong type, and unbind may run only once.
 */
package com.selterel.tga.clean.commonlive.giftwindow;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.livecore.gift.drawlotterydialog.lotteryentrance.LotteryTimerView;
import com.selterel.livecore.gift.envelope.giftenvelope.GiftEnvelopeView;
import com.selterel.livecore.gift.envelope.moneyenvelope.RedEnvelopeView;
import com.selterel.livecore.gift.sendwindow.activity.ActivityComboView;
import com.selterel.tga.R;
import com.selterel.tga.clean.commonlive.giftview.ComboGiftView;
import com.selterel.tga.clean.view.lwfview.fireboxview.CountdownView;
import com.selterel.tga.clean.view.roomtaskview.RoomTaskView;

public class PluGiftWindow_ViewBinding implements Unbinder {

    private PluGiftWindow target;

    /**
     * Each lookup is required, so the layout behind source must contain all seven ids.
     */
    public PluGiftWindow_ViewBinding(PluGiftWindow target, View source) {
        this.target = target;
        // The id for mActivityComboView is chargeGiftView, so searching the layout for the field
        // name will not find it.
        target.mActivityComboView = Utils.findRequiredViewAsType(source, R.id.chargeGiftView, "field 'mActivityComboView'", ActivityComboView.class);
        target.mRoomTaskView = Utils.findRequiredViewAsType(source, R.id.roomTaskView, "field 'mRoomTaskView'", RoomTaskView.class);
        target.mRedEnvelopeView = Utils.findRequiredViewAsType(source, R.id.redEnvelope, "field 'mRedEnvelopeView'", RedEnvelopeView.class);
        target.mGiftEnvelopeView = Utils.findRequiredViewAsType(source, R.id.giftEnvelope, "field 'mGiftEnvelopeView'", GiftEnvelopeView.class);
        target.mComboGiftView = Utils.findRequiredViewAsType(source, R.id.comboGiftView, "field 'mComboGiftView'", ComboGiftView.class);
        target.mCountdownView = Utils.findRequiredViewAsType(source, R.id.countDownView, "field 'mCountdownView'", CountdownView.class);
        target.lotteryTimerView = Utils.findRequiredViewAsType(source, R.id.lottery_timer_view, "field 'lotteryTimerView'", LotteryTimerView.class);
    }

    @Override
    public void unbind() {
        PluGiftWindow target = this.target;
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the window's references are cleared; the views themselves stay in the hierarchy.
        target.mActivityComboView = null;
        target.mRoomTaskView = null;
        target.mRedEnvelopeView = null;
        target.mGiftEnvelopeView = null;
        target.mComboGiftView = null;
        target.mCountdownView = null;
        target.lotteryTimerView = null;
    }
}
