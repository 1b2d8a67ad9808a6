package com.selterel.tga.clean.react.view.ptr;

import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

/**
 * A pull-to-refresh of a ReactPtrLayout, sent to JS as "topRefresh" (its onRefresh prop).
 */
public class RefreshEvent extends Event<RefreshEvent> {

    public RefreshEvent(int viewTag, long timestampNanos) {
        super(viewTag);
    }

    @Override
    public String getEventName() {
        return "topRefresh";
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), null);
    }
}
