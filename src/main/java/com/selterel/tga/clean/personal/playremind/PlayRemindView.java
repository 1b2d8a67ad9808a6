package com.selterel.tga.clean.personal.playremind;

import com.selterel.basedomain.entity.clean.SubscriptionResult;
import com.selterel.tga.clean.base.mvp.ListView;

/**
 * The start-of-stream reminder list as its presenter fills it: a page of subscriptions with the
 * user's reminder switch.
 */
public interface PlayRemindView extends ListView {

    void onSubscriptionResult(SubscriptionResult subscription, boolean isRefresh);
}
