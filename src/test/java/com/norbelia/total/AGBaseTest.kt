/*
 * Runs AGBase.init once, as a fresh process would, and then checks its lasting effects. MMKV reads
 * and writes work, log and crash files aged eight days are deleted, AGLogger writes to the log
 * directory, and the default uncaught-exception handler is a MyCrashHandler that writes a crash
 * file. The io work of init is forced onto the calling thread so all of this is finished when init
 * returns.
 */
package com.norbelia.total

import com.norbelia.total.net.retrofit.exception.MyCrashHandler
import com.norbelia.total.utils.AGFileUtils
import com.norbelia.total.utils.AGLogger
import com.tencent.mmkv.MMKV
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import java.io.File

@RunWith(RobolectricTestRunner::class)
// AGBase.init as MyApplication calls it, in a process where it has not run yet
@Config(application = android.app.Application::class)
class AGBaseTest {

    @Test
    fun initLeavesStorageLoggingAndCrashHandlerWorking() {
        val app = RuntimeEnvironment.getApplication()
        val logDir = File(AGFileUtils.getLogDir(app)).apply { mkdirs() }
        val crashDir = File(AGFileUtils.getCrashDir(app)).apply { mkdirs() }
        val old = listOf(File(logDir, "old_log.txt"), File(crashDir, "crash_old.txt"))
        // Both files are backdated 8 × 24 × 3600 × 1000 ms, which is old enough that init removes
        // them.
        old.forEach { it.writeText("old"); it.setLastModified(System.currentTimeMillis() - 8 * 24 * 3600 * 1000L) }
        // a new process: no crash handler registered yet (tests share one)
        ReflectionHelpers.setStaticField(MyCrashHandler::class.java, "mRegisted", false)
        // Cleared so that the handler found afterwards can only be the one init installed.
        Thread.setDefaultUncaughtExceptionHandler(null)
        // the io-thread part of init runs at once
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        try {
            AGBase.init(app, true)
        } finally {
            // The io scheduler is restored in finally, so other tests get the real one even if
            // init throws.
            RxJavaPlugins.setIoSchedulerHandler(null)
        }

        MMKV.defaultMMKV().putString("key", "value")
        assertEquals("value", MMKV.defaultMMKV().getString("key", ""))

        old.forEach { assertFalse(it.name, it.exists()) }
        AGLogger.d("AGBaseTest", "a debug line")
        assertTrue(logDir.listFiles()!!.any { it.readText().contains("a debug line") })

        val handler = Thread.getDefaultUncaughtExceptionHandler()
        assertTrue(handler is MyCrashHandler)
        // The handler is called directly, so nothing is really thrown. single() fails unless
        // exactly one crash file exists, and the old one should already be gone.
        handler!!.uncaughtException(Thread.currentThread(), IllegalStateException("boom"))
        val crash = crashDir.listFiles()!!.single().readText()
        assertTrue(crash, crash.contains("pkg_name=com.norbelia.book") && crash.contains("boom"))
    }
}
