/*
 * Samples this app's CPU share, memory, traffic, network type, system CPU use and battery state on
 * a background thread, and pushes each value into a MonitorView. Frame timing comes separately,
 * through a Choreographer callback. resume() shows the view, starts sampling and registers a
 * battery receiver; pause() undoes these. Battery values arrive through the receiver's listener
 * and are cached in fields, which the sampling loop sends to the view again on each tick. CPU
 * share is a difference between consecutive readings kept in fields, so it depends on the previous
 * call.
 */
package hong.monitor;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.view.Choreographer;

import hong.single.battery.BatteryListener;
import hong.single.battery.LZBroadcastReceiver;
import hong.single.cpu.CpuStatReader;
import hong.single.fps.FpsFrameCallback;
import hong.single.fps.FpsStatistics;
import hong.single.memory.MemoryUtil;
import hong.utils.CpuUtils;
import hong.utils.MathUtil;
import hong.utils.NetUtil;
import hong.utils.TrafficInfo;
import hong.utils.TrafficUtil;

public class LzMonitor {

    /**
     * Sampling period in milliseconds. The constructor passes it to FpsStatistics, so a later
     * setSampleInterval changes only the loop's sleep.
     */
    private long sampleInterval = 1000;
    private MonitorView monitorView;
    private FpsStatistics fpsStatistics;
    private FpsFrameCallback fpsCallback;

    private Context context;
    private NetUtil netUtil;
    /**
     * Defaults to 0 until setPid is called, and 0 passes the pid >= 0 check in calculateCpuUsage.
     */
    private int pid;



    private String networkType;
    private float cpuUsage;

    private int batteryLevel;
    private int batteryTemperature;
    private int batteryPercent;
    private String batteryInfo;


    /**
     * Volatile because start and stop change it on the caller's thread while the sampling thread
     * reads it in its loop condition.
     */
    private volatile boolean running = false;

    /**
     * The loop also checks that it is this thread. If start runs again before an old thread wakes,
     * the old thread sees it was replaced and exits, leaving one sampler.
     */
    private volatile Thread samplingThread;

    /**
     * Set only by resume and pause, not by start and stop.
     */
    private boolean monitoring = false;

    //累计的CPU进程运行时间
    private double processTime = 0;
    //累计的CPU总运行时间
    private double totalCpuTime = 0;
    //最近的累计的CPU进程运行时间，用于抵消最初启动时累计的CPU进程运行时间的影响
    private double lastProcessTime = 0d;
    //最近的累计的CPU总运行时间，用于抵消最初启动时累计的CPU总运行时间的影响
    private double lastTotalCpuTime = 0d;

    private LZBroadcastReceiver batteryReceiver;

    private boolean batteryCharging = false;




    /****************************开关区域****************************/
    private boolean useChoreographer = true;

    private boolean reportUsage = true;
    private boolean reportMemory = true;
    private boolean reportBatteryTemperature = true;
    private boolean reportBatteryStatus = true;
    private boolean reportNetwork = true;
    /****************************开关区域****************************/

    public LzMonitor(Context context) {
        this.context = context;

        batteryReceiver = new LZBroadcastReceiver();

        fpsStatistics = new FpsStatistics(sampleInterval);
        fpsCallback = new FpsFrameCallback(fpsStatistics);

        monitorView = new MonitorView(context);
        fpsCallback.setMonitorView(monitorView);
        netUtil = new NetUtil(context);

        // Each callback caches its value so the sampling loop can resend it. Level and plug info
        // reach the view whatever the report flags say.
        batteryReceiver.setListener(new BatteryListener() {
            @Override
            public void onLevelChanged(int level) {
                batteryLevel = level;
                if (monitorView != null) {
                    monitorView.setBatteryLevel(level);
                }
            }

            @Override
            public void onTemperatureChanged(int temperature) {
                batteryTemperature = temperature;
                if (monitorView != null && reportBatteryTemperature) {
                    monitorView.setBatteryTemperature(temperature);
                }
            }


            @Override
            public void onStatusChanged(int batteryPercent, boolean isCharging) {
                LzMonitor.this.batteryPercent = batteryPercent;
                batteryCharging = isCharging;
                if (monitorView != null && reportBatteryStatus) {
                    monitorView.setBatteryStatus(batteryPercent, isCharging);
                }
            }

            @Override
            public void onPluggedChanged(String plugged) {
                batteryInfo = plugged;
                if (monitorView != null) {
                    monitorView.setBatteryInfo(plugged);
                }

            }

        });
    }


    public void start() {
        if (!running) {
            if (useChoreographer) {
                // Choreographer.getInstance() needs a thread with a Looper, so start() and stop()
                // must be called from such a thread.
                Choreographer.getInstance().postFrameCallback(fpsCallback);
            }
            // Set before the thread starts, so the loop condition holds on its first check.
            running = true;
            // The running guard ensures start() starts only one sampling thread per start.
            samplingThread = new Thread(monitorTask);
            samplingThread.start();
        }
    }

    /**
     * Only clears the flag. The thread finishes its current pass and sleep before exiting, so one
     * more round of view updates can land up to one interval after stop.
     */
    public void stop() {
        if (running) {
            if (useChoreographer) {
                Choreographer.getInstance().removeFrameCallback(fpsCallback);
            }
            running = false;
        }
    }

    /**
     * CPU 占用率
     */
    private void reportCpuUsage(int pid) {
        String cpuUsage = calculateCpuUsage(pid);
        Log.i("LHD", "usage:  " + cpuUsage);

        if (monitorView != null) {
            monitorView.setCpuUsage(cpuUsage);
        }


    }


