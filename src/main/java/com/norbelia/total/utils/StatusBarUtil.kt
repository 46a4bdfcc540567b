package com.norbelia.total.utils

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

object StatusBarUtil {
    /**
     * Paints the status bar in [color]; [immersive] lays the window out under the bar while the
     * content keeps clear of it.
     */
    fun initStatusBar(activity: Activity, immersive: Boolean, @ColorRes color: Int) {
        val window = activity.window
        // statusBarColor only shows when the translucent flag is cleared and system bar
        // backgrounds are drawn.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(activity, color)
        if (immersive) {
            // The flags are ORed in, so system UI flags already set stay.
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            // fitsSystemWindows pads the content below the bar that the window now lies under.
            activity.findViewById<ViewGroup>(android.R.id.content)!!.fitsSystemWindows = true
        }
    }

    /** Dark status bar icons (for a light bar) when [dark]. */
    fun setStatusBarDarkTheme(activity: Activity, dark: Boolean) {
        // Light status bar icons exist from API 23; older versions keep their icons.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return
        val decor = activity.window.decorView
        decor.systemUiVisibility = if (dark) {
            decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            // Clears only the light-bar bit and keeps the other flags.
            decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }
}
