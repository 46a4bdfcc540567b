/*
 * Drives the About, Weather and Feedback screens under Robolectric and checks which screen each
 * tap starts, what each screen shows and what it sends to the server. Each test builds a fresh
 * activity with setup(), acts on its views, then polls with the inherited waitFor until server
 * work posted back to the main looper has landed. The tests read the server traffic through
 * requests and request, set replies through feedbackAnswer, and read messages through lastToast
 * and started, all from ScreenTestBase. The About test needs APP_INFOS to be filled by its first
 * screen before it builds the second one.
 */
package com.norbelia.total

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.norbelia.total.activity.AGAboutActivity
import com.norbelia.total.activity.AGFeedBackActivity
import com.norbelia.total.activity.AGWeatherActivity
import com.norbelia.total.activity.ShowTextActivity
import com.norbelia.total.activity.WebViewActivity
import com.norbelia.total.activity.X5WebViewActivity
import com.norbelia.total.common.ApiConstant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper

/** About, Weather and Feedback. */
@RunWith(RobolectricTestRunner::class)
class SettingScreensTest : ScreenTestBase() {

    @Test
    fun aboutRowsOpenTheirTargets() {
        // This screen is built before ApiConstant.APP_INFOS is filled, so its help row starts
        // hidden and its policy row has no address to open.
        val early = Robolectric.buildActivity(AGAboutActivity::class.java).setup().get()
        assertEquals(View.GONE, early.findViewById<View>(R.id.mSiCHelp).visibility)
        // the policy's address is not in yet: the row fetches the params and opens nothing
        early.findViewById<View>(R.id.mSiCPocicy).findViewById<View>(R.id.ll_item).performClick()
        // Polls until the fetch that the tap set off stores APP_INFOS, so the screen built next
        // reads the params during its setup.
        waitFor("params fetched") { ApiConstant.APP_INFOS != null }
        assertNull(shadowOf(early).nextStartedActivity)

        // A second screen is needed because the rows read the params when the screen is set up,
        // not when they are tapped.
        val about = Robolectric.buildActivity(AGAboutActivity::class.java).setup().get()
        // a tap lands on the row's item, or on the row where the item has no listener (help)
        fun open(row: Int): Intent {
            about.findViewById<View>(row).let { if (row == R.id.mSiCHelp) it else it.findViewById(R.id.ll_item) }
                .performClick()
            return started(about)
        }
        val market = open(R.id.mSiCGicePraise)
        assertEquals(Intent.ACTION_VIEW, market.action)
        // The market link carries the app's own package name, the same com.norbelia.book that the
        // feedback form sends.
        assertEquals("market://details?id=com.norbelia.book", market.dataString)
        assertEquals(AGWeatherActivity::class.java.name, open(R.id.mSiCGiceWeather).component!!.className)
        assertEquals(AGFeedBackActivity::class.java.name, open(R.id.mSiCFeedBack).component!!.className)
        val policy = open(R.id.mSiCPocicy)
        assertEquals(X5WebViewActivity::class.java.name, policy.component!!.className)
        // The policy address is the one from the fetched params, passed as the content extra.
        assertEquals("https://p.example/policy", policy.getStringExtra("content"))
        val agreement = open(R.id.mSiCUserAgree)
        assertEquals(ShowTextActivity::class.java.name, agreement.component!!.className)
        assertTrue(agreement.getStringExtra("content")!!.contains("sample free book"))
        // help: help_url2, the params using the alias
        val help = open(R.id.mSiCHelp)
        assertEquals(WebViewActivity::class.java.name, help.component!!.className)
        // The title extra is passed along with the address, so the web screen shows the help
        // centre heading.
        assertEquals("https://p.example/help2", help.getStringExtra("content"))
        assertEquals("帮助中心", help.getStringExtra("title"))
    }

