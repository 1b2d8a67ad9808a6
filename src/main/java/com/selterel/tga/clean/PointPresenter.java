package com.selterel.tga.clean;

import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.event.ImUnreadEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The red point of the private-message button: shown while the latest message counts (the sticky
 * ImUnreadEvent) have unread messages.
 */
public class PointPresenter extends BasePresenter2<PointPresenter.PointView> {

    public interface PointView {
        void showPoint(boolean isShow);

        void setMsgIcon(boolean hasNewMsg);
    }

    public void refreshPoint() {
        if (view == null) return;
        ImUnreadEvent counts = EventBus.getDefault().getStickyEvent(ImUnreadEvent.class);
        view.showPoint(counts != null && counts.getUnreadCount() > 0);
    }
}
