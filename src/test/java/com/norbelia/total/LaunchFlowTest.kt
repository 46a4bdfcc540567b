/*
 * Walks the first and later launches through the real activities: LauncherActivity, then
 * PolicyAgreementActivity, then SplashAdActivity or MainActivity. Each screen is built from the
 * intent the previous one started, so the real extras carry through. The network params come from
 * ScreenTestBase's mock server; tests change params or paramsCode before launching to pick a
 * branch. started() and waitFor() pump the main looper until the asynchronous fetch, ad init or
 * navigation has happened, and one nested shadow makes the ad service answer with an error.
 */
package com.norbelia.total

import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.norbelia.book.LauncherActivity
import com.norbelia.book.MainActivity
import com.norbelia.total.activity.PolicyAgreementActivity
import com.norbelia.total.activity.SplashAdActivity
import com.norbelia.total.common.ApiConstant
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** First launch: the agreement, then the splash ad or the main screen. */
@RunWith(RobolectricTestRunner::class)
class LaunchFlowTest : ScreenTestBase() {

    /** Launches, shows the agreement and agrees; returns the intent the agreement starts. */
    private fun launchAndAgree(): Intent {
        // setup() takes the activity through create, start and resume before its intent is read.
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val toAgreement = started(launcher)
        assertEquals(PolicyAgreementActivity::class.java.name, toAgreement.component!!.className)
        // The main activity's class travels as a serializable extra, and it names where to go once
        // the user has agreed.
        assertEquals(MainActivity::class.java, toAgreement.getSerializableExtra("mainActivity"))
        assertTrue(launcher.isFinishing)

        val agreement = Robolectric.buildActivity(PolicyAgreementActivity::class.java, toAgreement).setup().get()
        // The params arrive from the mock server off the main thread; the looper is then idled so
        // UI work posted on their arrival runs.
        waitFor("params fetched on the agreement screen") { ApiConstant.APP_INFOS != null }
        ShadowLooper.idleMainLooper()
        // Until the user agrees, the ad-SDK flag stays false even though the params are present.
        assertFalse("no ad SDK before consent", ApiConstant.INIT_AD_APPID_QUAVOMEX)
        agreement.findViewById<TextView>(R.id.rtvAPAAgreeAndEnter).performClick()
        // The intent is returned only after the agreement screen has also finished.
        return started(agreement).also { assertTrue(agreement.isFinishing) }
    }

    @Test
    fun agreeLeadsToSplashAdThenMainOnSkip() {
        val toSplash = launchAndAgree()
        assertEquals(SplashAdActivity::class.java.name, toSplash.component!!.className)
        // "887" is the open-screen id in ScreenTestBase's default params.
        assertEquals("887", toSplash.getStringExtra("postId"))

        // The splash is built only once the ad SDK reports ready.
        waitFor("ad SDK up") { ApiConstant.INIT_AD_APPID_QUAVOMEX }
        val splash = Robolectric.buildActivity(SplashAdActivity::class.java, toSplash).setup().get()
        val container = splash.findViewById<ViewGroup>(R.id.splash_container)
        // One child in the container means the ad view has been attached.
        waitFor("splash ad shown") { container.childCount == 1 }
        val ad = container.getChildAt(0) as ViewGroup
        (0 until ad.childCount).map { ad.getChildAt(it) }.first { (it as? TextView)?.text == "跳过" }.performClick()
        assertEquals(MainActivity::class.java.name, started(splash).component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun agreeWithoutOpenScreenIdLeadsToMain() {
        // Without quavomex_open_screen_id, agreeing skips the splash and goes straight to main.
        params = """{"quavomex_app_id":"5001"}"""
        assertEquals(MainActivity::class.java.name, launchAndAgree().component!!.className)
    }

    @Test
    fun disagreeFinishes() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val agreement = Robolectric.buildActivity(PolicyAgreementActivity::class.java, started(launcher)).setup().get()
        // Disagreeing finishes the screen and starts nothing, even after the looper has drained.
        agreement.findViewById<TextView>(R.id.tvAPAUnAgree).performClick()
        assertTrue(agreement.isFinishing)
        ShadowLooper.idleMainLooper()
        assertNull(shadowOf(agreement).nextStartedActivity)
    }

    @Test
    fun laterLaunchWaitsForTheParamsThenShowsTheSplashAd() {
        // initFirst = true marks the agreement as already accepted, so the launcher skips it.
        MMKV.defaultMMKV().encode("initFirst", true)
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val toSplash = started(launcher)
        assertEquals(SplashAdActivity::class.java.name, toSplash.component!!.className)
        assertEquals("887", toSplash.getStringExtra("postId"))
        waitFor("ad SDK up") { ApiConstant.INIT_AD_APPID_QUAVOMEX }
    }

    @Test
    fun laterLaunchWithoutParamsGoesToMainAfterASecond() {
        MMKV.defaultMMKV().encode("initFirst", true)
        // The server answers network_params.php with code -1. The launcher still reaches main, and
        // the wall-clock check shows it waited at least 1000 ms first.
        paramsCode = -1
        val start = System.currentTimeMillis()
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, started(launcher).component!!.className)
        assertTrue(System.currentTimeMillis() - start >= 1000)
    }

    private fun splash(): ActivityController<SplashAdActivity> {
        // The flag is set by hand, so the splash tests skip the agreement and params fetch that
        // would otherwise set it.
        ApiConstant.INIT_AD_APPID_QUAVOMEX = true
        val intent = Intent(app, SplashAdActivity::class.java)
            .putExtra("postId", "887").putExtra("mainActivity", MainActivity::class.java)
        return Robolectric.buildActivity(SplashAdActivity::class.java, intent).setup()
    }

    @Test
    fun splashContinuesWhenTheAdTimesOver() {
        val splash = splash().get()
        waitFor("splash ad shown") { splash.findViewById<ViewGroup>(R.id.splash_container).childCount == 1 }
        // Advancing the main looper by 3 s lets the splash's timer run out without any click.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertEquals(MainActivity::class.java.name, started(splash).component!!.className)
    }

    @Test
    fun splashLeftAndResumedStartsMainOnce() {
        val controller = splash()
        val splash = controller.get()
        waitFor("splash ad shown") { splash.findViewById<ViewGroup>(R.id.splash_container).childCount == 1 }
        // Leaving and coming back must not schedule a second start: exactly one main intent, then
        // none.
        controller.pause().stop().restart().start().resume()
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertEquals(MainActivity::class.java.name, started(splash).component!!.className)
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    /**
     * The ad SDK package must be instrumented, or the shadow would never replace its method.
     */
    @Test
    @Config(shadows = [NoSplashAd::class], instrumentedPackages = ["com.bytedance.sdk.openadsdk"])
    fun splashContinuesOnError() {
        val splash = splash().get()
        assertEquals(MainActivity::class.java.name, started(splash).component!!.className)
        assertTrue(splash.isFinishing)
        // On error no ad view is added, and the screen goes to main at once.
        assertEquals(0, splash.findViewById<ViewGroup>(R.id.splash_container).childCount)
    }

    /** The ad service answering no splash ad. */
    @Implements(TTAdNative::class)
    class NoSplashAd {
        /**
         * Answers onError synchronously inside the load call, so the failure arrives before
         * setup() returns.
         */
        @Implementation
        fun loadSplashAd(slot: AdSlot, listener: TTAdNative.SplashAdListener, timeout: Int) =
            listener.onError(20001, "no fill")
    }
}
