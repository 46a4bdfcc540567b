/*
 * Gives the screen size in pixels and converts pixels to dp, all from the context's display
 * metrics.
 */
package com.norbelia.total.utils

import android.content.Context

object ScreenUtil {
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    /**
     * Adds 0.5 before truncating, so the result rounds to the nearest dp: 50 px at density 3.0 is
     * 16.67, then 17.17, giving 17.
     */
    fun px2dp(context: Context, px: Int): Int =
        (px / context.resources.displayMetrics.density + 0.5f).toInt()
}
