package com.norbelia.total.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.norbelia.total.R
import com.norbelia.total.activity.base.AGThemeActivity
import com.norbelia.total.databinding.ActivityAboutBinding
import com.norbelia.total.utils.AnGuoParams
import com.norbelia.total.utils.DeviceUtils
import com.norbelia.total.utils.PrivacyUserAgreementUtils
import com.norbelia.total.utils.SettingUtils
import com.norbelia.total.utils.StatusBarUtil
import com.norbelia.total.utils.ToolbarUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AGAboutActivity : AGThemeActivity() {
    private lateinit var binding: ActivityAboutBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAboutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val toolbar: Toolbar = findViewById(R.id.ag_toolbar)
        val tvName = findViewById<TextView>(R.id.tv_app_name)
        tvName.text = DeviceUtils.getAppName(this)

        toolbar.setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.color_main
            )
        )
        binding.tvAppName.text = DeviceUtils.getAppName(this)

        StatusBarUtil.initStatusBar(
            this,
            true, R.color.color_main
        )
        ToolbarUtils.setToobar(R.string.about, toolbar, this)

        // GONE rather than INVISIBLE, so the row takes no space when the flag is false.
        binding.mLLFiveStar.visibility =
            if (AnGuoParams.netParamsByChannelAndServiceVersion) View.VISIBLE else View.GONE
        binding.tvVersionName.setText(
            String.format(
                this.getString(
                    R.string.current_version
                ), DeviceUtils.getVersionName(this)
            )
        )
        binding.mTvCopyRight.setText(
            String.format(
                this.getString(R.string.copyright),
                SimpleDateFormat("yyyy", Locale.getDefault()).format(
                    Date()
                )
            )
        )
        // 给个五星
        binding.mSiCGicePraise.setOnItemClickListener {
            SettingUtils.fiveStar(
                this
            )
        }
        // 查天气
        binding.mSiCGiceWeather.setOnItemClickListener {
            SettingUtils.openWeather(
                this
            )
        }
        binding.mSiCFeedBack.setOnItemClickListener {
            SettingUtils.feedBack(
                this
            )
        }
        // 隐私
        binding.mSiCPocicy.setOnItemClickListener {
            PrivacyUserAgreementUtils.openPrivacyPolicy(
                this
            )
        }
        // 用户协议
        binding.mSiCUserAgree.setOnItemClickListener {
            PrivacyUserAgreementUtils.openUserAgreement(
                this
            )
        }
        // 帮助中心
        AnGuoParams.netWorkParams?.let {
            var help_url = it.help_url
            // help_url2 replaces help_url only when it is non-empty and netParamsByAlias is true;
            // otherwise help_url is kept even if empty.
            if (!TextUtils.isEmpty(it.help_url2) &&
                AnGuoParams.netParamsByAlias
            ) help_url = it.help_url2
            // Divider and row share one condition so they appear or vanish together; an empty or
            // null address hides both.
            binding.mHelpDivider.visibility =
                if (TextUtils.isEmpty(help_url)) View.GONE else View.VISIBLE
            binding.mSiCHelp.visibility =
                if (TextUtils.isEmpty(help_url)) View.GONE else View.VISIBLE
            // The address chosen above is opened in the in-app web page, titled with the help
            // string.
            binding.mSiCHelp.setOnClickListener {
                val title = this.resources
                    .getString(R.string.help)
                SettingUtils.openH5Acvitiy(this, help_url, title)
            }
        }
    }
}
