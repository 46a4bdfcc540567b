/*
 * Singleton that resolves the app's cache and files directory paths as strings, preferring the
 * app-specific external storage directories and falling back to internal storage; both methods use
 * the same storage-state test.
 */
package com.norbelia.total.plat.plat11;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public final class TargetElevenFile {

    public static final TargetElevenFile INSTANCE = new TargetElevenFile();

    private TargetElevenFile() {
    }

    /**
     * 从外部存储器获取缓存路径
     *
     * @param context 上下文
     * @return 缓存路径
     */
    public final String getCachePath(Context context) {
        String cachePath;
        // External storage is used when it is mounted or when it is not removable; only removable,
        // unmounted storage takes the internal branch.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            File externalCacheDir = context.getExternalCacheDir();
            // getExternalCacheDir can return null, and then the result is an empty string rather
            // than the internal path.
            cachePath = externalCacheDir != null ? externalCacheDir.getPath() : "";
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        return cachePath;

    }

    /**
     * 从外部存储器获取文件夹路径
     *
     * @param context 上下文
     * @return 文件夹路径
     */
    public final String getFilesPath(Context context) {
        String filesPath;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            File externalFilesDir = context.getExternalFilesDir(null);
            filesPath = externalFilesDir != null ? externalFilesDir.getPath() : "";
        } else {
            filesPath = context.getFilesDir().getPath();
        }
        return filesPath;
    }

}
