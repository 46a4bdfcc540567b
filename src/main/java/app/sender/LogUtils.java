/*
 * Static log sink set up by init. Each message goes to android.util.Log under the tag "AppLog"
 * when enabled, and to the Logger when one is set; the two outputs are independent. Before init,
 * enabled is false and logger is null, so messages are dropped.
 */
package app.sender;

import android.content.Context;
import android.util.Log;

/** The SDK's log: android.util.Log when enabled, and the logger of InitConfig if one is set. */
public final class LogUtils {

    public interface Logger {
        void log(String msg, Throwable t);
    }

    private static Logger logger;
    private static boolean enabled;

    public static void init(Context context, Logger l, boolean logEnabled) {
        logger = l;
        enabled = logEnabled;
    }

    public static void log(String msg, Throwable t) {
        write(Log.INFO, msg, t);
    }

    public static void debug(String msg, Throwable t) {
        write(Log.DEBUG, msg, t);
    }

    public static void error(String msg, Throwable t) {
        write(Log.ERROR, msg, t);
    }

    private static void write(int priority, String msg, Throwable t) {
        if (enabled) {
            // With a throwable, its stack trace follows the message after a newline; the Logger
            // gets msg and t separately.
            Log.println(priority, "AppLog", t == null ? msg : msg + '\n' + Log.getStackTraceString(t));
        }
        if (logger != null) {
            logger.log(msg, t);
        }
    }
}
