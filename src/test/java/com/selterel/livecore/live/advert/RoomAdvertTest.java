package com.selterel.livecore.live.advert;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.selterel.livearch.api.ApiProvider;
import com.selterel.livearch.viewmodel.ViewModelProvider;
import com.selterel.stub.backend.Main;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

/**
 * The room's activity icon: loaded for the room from the backend stand-in (an activity before an
 * advert), shown, and a tap opens its page with the room id.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RoomAdvertTest {

    private static Main backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Main.start(0).pointApp();
        resetApi();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
        resetApi();
    }

    private static void resetApi() throws Exception {
        java.lang.reflect.Field made = ApiProvider.class.getDeclaredField("instance");
        made.setAccessible(true);
        made.set(null, null);
    }

    @Test
    public void roomActivityIconIsShownAndOpensItsPage() throws Exception {
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.io.tmpdir");
        com.facebook.drawee.backends.pipeline.Fresco.initialize(RuntimeEnvironment.getApplication());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RoomAdvertImageView icon = new RoomAdvertImageView(activity, Robolectric.buildAttributeSet().build());
        icon.setVisibility(View.GONE);
        activity.setContentView(icon);

        ViewModelProvider.get(activity, RoomAdvertViewModel.class).loadDefault(100001);
        waitFor(() -> icon.getVisibility() == View.VISIBLE);

        icon.performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://m.portal.example/i/topic/weekstar?roomId=100001", page.getStringExtra("url"));
        assertEquals("Week star", page.getStringExtra("title"));
    }
}