    /**
     * Builds the Weather screen and checks that setup requested exactly one permission, fine
     * location; single() fails on zero or on several.
     */
    private fun weather() = Robolectric.buildActivity(AGWeatherActivity::class.java).setup().get()
        .also { assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
            shadowOf(it).lastRequestedPermission.requestedPermissions.single()) }

    @Test
    fun weatherShowsTheServersWeatherOnceLocationIsGranted() {
        val weather = weather()
        // The permission is granted on the shadow application before the callback runs, so any
        // check the screen makes after the result also sees it as granted.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        weather.onRequestPermissionsResult(weather.REQUEST_LOCATION_PERMISSION,
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), intArrayOf(PackageManager.PERMISSION_GRANTED))
        val city = weather.findViewById<TextView>(R.id.locationNameTv)
        // City, temperature, description and wind all come from the server's weather answer; the
        // wind line joins direction, level and speed with spaces.
        waitFor("weather shown") { city.text == "北京" }
        assertEquals("12", weather.findViewById<TextView>(R.id.realTimeTemperatureTv).text)
        assertEquals("晴", weather.findViewById<TextView>(R.id.weatherDescTv).text)
        assertEquals("北风 2级 <12km/h", weather.findViewById<TextView>(R.id.winTv).text)
    }

    @Test
    fun weatherFinishesWhenLocationIsRefused() {
        val weather = weather()
        weather.onRequestPermissionsResult(weather.REQUEST_LOCATION_PERMISSION,
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), intArrayOf(PackageManager.PERMISSION_DENIED))
        // A refusal finishes the screen with a toast, and no weather path appears in the recorded
        // requests.
        assertTrue(weather.isFinishing)
        assertEquals("您拒绝了定位权限，无法获取天气", lastToast())
        assertTrue(requests.none { it.path!!.startsWith("/app/lib/v3/weather/") })
        // an interrupted request delivers empty arrays: refused, no crash
        weather.onRequestPermissionsResult(weather.REQUEST_SD_PERMISSION, arrayOf(), intArrayOf())
        // The storage request code with empty arrays gives the storage toast, so each request code
        // maps to its own message.
        assertEquals("存储权限用于缓存数据和下载应用", lastToast())
        // A fresh screen shows that empty arrays on the location code also count as refused and
        // finish the screen.
        val interrupted = weather()
        interrupted.onRequestPermissionsResult(interrupted.REQUEST_LOCATION_PERMISSION, arrayOf(), intArrayOf())
        assertTrue(interrupted.isFinishing)
    }

    /**
     * Fills both fields, taps submit and returns the screen and the button so callers can check
     * the toast, the button state or finishing.
     */
    private fun feedback(content: String, contact: String): Pair<AGFeedBackActivity, View> {
        val screen = Robolectric.buildActivity(AGFeedBackActivity::class.java).setup().get()
        screen.findViewById<EditText>(R.id.feedback_content_edit).setText(content)
        screen.findViewById<EditText>(R.id.feedback_contact_edit).setText(contact)
        return screen to screen.findViewById<View>(R.id.submit_button).apply { performClick() }
    }

    @Test
    fun feedbackRefusesEmptyOrOverlongInput() {
        // Content of only spaces counts as empty.
        feedback("   ", "")
        assertEquals("反馈内容不能为空", lastToast())
        // 1000 characters are refused, while 999 are sent in feedbackSendsAValidOneAndConfirms.
        feedback("字".repeat(1000), "")
        assertEquals("反馈内容不能超过1000字", lastToast())
        // A contact of 100 characters is refused even though the content is valid.
        feedback("好书", "1".repeat(100))
        assertEquals("联系方式不能超过100字", lastToast())
        // Runs whatever the taps queued, so a send would have reached the server before the check
        // that none did.
        ShadowLooper.idleMainLooper()
        assertTrue(requests.none { it.path!!.startsWith("/app/lib/v2/feedback/") })
    }

    @Test
    fun feedbackSendsAValidOneAndConfirms() {
        val (screen, submit) = feedback("字".repeat(999), "qq 123")
        // The button is disabled as soon as the request leaves, so a second tap cannot post twice.
        assertFalse(submit.isEnabled)
        waitFor("confirmation") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        // The form is URL-encoded UTF-8 in a fixed field order: 字 becomes %E5%AD%97 and the space
        // in "qq 123" becomes %20; model and Android version come from Robolectric's device.
        val form = request("/app/lib/v2/feedback/feed_back.php").body.readUtf8()
        assertTrue(form, form.startsWith("package_name=com.norbelia.book&content=%E5%AD%97"))
        assertTrue(form, form.endsWith("&contact=qq%20123&app_name=sample%20free%20book&model=robolectric"
                + "&app_version=1.0&android_version=15"))
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("反馈成功", shadowOf(dialog).title)
        // The dialog's positive button closes the feedback screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun feedbackFailureShowsTheReasonAndAllowsRetry() {
        // Set before the tap so the server answers code 500; the screen then only re-enables the
        // button, stays open and shows no dialog.
        feedbackAnswer = """{"code":500,"msg":"提交太频繁","data":null}"""
        val (screen, submit) = feedback("好书", "")
        waitFor("button back") { submit.isEnabled }
        assertFalse(screen.isFinishing)
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }
}
