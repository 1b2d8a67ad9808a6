/*
 * Samples this process's memory usage and memory limit on a background thread every intervalMs and
 * passes both to a DeviceStatus listener. start launches the thread only when it is not already
 * running. stop only clears the flag, so the thread exits after its current sleep. A start after
 * stop installs a new samplingThread, and any older thread leaves its loop at its next check.
 */
package hong.single.memory;

import android.content.Context;
import hong.single.status.DeviceStatus;

public class MemMonitor {

    private DeviceStatus statusListener;
    private Context context;
    private int pid;
    /**
     * Volatile so the sampling thread sees stop() without further synchronization.
     */
    private volatile boolean running = false;

    private volatile Thread samplingThread;

    /**
     * Read before every sleep, so a change takes effect on the next wait.
     */
    long intervalMs = 1000L;

    public MemMonitor(Context context) {
        this.context = context;
        // The pid is captured once, so every sample describes the process that built the monitor.
        this.pid = android.os.Process.myPid();
    }


    Runnable monitorTask = new Runnable() {
        @Override
        public void run() {
            // Blocks its thread and polls once per intervalMs. An interrupt is only printed, so
            // the loop ends only when running becomes false or a later start() has begun a new
            // sampling thread.
            while (running && samplingThread == Thread.currentThread()) {
                // 更新应用内存使用情况
                long appMemoryUsage = getMemoryUsage();


                // 更新应用内存限制情况

                long appMemoryLimit = getMemoryLimit();
                if (statusListener != null) {
                    statusListener.updateMemoryUsage(appMemoryUsage);
                }
                if (statusListener != null) {
                    statusListener.updateMemoryLimit(appMemoryLimit);
                }
                try {
                    Thread.sleep(intervalMs);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

        }
    };

    public void setStatusListener(DeviceStatus statusListener) {
        this.statusListener = statusListener;
    }

    public void start() {
        if (!running) {
            running = true;
            samplingThread = new Thread(monitorTask);
            samplingThread.start();
        }
    }

    public void stop() {
        running = false;
    }

    private long getMemoryUsage() {
        long[] stats = MemoryStats.readMemoryUsageStats(context, this.pid);
        // 返回stats[2]的取值
        return stats[2];
    }

    private long getMemoryLimit() {
        long[] stats = MemoryStats.readMemoryLimitStats(context, this.pid);
        // 返回stats[2]的取值
        return stats[2];
    }

}
