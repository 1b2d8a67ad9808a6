/*
 * Maps custom event names to callbacks and delivers matching events posted on the default
 * EventBus, on the main thread. Each instance registers itself on construction and stays
 * registered until onDestroy(); the static dispatch methods post events that every registered
 * instance receives.
 */
package com.selviren.liveroom.base.event;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Event {
    public interface EventCallback {
        boolean onEvent(String name, Object data);
    }

    private HashMap<String, EventCallback> mEventMap;

    public Event() {
        EventBus.getDefault().register(this);
        mEventMap = new HashMap<>();
    }

    public void mapEvent(String name, EventCallback callback) {
        // Clears any earlier mapping, so each name keeps at most one callback and the newer one
        // wins.
        unmapEvent(name);
        mEventMap.put(name, callback);
    }

    public void unmapEvent(String name) {
        if (mEventMap.containsKey(name)) {
            mEventMap.remove(name);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCustomEvent(CustomEvent event) {
        String name = event.getName();
        // A callback that returns false is removed after it runs, so it handles that event once;
        // returning true keeps it mapped.
        if (mEventMap.containsKey(name) && !mEventMap.get(name).onEvent(name, event.getData())) {
            unmapEvent(name);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServerErrorEvent(ServerErrorEvent event) {
        handleErrorEvent(event);
    }

    /**
     * Does nothing here; a subclass can override it to handle server errors on the main thread.
     */
    public void handleErrorEvent(ServerErrorEvent event) {

    }

    /**
     * Must be called when the owner is done, or the default EventBus keeps a reference to this
     * instance and keeps delivering events to it.
     */
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    public static void dispatchCustomEvent(String name) {
        dispatchCustomEvent(name, null);
    }

    public static void dispatchCustomEvent(String name, Object data) {
        EventBus.getDefault().post(new CustomEvent(name, data));
    }

    public static void dispatchErrorEvent(String serverName, int code, String message) {
        EventBus.getDefault().post(new ServerErrorEvent(serverName, code, message));
    }
}
