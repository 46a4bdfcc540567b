/*
 * Tests the About, Feedback, Other apps and customized development screens that use the v1
 * feedback path, against a MockWebServer that replies only to the paths listed in answers. setUp
 * points the app at the server through the anguo.server system property, and each test swaps in
 * the answers it needs before the tap that sends the request. The dispatcher records each answered
 * request, so tests can inspect form bodies and paths. tearDown stops the server and clears
 * AnGuoParams.netWorkParams, which About reads at setup. waitFor polls while idling the main
 * looper so that callbacks from background network work get to run.
 */
package com.norbelia.total.activity

import android.app.AlertDialog
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.norbelia.total.R
import com.norbelia.total.bean.AnguoAdParams
import com.norbelia.total.utils.AnGuoParams
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowProgressDialog
import org.robolectric.shadows.ShadowToast

/** The screens of the other framework version: old About, old Feedback, Other apps, Customized development. */
@RunWith(RobolectricTestRunner::class)
class OldScreensTest {
    /**
     * A new server per test instance, so ports and queued state never carry over between tests.
     */
    private val server = MockWebServer()
    /**
     * Written from the server's dispatch thread and read from the test thread, hence the
     * synchronized add; requests answered with 404 are never recorded.
     */
    private val requests = mutableListOf<RecordedRequest>()
    /**
     * Volatile because the test thread assigns a new map while the dispatcher thread reads it; the
     * map is replaced whole, never mutated.
     */
    @Volatile
    private var answers = mapOf<String, MockResponse>()

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // encodedPath leaves out the query, so "/app/update/index.php?market_type=android"
                // still matches its key; any unlisted path gets a 404.
                val answer = answers[request.requestUrl!!.encodedPath] ?: return MockResponse().setResponseCode(404)
                synchronized(requests) { requests.add(request) }
                return answer
            }
        }
        server.start()
        // The base URL is stored without its trailing slash.
        System.setProperty("anguo.server", server.url("/").toString().trimEnd('/'))
    }

    @After
    fun tearDown() {
        server.shutdown()
        // Cleared so that params set by one test cannot make another test's About screen show the
        // other-apps row.
        AnGuoParams.netWorkParams = null
    }

    /**
     * Polls every 20 ms for up to 10 seconds, idling the main looper each round; the final assert
     * fails the test if the condition never held.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        assertTrue(done())
    }

    /**
     * The toast uses a custom view, so its text is read from the toast_text view inside it.
     */
    private fun latestToast(): String =
        ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toast_text).text.toString()

    @Test
    fun oldAboutShowsOtherAppsByTheFlagAndOpensTheList() {
        // With no params, the other-apps row stays hidden.
        AnGuoParams.netWorkParams = null
        var about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        assertEquals(View.GONE, about.findViewById<View>(R.id.mLLAAOtherApp).visibility)

        // the manifest's channel is "official"
        AnGuoParams.netWorkParams = AnguoAdParams(other_app_channel = "huawei,official")
        // Built again because the row's visibility and the version text are decided at setup.
        about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        assertEquals("当前版本：1.0", about.findViewById<TextView>(R.id.tv_version_name).text.toString())
        val row = about.findViewById<View>(R.id.mLLAAOtherApp)
        assertEquals(View.VISIBLE, row.visibility)
        row.performClick()
        assertEquals(OtherAppActivity::class.java.name, shadowOf(about).nextStartedActivity.component!!.className)
        about.findViewById<View>(R.id.mSiCFeedBack).findViewById<View>(R.id.ll_item).performClick()
        assertEquals(AGFeedBackActivity::class.java.name, shadowOf(about).nextStartedActivity.component!!.className)
    }

    @Test
    fun oldFeedbackValidatesPostsAndReportsTheAnswer() {
        val path = "/app/lib/v1/feedback/feed_back.php"
        val feedback = Robolectric.buildActivity(FeedBackActivity::class.java).setup().get()
        val submit = feedback.findViewById<Button>(R.id.submit_button)

        // Empty content stops at a toast; requests.single() below proves no request went out here.
        submit.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("反馈内容不能为空", latestToast())

        // The spaces around the content are trimmed before posting, so the form carries "很好用".
        feedback.findViewById<EditText>(R.id.feedback_content_edit).setText(" 很好用 ")
        feedback.findViewById<EditText>(R.id.feedback_contact_edit).setText("qq123")
        // status false: the server's msg is shown as a toast and the button comes back.
        answers = mapOf(path to MockResponse().setBody("""{"status":false,"msg":"内容重复"}"""))
        submit.performClick()
        assertFalse(submit.isEnabled)
        waitFor { submit.isEnabled }
        assertEquals("内容重复", latestToast())
        // The form body is put behind a dummy URL so HttpUrl decodes each field as a query
        // parameter.
        val form = ("http://x/?" + requests.single().body.readUtf8()).toHttpUrl()
        assertEquals("POST", requests.single().method)
        assertEquals("很好用", form.queryParameter("content"))
        assertEquals("qq123", form.queryParameter("contact"))
        assertEquals("com.norbelia.book", form.queryParameter("package_name"))
        assertEquals("1.0", form.queryParameter("app_version"))

        // An HTTP 500 gives the generic network message instead of any server text.
        answers = mapOf(path to MockResponse().setResponseCode(500))
        submit.performClick()
        waitFor { submit.isEnabled }
        assertEquals("网络出错啦~", latestToast())

        // status true shows a dialog carrying the server's msg, and its positive button finishes
        // the screen.
        answers = mapOf(path to MockResponse().setBody("""{"status":true,"msg":"感谢您的反馈"}"""))
        submit.performClick()
        waitFor { ShadowAlertDialog.getLatestAlertDialog() != null }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("感谢您的反馈", shadowOf(dialog).message.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(feedback.isFinishing)
    }

    @Test
    fun otherAppsListsTheServersAppsAndOpensCustomizedDevelopment() {
        // com.other.b is installed with an icon and a launcher activity, so the list marks it as
        // installed and can start it.
        val app = RuntimeEnvironment.getApplication()
        // com.other.b is installed
        val launcher = ComponentName("com.other.b", "com.other.b.Main")
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.other.b"
            applicationInfo = ApplicationInfo().apply { packageName = "com.other.b" }
        })
        shadowOf(app.packageManager).setApplicationIcon("com.other.b", ColorDrawable(Color.GREEN))
        shadowOf(app.packageManager).addActivityIfNotPresent(launcher)
        shadowOf(app.packageManager).addIntentFilterForActivity(launcher,
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        // The APK is served by the same mock server, so the download is answered by this answers
        // map.
        val apk = server.url("/qiniu.public/a.apk")
        // The list holds three apps, including the app's own package, which becomes row 0.
        answers = mapOf("/qiniu.public/a.apk" to MockResponse().setBody("APK"),
            "/app/update/index.php" to MockResponse().setBody("""{"status":true,"msg":"","data":[
            {"package_name":"com.norbelia.book","name":"sample free book"},
            {"package_name":"com.other.a","name":"应用A","down_app_url":"$apk"},
            {"package_name":"com.other.b","name":"应用B"}]}"""))

        val other = Robolectric.buildActivity(OtherAppActivity::class.java).setup().get()
        val list = other.findViewById<RecyclerView>(R.id.rv_other_app)
        // All three server entries appear, the app's own package among them.
        waitFor { list.adapter!!.itemCount == 3 }
        // Exactly one list request was answered, and it carries market_type=android.
        assertEquals("/app/update/index.php?market_type=android", requests.single().path)
        // Measuring and laying out at 480 by 800 makes the RecyclerView bind its rows; without it
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        fun row(pos: Int) = list.findViewHolderForAdapterPosition(pos)!!.itemView
        fun text(pos: Int, id: Int) = row(pos).findViewById<TextView>(id).text.toString()
        // An app that is not installed shows 下载 and an installed one shows 打开.
        assertEquals("应用A" to "下载", text(1, R.id.tv_other_app_name) to text(1, R.id.tv_other_app_state))
        assertEquals("应用B" to "打开", text(2, R.id.tv_other_app_name) to text(2, R.id.tv_other_app_state))

        // not installed: downloaded with a progress dialog, then handed to the installer
        row(1).performClick()
        // The install intent is started only after the download ends, hence the poll.
        waitFor { shadowOf(other).peekNextStartedActivity() != null }
        val install = shadowOf(other).nextStartedActivity
        assertEquals("application/vnd.android.package-archive", install.type)
        // The intent's content URI reads back exactly the served bytes, "APK".
        assertEquals("APK", app.contentResolver.openInputStream(install.data!!)!!.reader().readText())
        // The progress dialog is dismissed once the download has finished.
        assertFalse(ShadowProgressDialog.getLatestDialog().isShowing)
        row(2).performClick()
        assertEquals(launcher, shadowOf(other).nextStartedActivity.component)
        // Row 0, the app's own entry, opens the customized development screen instead of a
        // download or launch.
        row(0).performClick()
        val started = shadowOf(other).nextStartedActivity
        assertEquals(DevelepActivity::class.java.name, started.component!!.className)

        // Built with the started intent so the screen sees the same extras the list passed; the
        // toolbar title checks what it shows.
        val develop = Robolectric.buildActivity(DevelepActivity::class.java, started).setup().get()
        assertEquals("定制开发应用", develop.findViewById<Toolbar>(R.id.mAdTb).title)
    }
}
