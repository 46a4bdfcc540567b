/*
 * Tells whether the current process is the app's main process: it finds this pid among the running
 * processes and compares that process's name with the package name.
 */
package app.sender;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

public final class ProcessUtils {

    /** True in the process named after the package. */
    public static boolean isMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return context.getPackageName().equals(info.processName);
                }
            }
        }
        // Also false when ActivityManager or the process list is unavailable, or when the pid is
        // not found.
        return false;
    }
}
