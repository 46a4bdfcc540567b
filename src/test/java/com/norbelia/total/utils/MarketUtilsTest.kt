/*
 * Checks that MarketUtils.downAppAndInstall first shows a confirmation dialog with the package
 * size. After the positive button, it downloads the file through XUpdate's OkHttp service into the
 * public Downloads folder and starts an installer intent for it.
 */
package com.norbelia.total.utils

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Environment
import com.norbelia.total.net.okhttp.update.OKHttpUpdateHttpService
import com.xuexiang.xupdate.XUpdate
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MarketUtilsTest {

    @Test
    fun confirmationShowsSizeAndDownloadsThroughUpdateService() {
        val server = MockWebServer()
        server.enqueue(MockResponse().setBody("apk bytes"))
        server.start()
        // The service is set before the call so the download goes through OKHttpUpdateHttpService.
        XUpdate.get().setIUpdateHttpService(OKHttpUpdateHttpService())
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        // The size "2048" is shown as "2.00 M", so it is read in kilobytes: 2048 / 1024 = 2.00.
        MarketUtils.INSTANCE.downAppAndInstall("天气", "2048", activity, server.url("/qiniu.public/weather.apk").toString())
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(shadowOf(dialog).message.toString().contains("安装包大小：2.00 M"))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // Polls for up to 10 seconds until the download finishes and an activity is started.
        var install: Intent? = null
        val deadline = System.currentTimeMillis() + 10_000
        while (install == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
            install = shadowOf(activity).nextStartedActivity
        }
        // Shutting down keeps the recorded request, which takeRequest can still read.
        server.shutdown()
        assertEquals("/qiniu.public/weather.apk", server.takeRequest().path)
        assertEquals("application/vnd.android.package-archive", install!!.type)
        // The file is named after the URL's last path segment and holds the served bytes.
        val apk = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "weather.apk")
        assertEquals("apk bytes", apk.readText())
    }
}
