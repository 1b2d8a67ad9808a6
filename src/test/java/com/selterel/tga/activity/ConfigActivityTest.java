package com.selterel.tga.activity;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import com.selterel.basedomain.config.ApiConstants;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.update.UpdateActivity;
import com.selterel.tga.data.cache.SharedPrefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The older settings screen (nothing in the tree opens it): the smooth mode, offered when the player
 * configuration says so, is chosen and kept; the version row offers this older build the update.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ConfigActivityTest extends RoomBackend {

    @After
    public void reset() {
        ApiConstants.DefinitionNames.showLowMode = false;
    }

    @Test
    public void smoothModeIsKeptAndTheVersionRowOffersTheUpdate() throws Exception {
        ApiConstants.DefinitionNames.showLowMode = true;
        ConfigActivity settings = Robolectric.buildActivity(ConfigActivity.class).setup().get();
        View smooth = settings.findViewById(R.id.ly_player_mode_1);
        assertEquals(View.VISIBLE, smooth.getVisibility());
        smooth.performClick();
        assertTrue(((RadioButton) settings.findViewById(R.id.rad_player_mode_1)).isChecked());
        assertEquals("HLS ", SharedPrefs.getInstance(RuntimeEnvironment.getApplication()).get("player_mode_3.6.1", ""));

        settings.findViewById(R.id.updateVersion).performClick();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(settings).getNextStartedActivity()) != null);
        assertEquals(UpdateActivity.class.getName(), next[0].getComponent().getClassName());
    }
}
