/*
 * Checks connectivity and opens the system's network settings.
 */
package com.norbelia.total.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.provider.Settings

object NetworkUtil {
    fun isNetWorkEnable(context: Context): Boolean {
        // Returns true only when a ConnectivityManager exists and its active network reports
        // connected. No service or no active network gives false.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return manager?.activeNetworkInfo?.isConnected == true
    }

    /** Opens the system's network settings. */
    fun GoSetting(activity: Activity) {
        activity.startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
    }
}
