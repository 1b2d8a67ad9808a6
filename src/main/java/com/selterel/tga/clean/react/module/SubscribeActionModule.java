/*
 * Receives subscribe button clicks from JavaScript as the module ReactSubscribeAction and
 * rebroadcasts each one on the default EventBus as a SubscribeEvent.
 */
package com.selterel.tga.clean.react.module;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.selterel.tga.clean.cache.EtagCache;
import com.selterel.tga.clean.event.SubscribeEvent;

import org.greenrobot.eventbus.EventBus;

public class SubscribeActionModule extends ReactContextBaseJavaModule {

    public SubscribeActionModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "ReactSubscribeAction";
    }

    @ReactMethod
    public void onSubscribeActionClicked(boolean isAction, String roomid) {


        // Only a subscribe action (isAction true) refreshes the SUBSCRIBE etag entry for the room;
        // the event posted next carries 1 for subscribe and 2 otherwise.
        if (isAction) {
            EtagCache.update(EtagCache.Type.SUBSCRIBE, roomid);
        }

        EventBus.getDefault().post(new SubscribeEvent(isAction ? 1 : 2, roomid));

    }
}
