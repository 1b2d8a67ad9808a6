package com.selterel.tga.clean.react.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.facebook.react.bridge.ReactApplicationContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** JS's ReactPluToast.show: a toast over the page React is resumed on, nothing without a page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReactToastManagerTest {

    @Test
    public void jsToastShowsOnTheCurrentPage() {
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        ReactToastManager toast = new ReactToastManager(context);
        assertEquals("ReactPluToast", toast.getName());

        toast.show("no page yet");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getLatestToast());

        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        context.onHostResume(page);
        toast.show("saved");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
    }
}
