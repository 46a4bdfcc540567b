/*
 * Reads the device model and the Android release string from Build.
 */
package com.norbelia.total.utils

import android.content.Context
import android.os.Build

object PhoneUtil {
    fun getMobileModel(context: Context): String = Build.MODEL

    val systemVersion: String
        get() = Build.VERSION.RELEASE
}
