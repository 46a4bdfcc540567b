package com.norbelia.total.utils

import android.app.Application
import android.content.Context
import android.os.Build
import android.webkit.WebView
import androidx.annotation.RequiresApi

object WebInitUtils {
    /**
     * From Android P, WebViews of two processes may not share a data directory: processes other
     * than the main one get their own suffix.
     */
    @RequiresApi(Build.VERSION_CODES.P)
    fun webviewSetPath(context: Context) {
        val processName = Application.getProcessName()
        // The main process, named after the package, keeps the default directory, and every other
        // process gets its name as the suffix. This must run before that process creates any
        // WebView.
        if (processName != null && processName != context.packageName) {
            WebView.setDataDirectorySuffix(processName)
        }
    }
}
