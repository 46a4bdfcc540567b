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
        toolbar.setBackgroundColor(resources.getColor(R.color.color_main))
        StatusBarUtil.initStatusBar(this, true, R.color.color_main)
        ToolbarUtils.setToobar(R.string.about, toolbar, this)
        val llOtherAPP = findViewById<View>(R.id.mLLAAOtherApp) as LinearLayout
        llOtherAPP.visibility =
            if (AnGuoParams.netParamsByChannel) View.VISIBLE else View.GONE
        val versionText = findViewById<View>(R.id.tv_version_name) as TextView
        versionText.text =
            String.format(getString(R.string.current_version), UpdateUtils.getVersionName(this))
        (findViewById<View>(R.id.mSiCGicePraise) as SettingItemCheckableView).setOnItemClickListener {

            SettingUtils.fiveStar(this)
        }
        (findViewById<View>(R.id.mSiCFeedBack) as SettingItemCheckableView).setOnItemClickListener {
            SettingUtils.feedBack(
                this
            )
        }
        (findViewById<View>(R.id.mSiCPocicy) as SettingItemCheckableView).setOnItemClickListener {
            PrivacyUserAgreementUtils.openPrivacyPolicy(
                this
            )
        }
        (findViewById<View>(R.id.mSiCUserAgree) as SettingItemCheckableView).setOnItemClickListener {
            PrivacyUserAgreementUtils.openUserAgreement(
                this
            )
        }
        (findViewById<View>(R.id.mLLAAOtherApp) as LinearLayout).setOnClickListener { SettingUtils.openOtherAppActivity(this) }
    }
}
