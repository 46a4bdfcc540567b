/*
 * Feedback form that shows the app version, device model and Android version, checks the user's
 * text and contact, and posts them to a feedback endpoint. The send button is disabled while a
 * request is in flight. It is enabled again by the error callback, by the exception handler, or by
 * FeedBackResultRunnable through the FeedBackJsonCallback that holds the same view.
 */
package com.norbelia.total.activity

import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import com.norbelia.total.R
import com.norbelia.total.activity.base.AGThemeActivity
import com.norbelia.total.net.OkManager
import com.norbelia.total.utils.PhoneUtil
import com.norbelia.total.utils.StatusBarUtil
import com.norbelia.total.utils.ToastUtils
import com.norbelia.total.utils.ToolbarUtils

class FeedBackActivity : AGThemeActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feed_back)
        val toolbar = findViewById<Toolbar>(R.id.ag_toolbar)
        StatusBarUtil.initStatusBar(this, false, R.color.color_main)
        ToolbarUtils.setToobar(R.string.feed_back, toolbar, this)
        toolbar.setBackgroundColor(resources.getColor(R.color.color_main))
        initData()
    }

    /**
     * Fills the three read-only buttons that feedbackClick later reads back as request parameters.
     * If the package lookup fails, the version button shows the version_not_fond text instead, and
     * that text is what gets sent.
     */
    private fun initData() {
        try {
            val info = packageManager.getPackageInfo(packageName, 0)
            findViewById<Button>(R.id.tvAppVersion).text = info.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            findViewById<Button>(R.id.tvAppVersion).setText(R.string.version_not_fond)
            e.printStackTrace()
        }
        findViewById<Button>(R.id.tvAppModel).text = PhoneUtil.getMobileModel(this)
        findViewById<Button>(R.id.tvAndroidVersion).text = PhoneUtil.systemVersion
    }

    /**
     * The view passed in is the send button, and it is handed on to the callbacks that re-enable
     * it.
     */
    fun feedbackClick(view: View) {

        //请求网络反馈应用问题
        val feedbackContent = findViewById<EditText>(R.id.feedback_content_edit).text.toString().trim()
        val feedbackContact = findViewById<EditText>(R.id.feedback_contact_edit).text.toString().trim()
        // Limits are exclusive: 1000 characters of content are rejected while 999 pass. The length
        // check runs before the emptiness check, and both run on trimmed text.
        if (feedbackContent.length >= 1000) {
            ToastUtils.showShort(R.string.feed_word_more_1000)
            return
        }
        if (TextUtils.isEmpty(feedbackContent)) {
            ToastUtils.showShort(getString(R.string.feed_text_not_allow_empty))
            return
        }
        // The contact may be empty, but 100 or more trimmed characters are rejected.
        if (feedbackContact.length >= 100) {
            ToastUtils.showShort(getString(R.string.contact_more_100))
            return
        }
        // Both flags are cleared so a second tap cannot send the same feedback twice while the
        // request runs.
        view.isEnabled = false
        view.isClickable = false
        // The request is built and sent off the main thread.
        Thread(object : Runnable {
            override fun run() {
                try {
                    val params = HashMap<String, String>()
                    // An app_name intent extra, if a caller passed one, takes priority over the
                    // app's own app_name resource.
                    params.put("app_name", getIntent().getStringExtra("app_name")
                        ?: resources.getString(R.string.app_name))
                    params.put("package_name", getPackageName())
                    params.put("content", feedbackContent)
                    params.put("contact", feedbackContact)
                    params.put("app_version", findViewById<Button>(R.id.tvAppVersion).text.toString().trim())
                    params.put("android_version", findViewById<Button>(R.id.tvAndroidVersion).text.toString().trim())
                    params.put("model", findViewById<Button>(R.id.tvAppModel).text.toString().trim())

                    OkManager.getInstance().sendStringByPostMethod(
                        "https://www.appmaker.example/app/lib/v1/feedback/feed_back.php",
                        params,
                        FeedBackJsonCallback(view),
                        object : OkManager.CallBackError {
                            // A network error re-enables the button so the user can retry.
                            override fun onResponse(errorCode: Int) {
                                view.isEnabled = true
                                view.isClickable = true
                                ToastUtils.showShort(R.string.net_err)
                            }
                        })
                } catch (e: Exception) {
                    // Re-enabling the button is posted to the UI thread because this catch block
                    // runs on the worker thread.
                    runOnUiThread {
                        view.isEnabled = true
                        view.isClickable = true
                    }
                    ToastUtils.showShort(resources.getString(R.string.net_err) + e.message)
                }
            }
        }).start()
    }
}
