/*
 * Reads memory figures through ActivityManager and returns them in KB, dividing byte counts by
 * 1024 (2147483648 bytes give 2097152). Device figures come from a fresh MemoryInfo snapshot per
 * call. The process figure is the total PSS of one pid. Errors and a missing service give 0.
 */
package com.cn21.ued.apm.util.device;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

/**
 * Missing from the first commit; written from its callers (BehaviorData, InfoBuilder, CrashHandler,
 * SessionManager): memory figures of the device and of a process, all in KB like /proc/meminfo and
 * PSS. A figure that cannot be read is 0 (the callers skip values that are not above 0).
 */
public class SystemInfo {

    /**
     * Returns null when the activity service is unavailable, which callers turn into 0.
     */
    private static ActivityManager.MemoryInfo memoryInfo(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return null;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info;
    }

    /** Free memory of the device. */
    public static long getAvailableMemory(Context context) {
        try {
            ActivityManager.MemoryInfo info = memoryInfo(context);
            return info == null ? 0 : info.availMem / 1024;
        } catch (Throwable t) {
            return 0;
        }
    }

    /** Total memory of the device. */
    public static long getTotalMemory(Context context) {
        try {
            ActivityManager.MemoryInfo info = memoryInfo(context);
            long total = info == null ? 0 : info.totalMem / 1024;
            // A total of 0 falls back to DeviceUtils.getTotalMemory(), which is also used when
            // reading throws.
            return total > 0 ? total : DeviceUtils.getTotalMemory();
        } catch (Throwable t) {
            return DeviceUtils.getTotalMemory();
        }
    }

    public static long getTotalRam(Context context) {
        return getTotalMemory(context);
    }

    /** Memory in use on the device (total minus available). */
    public static long getSystemMemory(Context context) {
        // Two separate snapshots are taken, and a result of 0 or below is clamped to 0: total
        // 4000000 and available 1500000 give 2500000.
        long total = getTotalMemory(context);
        long available = getAvailableMemory(context);
        return total > available ? total - available : 0;
    }

    /** PSS of the process with the given pid. */
    public static long getProcessMemory(int pid, Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am == null) {
                return 0;
            }
            Debug.MemoryInfo[] infos = am.getProcessMemoryInfo(new int[]{pid});
            // getTotalPss is already in KB, so it is not divided; an empty or null result gives 0.
            return (infos == null || infos.length == 0 || infos[0] == null) ? 0 : infos[0].getTotalPss();
        } catch (Throwable t) {
            return 0;
        }
    }

    public static long getAppUsedMemory(int pid, Context context) {
        return getProcessMemory(pid, context);
    }
}
