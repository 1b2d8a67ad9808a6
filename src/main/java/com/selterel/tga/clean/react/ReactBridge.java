package com.selterel.tga.clean.react;

import android.app.Activity;

import com.selterel.tga.clean.event.SubscribeEvent;
import com.selterel.tga.event.SubscriptionChangedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashSet;
import java.util.Set;

/**
 * The native screens' side of the React pages: while a screen is registered, the follows the React pages change
 * (ReactSubscribeAction's SubscribeEvent) reach it as the SubscriptionChangedEvent the older screens reload on;
 * openPage opens a React page by its number, titled by a string resource.
 */
public final class ReactBridge {

    private static final Set<Activity> screens = new HashSet<>();
    private static final ReactBridge relay = new ReactBridge();

    private ReactBridge() {
    }

    public static synchronized void register(Activity screen) {
        screens.add(screen);
        if (!EventBus.getDefault().isRegistered(relay)) {
            EventBus.getDefault().register(relay);
        }
    }

    public static synchronized void unregister(Activity screen) {
        if (screens.remove(screen) && screens.isEmpty()) {
            EventBus.getDefault().unregister(relay);
        }
    }

    public static void openPage(Activity activity, int titleRes, int pageNo) {
        QtReactNativeActivity.getInstance().withReactTitle(activity.getString(titleRes)).withPageNo(pageNo).start(activity);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribe(SubscribeEvent event) {
        EventBus.getDefault().post(new SubscriptionChangedEvent());
    }
}
