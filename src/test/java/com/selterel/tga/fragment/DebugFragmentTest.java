package com.selterel.tga.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import hong.monitor.LzMonitor;
import hong.monitor.MonitorView;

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

    @Test
    public void monitorOverlayStaysPastTheSixtiethSample() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        View panel = open(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        ShadowChoreographer.setPaused(true); // the monitor's frame counter posts itself on every frame
        LzMonitor monitor = field(DebugFragment.class, null, "monitor");
        monitor.setSampleInterval(1L);
        panel.findViewById(R.id.btn_start_monitor).performClick();
        try {
            int first = field(LzMonitor.class, monitor, "tickCount");
            long until = System.currentTimeMillis() + 20000;
            while ((int) field(LzMonitor.class, monitor, "tickCount") < first + 62 && System.currentTimeMillis() < until) {
                Thread.sleep(5);
            }
            monitor.setSampleInterval(5000L); // the loop sleeps while the main thread catches up
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            TextView overlay = field(MonitorView.class, field(LzMonitor.class, monitor, "monitorView"), "textView");
            assertNotNull(overlay.getParent());
        } finally {
            panel.findViewById(R.id.btn_stop_monitor).performClick();
            monitor.setSampleInterval(500L);
            ShadowLooper.idleMainLooper();
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Class<?> owner, Object of, String name) throws Exception {
        java.lang.reflect.Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(of);
    }
}
