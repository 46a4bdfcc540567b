/* Stand-in for XUtil's PathUtils (com.xuexiang.xutil.app): the public Downloads folder. */
package com.xuexiang.xutil.app;

import android.os.Environment;

public class PathUtils {

    public static String getExtDownloadsPath() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    }
}
