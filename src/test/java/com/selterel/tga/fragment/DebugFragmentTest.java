package com.selterel.tga.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.selterel.basedomain.config.ApiConstants;
import com.selterel.datareport.upload.ReportDefaults;
import com.selterel.datareport.upload.ReportManager;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.state.PlayerState;
import com.selterel.tga.config.AppMode;
import com.selterel.tga.data.AppDataStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The test build's debug panel, shown as a dialog over a screen: its switches and the settings it
 * saves (report interval, chat socket host, DNS). The proxy list is not tapped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class DebugFragmentTest {

    @After
    public void reset() {
        ReportManager.getInstance().setInterval(ReportDefaults.INTERVAL);
        ReportManager.setCustomInterval(false);
        ApiConstants.AppConfig.dnsEnabled = false;
        AppMode.logEnabled = false;
        PlayerState.Location.latitude = 0;
        PlayerState.Location.longitude = 0;
        AppDataStore.getInstance().getCache().put("third_card_status", null);
    }

    private View open(FragmentActivity screen) {
        App.getInstance().init(); // as the splash does before any screen opens the panel
        DebugFragment panel = new DebugFragment();
        panel.show(screen.getSupportFragmentManager(), "debug");
        ShadowLooper.idleMainLooper();
        return panel.getView();
    }

    private void save(View panel, String seconds, String host) {
        ((EditText) panel.findViewById(R.id.tvLogReport)).setText(seconds);
        ((EditText) panel.findViewById(R.id.edit_ws)).setText(host);
        panel.findViewById(R.id.btn).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void savedSettingsHoldAndShortIntervalsFallBackToTheDefault() {
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        View panel = open(screen);
        ((CheckBox) panel.findViewById(R.id.checkBox5)).setChecked(true);
        save(panel, "30", "ws.test.local");
        assertEquals(30000, ReportManager.getInstance().getInterval());
        assertTrue(ReportManager.getInstance().isCustomInterval());
        assertTrue(ApiConstants.AppConfig.dnsEnabled);

        panel = open(screen);
        assertEquals("ws.test.local", ((EditText) panel.findViewById(R.id.edit_ws)).getText().toString());
        save(panel, "5", "ws.test.local");
        assertEquals(ReportDefaults.INTERVAL, ReportManager.getInstance().getInterval());
        assertFalse(ReportManager.getInstance().isCustomInterval());
    }

    @Test
    public void switchesTurnLoggingOnAndClearAndRestoreTheLocation() {
        View panel = open(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        // opening the panel shows the user-centre tab's third card entry (TabPersonalFragment reads it)
        assertEquals(Boolean.TRUE, AppDataStore.getInstance().getCache().get("third_card_status"));
        ((CheckBox) panel.findViewById(R.id.checkBox4)).setChecked(true);
        assertTrue(AppMode.logEnabled);

        PlayerState.Location.latitude = 31.2;
        PlayerState.Location.longitude = 121.5;
        panel.findViewById(R.id.btn_clear_gps).performClick();
        assertEquals(0, PlayerState.Location.latitude, 0);
        panel.findViewById(R.id.btn_back_gps).performClick();
        assertEquals(31.2, PlayerState.Location.latitude, 0);
        assertEquals(121.5, PlayerState.Location.longitude, 0);
    }
}
