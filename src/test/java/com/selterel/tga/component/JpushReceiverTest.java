package com.selterel.tga.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.selterel.tga.R;
import com.selterel.tga.activity.WebViewActivity;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.splash.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import cn.jpush.android.api.JPushInterface;

/**
 * A tapped push notification opens what it names: the web page of its link while the app is in
 * front, the splash (which restarts the app) while it is in the background, then the home screen opens it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class JpushReceiverTest {

    private static final String LINK = "https://event.example/act/7";

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().nativeLibraryDir = System.getProperty("java.io.tmpdir");
    }

    private Intent opened() {
        return new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 5)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"2\",\"toTaskbar\":\"1\",\"hrefType\":\"1\",\"hrefTarget\":\"" + LINK + "\"}");
    }

    /** The receiver parses on the io scheduler and acts on the main thread. */
    private Intent nextStarted() throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper();
            next = shadowOf(app).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void inFrontTheLinkOpensInTheWebPage() throws Exception {
        ActivityController<Activity> front = Robolectric.buildActivity(Activity.class).setup();
        new JpushReceiver().onReceive(app, opened());

        Intent next = nextStarted();
        assertNotNull(next);
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        WebView web = page.findViewById(R.id.webview);
        // the page adds the app's own parameters to the link
        String loaded = shadowOf(web).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(LINK + "?"));
        front.pause().stop().destroy();
    }

    @Test
    public void inTheBackgroundTheAppRestartsThroughTheSplash() throws Exception {
        new JpushReceiver().onReceive(app, opened());

        Intent next = nextStarted();
        assertNotNull(next);
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());

        // the home screen the splash goes on to opens the push's link
        App.getInstance().init();
        ActivityController<com.selterel.tga.clean.main.MainActivity> main = Robolectric.buildActivity(com.selterel.tga.clean.main.MainActivity.class).setup();
        Thread.sleep(500);
        Intent link = nextStarted();
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
        main.pause().stop().destroy();
        assertNotNull(link);
        assertEquals(WebViewActivity.class.getName(), link.getComponent().getClassName());
    }
}
