/*
 * Presenter for the push function panel that turns taps into actions. Share and font size go out
 * as custom events, and camera switching goes to the event callback. Flash, microphone, activity
 * center and beauty are delegated back to the view.
 */
package com.selviren.liveroom.module.live.pk.push.function;

import android.view.View;

import com.selterel.yoyo.commondep.presenter.base.BasePresenter;
import com.selviren.liveroom.R;
import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.module.live.pk.pkpresenter.IFunctionPkPresenter;
import com.selviren.liveroom.module.live.pk.pkview.IFunctionPkView;

public class FunctionDialogfragPresenter extends BasePresenter<IFunctionPkView> implements IFunctionPkPresenter {

    public FunctionDialogfragPresenter(IFunctionPkView baseLiveView) {
        super(baseLiveView);
    }

    @Override
    public View.OnClickListener setOnClickListener() {
        // A fresh listener is returned per call; it keeps no fields of its own, so giving each
        // control its own copy behaves the same as sharing one.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.ll_share) {
                    Event.dispatchCustomEvent("action_click_hand_share");
                    // Share closes the panel after dispatching, while font and camera leave it
                    // open.
                    mView.closeFragment();
                } else if (v.getId() == R.id.ll_camera) {
                    // The camera switch is only requested when isConsecutiveClick() returns true.
                    if (isConsecutiveClick()) {
                        YoyoExt.getEventCallback().switchVamera();
                    }
                } else if (v.getId() == R.id.ll_font) {
                    Event.dispatchCustomEvent("setting_chat_text_size");
                } else if (v.getId() == R.id.ll_flash) {
                    mView.lightChange();
                } else if (v.getId() == R.id.ll_mic) {
                    mView.microPhoneChange();
                } else if (v.getId() == R.id.ll_action) {
                    mView.activityCenter();
                } else if (v.getId() == R.id.img_mic) {
                    mView.microPhoneChange();
                } else if (v.getId() == R.id.img_beauty) {
                    mView.beautyFace();
                }
            }
        };
    }


}
