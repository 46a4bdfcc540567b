package com.norbelia.total.utils

import com.tencent.mmkv.MMKV
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object EventTimeUtils {
    /**
     * Runs [block] at most once per calendar day for [key]; the day of the last run is kept in
     * MMKV under the key.
     */
    fun today(key: String, block: () -> Unit) {
        // The device's local date, so a new day starts at local midnight.
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        val mmkv = MMKV.defaultMMKV()
        if (mmkv.getString(key, "") == day) return
        // The day is stored before block runs, so a block that throws still counts as today's run.
        mmkv.putString(key, day)
        block()
    }
}
