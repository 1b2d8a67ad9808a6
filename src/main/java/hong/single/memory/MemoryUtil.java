package hong.single.memory;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

/** Memory of one process, in KB, as {dalvik, native, total}. Unknown values are 0. */
public final class MemoryUtil {

    private MemoryUtil() {
    }

    static Debug.MemoryInfo info(Context context, int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        Debug.MemoryInfo[] infos = am == null ? null : am.getProcessMemoryInfo(new int[]{pid});
        return infos == null || infos.length == 0 ? null : infos[0];
    }

    /** Proportional set size (PSS). */
    public static long[] getMemoryInfo(Context context, int pid) {
        Debug.MemoryInfo mi = info(context, pid);
        if (mi == null) {
            return new long[3];
        }
        return new long[]{mi.dalvikPss, mi.nativePss, mi.getTotalPss()};
    }

    /** Private dirty memory. */
    public static long[] getPrivateMemoryInfo(Context context, int pid) {
        Debug.MemoryInfo mi = info(context, pid);
        if (mi == null) {
            return new long[3];
        }
        return new long[]{mi.dalvikPrivateDirty, mi.nativePrivateDirty, mi.getTotalPrivateDirty()};
    }
}
