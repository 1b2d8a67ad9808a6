package com.selterel.tga.clean.react.event;

import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

/**
 * A tap on the back button of a ReactTitleBarView, sent to JS as "onClickBack".
 */
public class ClickBackEvent extends Event<ClickBackEvent> {

    public ClickBackEvent(int viewTag, long timestampNanos) {
        super(viewTag);
    }

    @Override
    public String getEventName() {
        return "onClickBack";
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), null);
    }
}
