/*
 * Locks an activity to portrait, and passes status-bar setup on to StatusBarUtil.
 */
package com.norbelia.total.utils

import android.app.Activity
import android.content.pm.ActivityInfo
import androidx.annotation.ColorRes

object SystemUtils {
    fun setScreenByPortrait(activity: Activity) {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * Only reorders the arguments for StatusBarUtil.initStatusBar, where the activity comes first.
     */
    fun initStatusBar(immersive: Boolean, activity: Activity, @ColorRes color: Int) {
        StatusBarUtil.initStatusBar(activity, immersive, color)
    }
}
