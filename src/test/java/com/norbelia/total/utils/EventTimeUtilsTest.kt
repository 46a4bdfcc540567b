package com.norbelia.total.utils

import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EventTimeUtilsTest {

    @Test
    fun todayRunsOncePerDayPerKey() {
        MMKV.initialize(RuntimeEnvironment.getApplication())
        var runs = 0
        EventTimeUtils.today("a") { runs++ }
        EventTimeUtils.today("a") { runs++ }
        assertEquals(1, runs)
        EventTimeUtils.today("b") { runs++ }
        assertEquals(2, runs)
        // "a" last ran on another day
        MMKV.defaultMMKV().putString("a", "2000-01-01")
        EventTimeUtils.today("a") { runs++ }
        assertEquals(3, runs)
    }
}
