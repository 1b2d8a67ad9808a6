package hong.single.memory;

import android.app.ActivityManager;
import android.content.Context;

/** Memory use and limits of the app, in KB, as arrays whose element 2 is the figure reported. */
public final class MemoryStats {

    private MemoryStats() {
    }

    /** {dalvik, native, total} PSS of the process. */
    public static long[] readMemoryUsageStats(Context context, int pid) {
        return MemoryUtil.getMemoryInfo(context, pid);
    }

    /** {memory class, large memory class, heap limit of this runtime}. */
    public static long[] readMemoryLimitStats(Context context, int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        long memoryClass = am == null ? 0 : am.getMemoryClass() * 1024L;
        long largeClass = am == null ? 0 : am.getLargeMemoryClass() * 1024L;
        return new long[]{memoryClass, largeClass, Runtime.getRuntime().maxMemory() / 1024L};
    }
}
