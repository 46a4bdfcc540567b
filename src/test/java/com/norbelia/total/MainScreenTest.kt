/*
 * Checks the main screen's menu, exit dialog, permission dialogs and update check. Every screen
 * runs against ScreenTestBase's mock server and its recorded requests. main() marks the agreement
 * as accepted and builds MainActivity. Menu visibility is read from the toolbar only after the
 * menu has been prepared again, and dialogs are found through ShadowDialog's list of shown
 * dialogs. Network type decides whether the update check runs: Robolectric's default mobile
 * network skips it, and the last test switches to Wi-Fi to trigger it.
 */
package com.norbelia.total

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.norbelia.book.MainActivity
import com.norbelia.total.activity.AGAboutActivity
import com.norbelia.total.activity.AGWeatherActivity
import com.norbelia.total.ads.AnguoAds
import com.norbelia.total.common.ApiConstant
import com.norbelia.total.inter.PermissionCallback
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkInfo

/** The main screen: menu, exit dialog, permission requests and the update check. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest : ScreenTestBase() {

    /** The main screen, reached after the agreement. */
    private fun main(): MainActivity {
        // Without initFirst the app would treat this as a first launch; setting it lets
        // MainActivity come up directly.
        MMKV.defaultMMKV().encode("initFirst", true)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /** Whether the action bar shows the item, after the menu is prepared again. */
    private fun shows(activity: Activity, id: Int): Boolean {
        // Invalidating and then idling makes the menu get prepared again, so visibility reflects
        // the current params and ad state.
        activity.invalidateOptionsMenu()
        ShadowLooper.idleMainLooper()
        return activity.findViewById<Toolbar>(R.id.action_bar).menu.findItem(id).isVisible
    }

    @Test
    fun menuOpensWeatherAndAboutAndShowsAdBoxOnlyWhenAdsAreUpAndAllowed() {
        val main = main()
        assertTrue(shows(main, R.id.ag_menu_main_weather))
        assertTrue(shows(main, R.id.ag_menu_main_about))
        // The ad item stays hidden until params are fetched and the ad SDK is up.
        assertFalse(shows(main, R.id.ag_menu_main_ad))

        fetchParams()
        waitFor("ad SDK up") { ApiConstant.INIT_AD_APPID_QUAVOMEX }
        assertTrue(shows(main, R.id.ag_menu_main_ad))
        // The previous latest dialog is kept so the wait can recognise a new one by identity.
        val before = ShadowDialog.getLatestDialog()
        shadowOf(main).clickMenuItem(R.id.ag_menu_main_ad)
        waitFor("full-screen ad shown") { ShadowDialog.getLatestDialog().let { it !== before && it.isShowing } }

        // ads closed for this channel and version
        params = """{"quavomex_app_id":"5001","close_ad_channel":"official","close_ad_version":"1"}"""
        // Refetching with close_ad_channel and close_ad_version set hides the ad item again. The
        // version "1" matches the versionCode the update check sends further down.
        fetchParams()
        assertFalse(shows(main, R.id.ag_menu_main_ad))

        shadowOf(main).clickMenuItem(R.id.ag_menu_main_weather)
        assertEquals(AGWeatherActivity::class.java.name, started(main).component!!.className)
        shadowOf(main).clickMenuItem(R.id.ag_menu_main_about)
        assertEquals(AGAboutActivity::class.java.name, started(main).component!!.className)
        // the update check is Wi-Fi only; Robolectric's network is mobile
        assertTrue(requests.none { it.path!!.startsWith("/app/update/") })
    }

    private fun exitDialogButton(main: Activity, id: Int) {
        // Pressing back opens the exit dialog instead of finishing.
        main.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(id).performClick()
        // Every exit-dialog button also dismisses the dialog.
        assertFalse(dialog.isShowing)
    }

    @Test
    fun exitDialogButtons() {
        val main = main()
        // Drops the intents started during creation, so started() returns the one the dialog
        // button starts.
        shadowOf(main).clearNextStartedActivities()
        exitDialogButton(main, R.id.rl_da_about)
        assertEquals(AGAboutActivity::class.java.name, started(main).component!!.className)

        exitDialogButton(main, R.id.rl_da_share)
        val share = started(main)
        assertEquals(Intent.ACTION_SEND, share.action)
        // The shared stream's URI uses the app's FileProvider authority.
        assertEquals("com.norbelia.book.fileprovider", share.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!.authority)

        assertFalse(main.isFinishing)
        // Only the OK button finishes the activity.
        exitDialogButton(main, R.id.rl_action_ok)
        assertTrue(main.isFinishing)
    }

    @Test
    fun permissionCallbackFiresOnceAfterTheDialogs() {
        // A bare Activity is enough to host the permission dialogs.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var calls = 0
        val callback = object : PermissionCallback {
            override fun onPermissionOver() {
                calls++
            }
        }
        AnguoAds.requstPermission(activity, callback)
        // Shown dialogs pile up in one list, so only the last three belong to this request.
        val dialogs = ShadowDialog.getShownDialogs().takeLast(3).map { it as AlertDialog }
        assertEquals(3, dialogs.count { it.isShowing })
        val click = { dialog: AlertDialog, button: Int ->
            dialog.getButton(button).performClick()
            ShadowLooper.idleMainLooper()
        }
        click(dialogs[0], DialogInterface.BUTTON_POSITIVE)
        click(dialogs[1], DialogInterface.BUTTON_NEGATIVE)
        // Even after a negative answer on the second dialog, the callback waits for all three
        // dialogs.
        assertEquals(0, calls)
        click(dialogs[2], DialogInterface.BUTTON_POSITIVE)
        assertEquals(1, calls)
        // Only READ_PHONE_STATE is actually requested from the system.
        assertEquals("android.permission.READ_PHONE_STATE",
            shadowOf(activity).lastRequestedPermission.requestedPermissions.single())

        // asked once a day: the next call answers at once
        AnguoAds.requstPermission(activity, callback)
        // The second call raises the count to 2 with no further clicks.
        assertEquals(2, calls)
    }

    @Test
    fun updateCheckAsksTheServerWithVersionAndPackage() {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        // Wi-Fi is set before main() so the update check runs during creation.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        main()
        waitFor("update check") { requests.any { it.path!!.startsWith("/app/update/") } }
        val url = request("/app/update/check_version.php").requestUrl!!
        assertEquals("android", url.queryParameter("market_type"))
        assertEquals("com.norbelia.book", url.queryParameter("package_name"))
        // The app sends versionCode 1, and the server answers VersionCode 2 with UpdateStatus 1.
        // That leads to the offer dialog titled with VersionName 1.1.
        assertEquals("1", url.queryParameter("versionCode"))
        assertEquals("com.norbelia.book", url.queryParameter("appKey"))
        waitFor("update offered") {
            ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).title == "是否升级到1.1版本？" } == true
        }
    }
}
