/*
 * Reads facts about the running app from the package manager: a named meta-data entry from the
 * manifest, and the package name. Both methods print the stack trace and return an empty string
 * when the package lookup fails.
 */
package com.norbelia.total.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class ManifestUtils {
    public static final ManifestUtils INSTANCE = new ManifestUtils();

    private ManifestUtils() {
    }

    public final String getMetadata(Context context, String name) {
        try {
            ApplicationInfo appInfo =
                    context.getPackageManager()
                            .getApplicationInfo(
                                    context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;
            // Values of any type become text through String.valueOf, so an integer entry 5 is
            // returned as "5". A missing key, an empty bundle or a null bundle all fall through to
            // the empty string.
            if (bundle != null && bundle.size() > 0 && bundle.containsKey(name)) {
                return String.valueOf(bundle.get(name));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public final String getPackageName(Context context) {
        try {
            PackageInfo packageInfo =
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }
}
