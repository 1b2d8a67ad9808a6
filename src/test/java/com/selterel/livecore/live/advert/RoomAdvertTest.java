package com.selterel.livecore.live.advert;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.selterel.livearch.viewmodel.ViewModelProvider;
import com.selterel.livecore.live.RoomBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The room's activity icon: loaded for the room from the backend stand-in (an activity before an
 * advert), shown, and a tap opens its page with the room id.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RoomAdvertTest extends RoomBackend {

    @Test
    public void roomActivityIconIsShownAndOpensItsPage() throws Exception {
        RoomBackend.initFresco();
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
