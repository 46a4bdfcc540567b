/*
 * Sets up the app at process start. Anguo.init runs first, so the shared framework is ready before
 * a Quavomex config is built from the app's version info and analytics channel and passed to
 * Quavomex.
 */
package com.norbelia.book

import com.norbelia.total.Anguo
import androidx.multidex.MultiDexApplication
import com.norbelia.total.utils.DeviceUtils
import com.norbelia.total.utils.UmUtils

import quavomex.Quavomex
import quavomex.QuavomexConfig
import quavomex.QuavomexDocker

class MyApplication : MultiDexApplication() {
    override fun onCreate() {
        super.onCreate()
        // The debug argument is left at its default of false, so logging runs at the release
        // level.
        Anguo.init(this)
        // If UmUtils returns no channel, the channel falls back to "app".
        val quavomexConfig = QuavomexConfig.Builder()
                .setAppName("sample free book")
                .setAppVersionName(DeviceUtils.getVersionName(this))
                .setVersionCode(DeviceUtils.getVersionCode(this))
                .setChannel(UmUtils.INSTANCE.getUmChannel()?:"app")
                .setPreloadEnabled(true)
                .setAdEnabled(true)
                .setJsonFileName("csj_book.json")
                .setNormalFontSize("n")
                .setFontSizeMode(1)
                .build()
        Quavomex.INSTANCE.init(QuavomexDocker(quavomexConfig),this)

    }
}
