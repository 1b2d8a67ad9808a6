package hong.single.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import hong.single.memory.MemMonitor;
import hong.single.status.DeviceStatus;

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

    /** Debug monitor: once started, the memory monitor reports the app's heap limit to its listener. */
    @Test
    public void startedMemoryMonitorReportsTheHeapLimit() throws Exception {
        final AtomicLong limit = new AtomicLong(-1);
        final CountDownLatch reported = new CountDownLatch(1);
        MemMonitor monitor = new MemMonitor(RuntimeEnvironment.getApplication());
        monitor.setStatusListener(new DeviceStatus() {
            @Override
            public void updateMemoryUsage(long usage) {
            }

            @Override
            public void updateMemoryLimit(long memoryLimit) {
                limit.set(memoryLimit);
                reported.countDown();
            }
        });
        monitor.start();
        assertTrue(reported.await(5, TimeUnit.SECONDS));
        monitor.stop();
        assertEquals(Runtime.getRuntime().maxMemory() / 1024L, limit.get());
    }
}
