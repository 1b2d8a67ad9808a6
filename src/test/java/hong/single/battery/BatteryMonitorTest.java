package hong.single.battery;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BatteryMonitorTest {

    /** Debug monitor: one battery broadcast reaches the monitor as percent, charging state and text. */
    @Test
    public void batteryBroadcastReachesTheMonitor() {
        final List<String> seen = new ArrayList<>();
        LZBroadcastReceiver receiver = new LZBroadcastReceiver();
        receiver.setListener(new BatteryListener() {
            @Override
            public void onLevelChanged(int level) {
                seen.add("level " + level);
            }

            @Override
            public void onTemperatureChanged(int temperature) {
                seen.add("temp " + temperature);
            }

            @Override
            public void onStatusChanged(int batteryPercent, boolean isCharging) {
                seen.add("status " + batteryPercent + " " + isCharging);
            }

            @Override
            public void onPluggedChanged(String plugged) {
                seen.add("text " + plugged);
            }
        });
        Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 312)
                .putExtra(BatteryManager.EXTRA_LEVEL, 45)
                .putExtra(BatteryManager.EXTRA_SCALE, 50)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING);
        receiver.onReceive(RuntimeEnvironment.getApplication(), intent);
        assertEquals("[temp 312, level 90, status 90 true, text 充电中……]", seen.toString());
    }
}
