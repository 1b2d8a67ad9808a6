package hong.utils;

import hong.single.cpu.CpuStatReader;

/** Whole-device CPU load since the last call (since boot on the first call), in percent. */
public final class CpuUtils {

    private static long lastTotal;
    private static long lastIdle;

    private CpuUtils() {
    }

    public static synchronized float getSystemCpuUsage() {
        String[] fields = CpuStatReader.readTotalStat();
        if (fields == null) {
            return 0f;
        }
        long total = 0;
        long idle = 0;
        int index = 0;
        for (int i = 1; i < fields.length; i++) {
            if (fields[i].isEmpty()) {
                continue;
            }
            long value = Long.parseLong(fields[i]);
            total += value;
            // The 4th and 5th counters are idle and iowait.
            if (index == 3 || index == 4) {
                idle += value;
            }
            index++;
        }
        long dTotal = total - lastTotal;
        long dIdle = idle - lastIdle;
        lastTotal = total;
        lastIdle = idle;
        return dTotal <= 0 ? 0f : (float) MathUtil.divide(100.0 * (dTotal - dIdle), dTotal, 2);
    }
}
