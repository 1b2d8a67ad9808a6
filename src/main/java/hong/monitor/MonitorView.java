package hong.monitor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.Locale;

/**
 * A small overlay listing the monitor's figures (fps, CPU, memory, traffic, network, battery).
 * Setters may be called from any thread; the text is refreshed on the main thread while started.
 * The overlay shows only when the app may draw over other apps.
 */
public class MonitorView {

    private final Context context;
    private final TextView textView;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean attached;
    private volatile boolean started;

    private float fps;
    private String cpuUsage = "";
    private float systemCpuUsage;
    private long totalMemory;
    private long privateMemory;
    private long uploadSpeed;
    private long downloadSpeed;
    private String networkType = "";
    private int batteryLevel;
    private int batteryPercent;
    private boolean charging;
    private int batteryTemperature;
    private String batteryInfo = "";

    public MonitorView(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        textView = new TextView(this.context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(10);
        textView.setBackgroundColor(0x99000000);
    }

    public void setFps(float fps) {
        this.fps = fps;
        refresh();
    }

    public void setCpuUsage(String cpuUsage) {
        this.cpuUsage = cpuUsage;
        refresh();
    }

    public void setSystemCpuUsage(float usage) {
        this.systemCpuUsage = usage;
        refresh();
    }

    public void setTotalMemory(long kb) {
        this.totalMemory = kb;
        refresh();
    }

    public void setPrivateMemory(long kb) {
        this.privateMemory = kb;
        refresh();
    }

    public void setTrafficSpeed(long upload, long download) {
        this.uploadSpeed = upload;
        this.downloadSpeed = download;
        refresh();
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
        refresh();
    }

    public void setBatteryLevel(int level) {
        this.batteryLevel = level;
        refresh();
    }

    public void setBatteryStatus(int percent, boolean isCharging) {
        this.batteryPercent = percent;
        this.charging = isCharging;
        refresh();
    }

    /** Temperature in tenths of a degree. */
    public void setBatteryTemperature(int temperature) {
        this.batteryTemperature = temperature;
        refresh();
    }

    public void setBatteryInfo(String info) {
        this.batteryInfo = info;
        refresh();
    }

    public void start() {
        started = true;
        refresh();
    }

    public void stop() {
        started = false;
    }

    public void show() {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (attached || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context))) {
                    return;
                }
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                                : WindowManager.LayoutParams.TYPE_PHONE,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        PixelFormat.TRANSLUCENT);
                lp.gravity = Gravity.TOP | Gravity.START;
                try {
                    windowManager().addView(textView, lp);
                    attached = true;
                } catch (RuntimeException ignored) {
                    // no overlay permission after all
                }
            }
        });
    }

    public void hide() {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (attached) {
                    windowManager().removeView(textView);
                    attached = false;
                }
            }
        });
    }

    private WindowManager windowManager() {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /** The figures as shown, one per line. */
    String text() {
        return String.format(Locale.ROOT,
                "FPS %.1f%nCPU %s%% (system %.1f%%)%nMEM %d KB (private %d KB)%nNET %s up %d B/s down %d B/s%nBAT %d%% %s %.1f°C %s",
                fps, cpuUsage, systemCpuUsage, totalMemory, privateMemory, networkType, uploadSpeed, downloadSpeed,
                batteryPercent > 0 ? batteryPercent : batteryLevel, charging ? "charging" : "", batteryTemperature / 10f, batteryInfo);
    }

    private void refresh() {
        if (!started) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                textView.setText(text());
            }
        });
    }
}
