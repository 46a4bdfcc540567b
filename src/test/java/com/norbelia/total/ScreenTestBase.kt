/*
 * Gives each screen test its own mock server, which answers by path, records every request and
 * resets the app's static network and ad state. The dispatcher reads params, paramsCode and
 * feedbackAnswer when each request comes in, so a subclass changes them before the fetch it wants
 * to affect. The helpers poll the main looper against a wall-clock limit, so asynchronous fetches
 * and navigation can finish before assertions run.
 */
package com.norbelia.total

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.norbelia.total.common.ApiConstant
import com.norbelia.total.net.retrofit.GranaryConfig
import com.norbelia.total.net.retrofit.RestApiAdapter
import com.norbelia.total.utils.AnGuoParams
import com.tencent.bugly.crashreport.CrashReport
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.CopyOnWriteArrayList

/** The app's server (MockWebServer answering by path) and fresh shared state for the screen tests. */
abstract class ScreenTestBase {
    protected val app get() = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()
    /**
     * Requests are added on the server's threads while tests read on the main thread, so the list
     * is copy-on-write.
     */
    protected val requests = CopyOnWriteArrayList<RecordedRequest>()

    /** The `data` of network_params.php. */
    protected var params = """{"quavomex_app_id":"5001","quavomex_open_screen_id":"887",
        "quavomex_native_express_id":"946","quavomex_excitation_id":"948","policy_url":"https://p.example/policy",
        "help_url":"https://p.example/help","help_url2":"https://p.example/help2","use_alias":"1"}"""
    /**
     * The value is placed as the reply's "code"; a test sets -1 for an unsuccessful params answer.
     */
    protected var paramsCode = 1
    protected var feedbackAnswer = """{"code":1,"msg":"ok","data":null}"""

    @Before
    fun startServer() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests += request
                // Matching on encodedPath ignores the query, so versioned or parameterised calls
                // still hit their case.
                val body = when (request.requestUrl!!.encodedPath) {
                    "/app/ad/v4/network_params.php" -> """{"code":$paramsCode,"msg":"","data":$params}"""
                    "/app/lib/v3/weather/index.php" -> """{"code":1,"msg":"","data":{"air":"良","city":"北京",
                        "tem":"12","tem_day":"15","tem_night":"3","update_time":"08:00","wea":"晴","win":"北风",
                        "win_meter":"2级","win_speed":"<12km/h"}}"""
                    "/app/lib/v2/feedback/feed_back.php" -> feedbackAnswer
                    "/app/update/check_version.php" -> """{"Code":0,"Msg":"","UpdateStatus":1,"VersionCode":2,
                        "VersionName":"1.1","ModifyContent":"新版本","DownloadUrl":"","ApkSize":2048}"""
                    else -> return MockResponse().setResponseCode(404)
                }
                // Every known path gets status 200; only the JSON body differs.
                return MockResponse().setBody(body)
            }
        }
        server.start()
        // The trailing slash is trimmed so the app's own paths, which begin with "/", join without
        // a double slash.
        System.setProperty("anguo.server", server.url("/").toString().trimEnd('/'))
        // The property is set before the reset and init, so both see this test's server address.
        RestApiAdapter.INSTANCE.reset()
        GranaryConfig.INSTANCE.init(app, false)
        // Static params and the ad flag are cleared, so each test starts as if nothing had been
        // fetched or started.
        ApiConstant.APP_INFOS = null
        AnGuoParams.netWorkParams = null
        ApiConstant.INIT_AD_APPID_QUAVOMEX = false
        // Bugly (started after consent) would post its reports to its own host
        CrashReport.enableBugly(false)
    }

    @After
    fun stopServer() {
        System.clearProperty("anguo.server")
        server.shutdown()
    }

    /** Runs the main looper until [done] holds (or 10 s pass). */
    protected fun waitFor(what: String, done: () -> Boolean) {
        // The limit is ten seconds of wall-clock time, not looper time.
        val end = System.currentTimeMillis() + 10_000
        // A condition that already holds returns at once, without idling the looper.
        var ok = done()
        while (!ok && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            // The short sleep lets background threads, such as network replies, move forward
            // between looper runs.
            Thread.sleep(10)
            ok = done()
        }
        assertTrue(what, ok)
    }

    /**
     * Matches a prefix of the path including the query; first() throws if no request matches.
     */
    protected fun request(path: String) = requests.first { it.path!!.startsWith(path) }

    /** The next activity [from] started, waiting for it. */
    protected fun started(from: Activity): Intent {
        var intent: Intent? = null
        // nextStartedActivity removes the intent it returns, so each call yields the next one.
        waitFor("an activity starts") { intent = shadowOf(from).nextStartedActivity; intent != null }
        return intent!!
    }

    /** Fetches the app's network params as the screens do, waiting for the new ones. */
    protected fun fetchParams() {
        val before = ApiConstant.APP_INFOS
        AnGuoParams.initNetWorkParams()
        // The wait is on object identity, so a refetch with unchanged content still counts as
        // arrived.
        waitFor("params arrive") { ApiConstant.APP_INFOS.let { it != null && it !== before } }
    }

    protected fun lastToast(): String? {
        ShadowLooper.idleMainLooper()
        // Reads the text of the toast's custom layout, and returns null when no toast has been
        // shown.
        return ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_text)?.text?.toString()
    }
}
