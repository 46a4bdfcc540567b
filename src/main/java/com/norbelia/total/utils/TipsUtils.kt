package com.norbelia.total.utils

import android.app.Application

/**
 * Keeps the application context for toasts shown without one.
 */
object TipsUtils {
    /**
     * init must run before any toast. Reading this earlier throws.
     */
    lateinit var app: Application
        private set

    fun init(application: Application) {
        app = application
    }
}
