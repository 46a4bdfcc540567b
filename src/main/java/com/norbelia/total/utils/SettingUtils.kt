/*
 * Starts the framework's screens by explicit intent from the calling activity. The web and text
 * pages all go through openPage, which puts the page title under "title" and the URL or text under
 * "content". initPageToolbar is the page side of that pairing: it reads "title" back and wires the
 * back arrow.
 */
package com.norbelia.total.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.norbelia.total.R
import com.norbelia.total.activity.AGAboutActivity
import com.norbelia.total.activity.AGFeedBackActivity
import com.norbelia.total.activity.AGWeatherActivity
import com.norbelia.total.activity.OtherAppActivity
import com.norbelia.total.activity.ShowTextActivity
import com.norbelia.total.activity.WebViewActivity
import com.norbelia.total.activity.X5WebViewActivity

/**
 * Opens the framework's setting screens and pages.
 */
object SettingUtils {

    fun openWeather(activity: Activity) {
        activity.startActivity(Intent(activity, AGWeatherActivity::class.java))
    }

    fun openAbout(activity: Activity) {
        activity.startActivity(Intent(activity, AGAboutActivity::class.java))
    }

    fun feedBack(activity: Activity) {
        activity.startActivity(Intent(activity, AGFeedBackActivity::class.java))
    }

    fun openOtherAppActivity(activity: Activity) {
        activity.startActivity(Intent(activity, OtherAppActivity::class.java))
    }

    // 去应用市场评分
    fun fiveStar(activity: Activity) {
        try {
            // The market: scheme needs an app that handles it. With none, startActivity throws,
            // and the exception's message is toasted instead.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
        } catch (e: Exception) {
            ToastUtils.showShort(e.message)
        }
    }

    fun openH5Acvitiy(activity: Activity, url: String, title: String) {
        // Here url becomes the "content" extra. openTextAcvitiy takes the title first and puts its
        // text there instead.
        openPage(activity, WebViewActivity::class.java, title, url)
    }

    fun openX5H5Acvitiy(activity: Activity, url: String, title: String) {
        openPage(activity, X5WebViewActivity::class.java, title, url)
    }

    fun openTextAcvitiy(activity: Activity, title: String, text: String) {
        openPage(activity, ShowTextActivity::class.java, title, text)
    }

    private fun openPage(activity: Activity, page: Class<out Activity>, title: String, content: String) {
        activity.startActivity(Intent(activity, page).putExtra("title", title).putExtra("content", content))
    }

    /** The pages' toolbar: the "title" extra and a back arrow that finishes. */
    internal fun initPageToolbar(activity: AppCompatActivity) {
        val toolbar = activity.findViewById<Toolbar>(R.id.ag_toolbar)
        // The toolbar must be made the action bar before supportActionBar is read, so that the up
        // arrow is set on this toolbar.
        activity.setSupportActionBar(toolbar)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { activity.finish() }
        // This is set after the toolbar becomes the action bar, so the bar shows it. A missing
        // extra gives a null title.
        activity.title = activity.intent.getStringExtra("title")
    }
}
