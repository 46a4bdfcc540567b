/*
 * About screen with a toolbar in the main colour and a line showing the app's version. Its setting
 * rows open the rating flow, the feedback flow, the privacy policy and the user agreement. An
 * "other apps" row is shown or hidden by a channel flag.
 */
package com.norbelia.total.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.norbelia.total.R
import com.norbelia.total.activity.base.AGThemeActivity
import com.norbelia.total.utils.AnGuoParams
import com.norbelia.total.utils.PrivacyUserAgreementUtils
import com.norbelia.total.utils.SettingUtils
import com.norbelia.total.utils.StatusBarUtil
import com.norbelia.total.utils.ToolbarUtils
import com.norbelia.total.view.SettingItemCheckableView
import com.xuexiang.xupdate.utils.UpdateUtils

class AboutActivity : AGThemeActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        val toolbar = findViewById<Toolbar>(R.id.ag_toolbar)
        // The toolbar is painted color_main so it matches the status bar colour passed to
        // initStatusBar on the next line.
        toolbar.setBackgroundColor(resources.getColor(R.color.color_main))
        StatusBarUtil.initStatusBar(this, true, R.color.color_main)
        ToolbarUtils.setToobar(R.string.about, toolbar, this)
        val llOtherAPP = findViewById<LinearLayout>(R.id.mLLAAOtherApp)
        // When AnGuoParams.netParamsByChannel is false, the row is GONE. A gone view takes no
        // clicks, so the listener set at the end of onCreate is then unreachable.
        llOtherAPP.visibility =
            if (AnGuoParams.netParamsByChannel) View.VISIBLE else View.GONE
        val versionText = findViewById<TextView>(R.id.tv_version_name)
        // The version name from UpdateUtils fills the placeholder in the current_version string
        // resource.
        versionText.text =
            String.format(getString(R.string.current_version), UpdateUtils.getVersionName(this))
        findViewById<SettingItemCheckableView>(R.id.mSiCGicePraise).setOnItemClickListener {

            SettingUtils.fiveStar(this)
        }
        findViewById<SettingItemCheckableView>(R.id.mSiCFeedBack).setOnItemClickListener {
            SettingUtils.feedBack(
                this
            )
        }
        findViewById<SettingItemCheckableView>(R.id.mSiCPocicy).setOnItemClickListener {
            PrivacyUserAgreementUtils.openPrivacyPolicy(
                this
            )
        }
        findViewById<SettingItemCheckableView>(R.id.mSiCUserAgree).setOnItemClickListener {
            PrivacyUserAgreementUtils.openUserAgreement(
                this
            )
        }
        // This is the same mLLAAOtherApp view as llOtherAPP above, looked up again. A click leaves
        // through SettingUtils.openOtherAppActivity.
        findViewById<LinearLayout>(R.id.mLLAAOtherApp).setOnClickListener { SettingUtils.openOtherAppActivity(this) }
    }
}