    /**
     * Returns "" for a negative pid, otherwise the percentage as text. Example: process time 200
     * to 250 while total time 10000 to 10500 gives 100 * 50 / 500 = 10.0.
     */
    public String calculateCpuUsage(int pid) {

        String cpuUsage = "";
        if (pid >= 0) {
            // If this read returns null, processTime keeps its previous value, so the process
            // delta for this call is zero.
            String[] cpuInfos = CpuStatReader.readProcessStat(pid);
            if (cpuInfos != null) {
                //utime + stime
                processTime = Double.parseDouble(cpuInfos[1]) + Double.parseDouble(cpuInfos[2]);
            }
            String[] cpuTotalInfos = CpuStatReader.readTotalStat();
            if (cpuTotalInfos != null) {
                // Reset before summing because the field holds the absolute counter, not a running
                // total.
                totalCpuTime = 0d;
                //计算累计的CPU总运行时间
                for (int i = 2; i < cpuTotalInfos.length; i++) {
                    totalCpuTime += Double.parseDouble(cpuTotalInfos[i]);
                }
            }
            double resultUsage = 0;
            // Skips the division when the total did not move, for example when both total reads
            // failed, and leaves 0.
            if (totalCpuTime - lastTotalCpuTime != 0) {
                //CPU = 需要监控的进程CPU占用时间差 * 100 / CPU总运行时间差，结果限制在0到100之间
                resultUsage = MathUtil.divide(100.0 * (processTime - lastProcessTime), totalCpuTime - lastTotalCpuTime, 2);
                if (resultUsage < 0) resultUsage = 0;
                else if (resultUsage > 100) resultUsage = 100.0;
            }

            // Stored for the next call. The first call compares against 0, so it reports the share
            // over the counters' whole lifetime.
            lastProcessTime = processTime;
            lastTotalCpuTime = totalCpuTime;

            // String concatenation turns the double into decimal text.
            cpuUsage += resultUsage;
            return cpuUsage;
        } else {
            return cpuUsage;
        }
    }


    /**
     * 内存占用率
     */
    private void reportMemoryUsage(Context context, int pid) {
        long totalMem = MemoryUtil.getMemoryInfo(context, pid)[2];
        long totalPrivateRam = MemoryUtil.getPrivateMemoryInfo(context, pid)[2];

        if (monitorView != null) {
            monitorView.setTotalMemory(totalMem);
            monitorView.setPrivateMemory(totalPrivateRam);
        }

    }


    /**
     * 网络流量统计
     */
    private void reportTraffic() {
        // Looks traffic up by this app's package name, not by pid.
        TrafficInfo traffic = TrafficUtil.getTrafficInfo(context.getPackageName(), context);
        Log.i("LCHD", traffic.getPackageName() +  "<<<<<<上传流量 = " + traffic.getTotalUpload() + " 下载流量 = " + traffic.getTotalDownload());
        if (monitorView != null) {
            monitorView.setTrafficSpeed(traffic.getUploadSpeed(), traffic.getDownloadSpeed());
        }
    }


    public void setSampleInterval(long sampleInterval) {
        this.sampleInterval = sampleInterval;
    }

    /**
     * Counts loop passes from 1. It is never reset, so the count carries across stop and start.
     */
    private int tickCount = 1;
    Runnable monitorTask = new Runnable() {
        @Override
        public void run() {
            while (running && samplingThread == Thread.currentThread()) {
                if (reportUsage) {
                    reportCpuUsage(pid);
                }

                if (reportMemory) {
                    reportMemoryUsage(context, pid);
                }
                if (reportNetwork) {
                    reportTraffic();
                    // Network type and system CPU use refresh only when reportNetwork is on, so
                    // they share that flag.
                    networkType = netUtil.getNetworkType();
                    cpuUsage = CpuUtils.getSystemCpuUsage();

                    if (monitorView != null) {
                        monitorView.setNetworkType(networkType);
                        monitorView.setSystemCpuUsage(cpuUsage);
                    }
                }

                // Sends the cached battery values again each tick, even if no broadcast arrived
                // since the last one.
                if (monitorView != null && reportBatteryStatus) {
                    monitorView.setBatteryStatus(batteryPercent, batteryCharging);
                }
                if (monitorView != null && reportBatteryTemperature) {
                    monitorView.setBatteryTemperature(batteryTemperature);
                }

                // At the default 1000 ms interval this fires about once a minute (ticks 60, 120,
                // ...).
                if (tickCount % 60 == 0) {
                    //写入一次文件
                    Log.i("LSHD", "写入一次文件: " + tickCount);
                }
                // An interrupt is only logged and the loop goes on, so only running or a replaced
                // samplingThread ends it.
                try {
                    Thread.sleep(sampleInterval);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                tickCount ++;

            }
        }
    };

    public void resume() {
        showMonitorView();
        monitorView.start();
        start();
        monitoring = true;

        // & binds tighter than |, so this is (true & status) | temperature: it registers when
        // either battery flag is on. ACTION_BATTERY_CHANGED is sticky, so the current state is
        // delivered on registration.
        if (true & reportBatteryStatus | reportBatteryTemperature) {
            context.registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        }

    }

    public void pause() {
        hideMonitorView();
        monitorView.stop();
        stop();
        monitoring = false;

        // Here && binds looser than |, so it is receiver != null && (status | temperature),
        // matching resume. Call pause only after resume, because unregisterReceiver throws for a
        // receiver that is not registered.
        if (batteryReceiver != null && reportBatteryStatus | reportBatteryTemperature) {
            context.unregisterReceiver(batteryReceiver);
        }

    }

    /**
     * Reflects resume and pause only; start and stop leave it unchanged.
     */
    public boolean isMonitoring() {
        return monitoring;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void showMonitorView() {
        monitorView.show();
    }

    public void hideMonitorView() {
        monitorView.hide();
    }
}
