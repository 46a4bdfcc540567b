/*
 * Installs itself as the process-wide default uncaught-exception handler and, on a crash, writes a
 * text report of package, version, app flags and stack traces into a chosen directory before
 * passing the crash to the handler that was installed before. register must run first, since it
 * fills the static package, version and flag fields and the crash directory that outputCrashLog
 * reads.
 */
package com.norbelia.total.net.retrofit.exception;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.norbelia.total.utils.AGLogger;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class MyCrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "MyCrashHandler";
    /**
     * Set by the first register call so later calls do nothing; cleared again when reading package
     * data throws.
     */
    private static boolean mRegisted;
    private static int mAppFlags;
    /**
     * Default handler that was in place before register, kept so crashes still reach it.
     */
    private static Thread.UncaughtExceptionHandler mOldHandler;
    private String mCrashDir;
    private static String mVersion;
    private static String mIMei;
    private static String mPackageName;
    private static MyCrashHandler mInstance;

    public MyCrashHandler() {

    }

    private final void outputCrashLog(Throwable th) {
        try {
            // Without a directory no report file is written.
            if (TextUtils.isEmpty(mCrashDir)) {
                return;
            }
            // Second-level timestamp in the file name; a second crash within the same second
            // reuses the name and FileWriter overwrites it.
            String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            File file = new File(mCrashDir);
            if (!file.exists()) {
                file.mkdirs();
            }
            File crashFile = new File(file, "crash_" + timestamp + ".txt");


            FileWriter fileWriter = new FileWriter(crashFile);
            fileWriter.write("-----infromation----\n");
            // trimIndent strips the leading spaces and the blank first and last lines, leaving one
            // key=value pair per line; debug is true when the FLAG_DEBUGGABLE bit is set in
            // mAppFlags.
            String format =
                    StringsKt.trimIndent("\n    pkg_name=" + mPackageName + "\n    me=" + mVersion + "\n    timestamp=" + timestamp + "\n    appflags=" + mAppFlags + "\n    debug=" + ((mAppFlags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) + "\n    imei=" + mIMei + "\n    ");

            fileWriter.write(format);
            fileWriter.write("\n\n----exception localized message----\n");
            String localizedMessage = th.getLocalizedMessage();
            if (localizedMessage != null) {
                fileWriter.write(localizedMessage);
            }
            fileWriter.write("\n\n----exception stack trace----\n");
            PrintWriter printWriter = new PrintWriter(fileWriter);
            Throwable cause = th;
            // Prints each throwable in the cause chain in turn, starting with th itself.
            while (cause != null) {
                cause.printStackTrace(printWriter);
                cause = cause.getCause();
            }
            printWriter.close();
            fileWriter.close();
        } catch (Exception e) {
            AGLogger.INSTANCE.d(TAG, String.valueOf(e.toString()));
        }
    }

    public final int getAppFlags(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        return applicationInfo == null ? 0 : applicationInfo.flags;
    }

    public final String getVersionName(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The ComponentName only supplies the context's package name; any lookup failure yields
        // null.
        ComponentName componentName = new ComponentName(context, context.getClass());
        try {
            PackageManager packageManager = context.getPackageManager();
            return packageManager.getPackageInfo(componentName.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * False until register has read the flags, since mAppFlags starts at 0.
     */
    public final boolean isDebug() {
        return (mAppFlags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public final void register(Context context, String crashDir) {
        Intrinsics.checkNotNullParameter(context, "appContext");
        if (!mRegisted) {
            mCrashDir = crashDir;
            mRegisted = true;
            mIMei = "";
            mVersion = "";
            mAppFlags = 0;
            try {
                // The previous handler is read before this one replaces it, otherwise it could not
                // be chained to.
                mOldHandler = Thread.getDefaultUncaughtExceptionHandler();
                Thread.setDefaultUncaughtExceptionHandler(this);
                mPackageName = context.getPackageName();
                mVersion = getVersionName(context);
                mAppFlags = getAppFlags(context);
            } catch (Exception e) {
                mRegisted = false;
                mIMei = "";
                mVersion = "";
            }
        }
    }


    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Intrinsics.checkNotNullParameter(thread, "thread");
        Intrinsics.checkNotNullParameter(ex, "ex");
        outputCrashLog(ex);
        // Hand the crash on to the previously installed handler
        Thread.UncaughtExceptionHandler oldHandler = mOldHandler;
        if (oldHandler != null) {
            oldHandler.uncaughtException(thread, ex);
        }
    }

    public static final Companion Companion = new Companion();
    public static final class Companion {
        private Companion() {
        }

        /**
         * Throws Kotlin's uninitialized-property exception while mInstance is null; otherwise
         * returns the stored instance.
         */
        public final synchronized MyCrashHandler getInstance() {
            if (mInstance == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mInstance");
            }
            return mInstance;
        }

    }



}
