package com.selterel.tga.clean.personal.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.main.MainActivity;
import com.selterel.tga.clean.update.UpdateActivity;
import com.selterel.tga.data.AppDataStore;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Settings, opened from the user-centre tab: the stored stream mode is checked, the player choice is
 * kept, and the version-check row opens the update dialog when the backend stand-in offers a newer version.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SettingActivityTest extends RoomBackend {

    @Test
    public void settingsKeepThePlayerChoiceAndOfferTheUpdate() throws Exception {
        // the click guards keep the last click's time across tests: start well past the tests before
        org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        org.robolectric.util.ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.rbUserCenter).performClick();
        ShadowLooper.idleMainLooper();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.findViewById(R.id.rl_setting).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<SettingActivity> settingController = Robolectric.buildActivity(SettingActivity.class, next).setup();
        SettingActivity settings = settingController.get();
        assertEquals(R.id.rbMiddle, ((RadioGroup) settings.findViewById(R.id.rgPlayMode)).getCheckedRadioButtonId());
        settings.findViewById(R.id.rbStableEdition).performClick();
        assertEquals("stable", AppDataStore.getInstance().getPreferences().get("key_player_type", "speed"));

        RecyclerView rows = settings.findViewById(R.id.rcvSettingList);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent update = null;
        for (int i = 0; i < 300 && update == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            update = shadowOf(settings).getNextStartedActivity();
        }
        assertNotNull(update);
        assertEquals(UpdateActivity.class.getName(), update.getComponent().getClassName());
        settingController.pause().stop().destroy();
        controller.pause().stop().destroy();
    }
}
