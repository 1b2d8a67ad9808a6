package com.selterel.tga.clean.react.view.ptr;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import cn.calvavel.ptrlayout.PtrFrameLayout;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.test.ShadowReactBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** JS's PtrFrameLayout around a React list: pulling the list down brings the frame's header in, its offset kept for the page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = {ShadowReactBridge.Collections.class, ShadowReactBridge.NoCatalyst.class},
        instrumentedPackages = "com.facebook.react.bridge")
public class ReactPtrLayoutTest {

    @Test
    public void pullingTheListDownBringsInTheHeader() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        ThemedReactContext context = new ThemedReactContext(new ReactApplicationContext(RuntimeEnvironment.getApplication()), page);
        ReactPtrLayout manager = new ReactPtrLayout();
        PtrFrameLayout frame = manager.createView(context, null);
        manager.addView(frame, new View(page), 1);
        RoomBackend.layout(frame);

        long t = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 100, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 500, 300, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 500, 500, 0));
        assertTrue(ReactPtrLayout.current_ptr_offset > 0);
    }
}
