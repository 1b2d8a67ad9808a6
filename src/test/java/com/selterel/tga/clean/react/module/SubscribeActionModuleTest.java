package com.selterel.tga.clean.react.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.facebook.react.bridge.ReactApplicationContext;
import com.selterel.tga.clean.cache.EtagCache;
import com.selterel.tga.clean.event.SubscribeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** JS's ReactSubscribeAction: a subscribe stamps the room and posts 1, an unsubscribe posts 2 only. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SubscribeActionModuleTest {

    private final List<SubscribeEvent> events = new ArrayList<>();

    @Subscribe
    public void onSubscribe(SubscribeEvent event) {
        events.add(event);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void subscribeClickStampsTheRoomAndPostsTheEvent() {
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        SubscribeActionModule module = new SubscribeActionModule(context);
        assertEquals("ReactSubscribeAction", module.getName());
        EventBus.getDefault().register(this);

        module.onSubscribeActionClicked(false, "701");
        assertEquals(0, EtagCache.get(EtagCache.Type.SUBSCRIBE, "701"));
        module.onSubscribeActionClicked(true, "701");
        assertTrue(EtagCache.get(EtagCache.Type.SUBSCRIBE, "701") > 0);

        assertEquals(2, events.size());
        assertEquals(2, events.get(0).getType());
        assertEquals(1, events.get(1).getType());
        assertEquals("701", events.get(1).getRoomId());
    }
}
