/*
 * Consent screen shown before the main screen: it builds a text with two tappable titles that open
 * the privacy policy and the user agreement, plus buttons to agree or decline. The class to open
 * after agreeing arrives as the serializable "mainActivity" intent extra. It is read in onCreate
 * and again in onNewIntent, so a reused instance follows the latest intent. Agreeing stores the
 * "initFirst" flag in the default MMKV store and hands mainActivity to AnguoAds.showSplashAd,
 * while declining just finishes. onResume starts the network-parameter setup whenever
 * ApiConstant.APP_INFOS is still null.
 */
package com.norbelia.total.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.norbelia.total.R
import com.norbelia.total.activity.base.AGThemeActivity
import com.norbelia.total.ads.AnguoAds
import com.norbelia.total.common.ApiConstant
import com.norbelia.total.databinding.ActivityPolicyAgreementBinding
import com.norbelia.total.utils.AnGuoParams
import com.norbelia.total.utils.DeviceUtils
import com.norbelia.total.utils.PrivacyUserAgreementUtils
import com.tencent.mmkv.MMKV

class PolicyAgreementActivity : AGThemeActivity() {
    /**
     * Set by initIntentData, which onCreate calls before initData wires the agree button that
     * reads it.
     */
    lateinit var mainActivity: Class<Activity>

    private lateinit var binding: ActivityPolicyAgreementBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPolicyAgreementBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initIntentData()
        initData()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        initIntentData()
    }

    private fun initData() {
        binding.tvApaAppname.text = DeviceUtils.getAppName(this)

        // The final text is str1, then the privacy title, str2, the agreement title and str3; each
        // title carries its own spans over its full length.
        val content = resources.getString(R.string.read_private_str1)
        val contentSpann = SpannableStringBuilder(content)

        val privacyTitle = "《" + resources.getString(R.string.privacy_policy) + "》"
        val privacySpannableString = SpannableString(privacyTitle)
        val privacyClickableSpan = object : ClickableSpan() {
            override fun onClick(v: View) {
                PrivacyUserAgreementUtils.openPrivacyPolicy(this@PolicyAgreementActivity, true)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false //去掉下划线
            }
        }
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from spreading onto text appended right after
        // the title.
        privacySpannableString.setSpan(privacyClickableSpan, 0, privacySpannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        //设置颜色
        privacySpannableString.setSpan(ForegroundColorSpan(Color.parseColor("#4A86E8")), 0, privacySpannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        contentSpann.append(privacySpannableString)
        contentSpann.append(resources.getString(R.string.read_private_str2))

        val userAgreementTitle = "《" + resources.getString(R.string.user_agreement) + "》"
        val userAgreementSpannableString = SpannableString(userAgreementTitle)
        val userAgreementClickableSpan = object : ClickableSpan() {
            override fun onClick(v: View) {
                PrivacyUserAgreementUtils.openUserAgreement(this@PolicyAgreementActivity)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false //去掉下划线
            }
        }
        userAgreementSpannableString.setSpan(userAgreementClickableSpan, 0, userAgreementSpannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        //设置颜色
        userAgreementSpannableString.setSpan(ForegroundColorSpan(Color.parseColor("#4A86E8")), 0, userAgreementSpannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        contentSpann.append(userAgreementSpannableString)

        contentSpann.append(resources.getString(R.string.read_private_str3))

        // Without LinkMovementMethod, the ClickableSpans would not receive taps.
        binding.tvAPAInfoStr.setMovementMethod(LinkMovementMethod.getInstance())
        binding.tvAPAInfoStr.text = contentSpann
        // Sets the background drawn behind a link while it is pressed.
        binding.tvAPAInfoStr.setHighlightColor(ContextCompat.getColor(applicationContext,R.color.color_333333))

        binding.rtvAPAAgreeAndEnter.setOnClickListener {
            // The flag is written before the ad call, so the agreement is stored before navigation
            // starts.
            MMKV.defaultMMKV().encode("initFirst", true)
            AnguoAds.showSplashAd(this, mainActivity)
        }

        binding.tvAPAUnAgree.setOnClickListener {
            finish()
        }

    }


    @Suppress("UNCHECKED_CAST")
    fun initIntentData() {
        // Callers must put a Class in the "mainActivity" extra; a missing value fails this cast
        // and throws.
        mainActivity = intent.getSerializableExtra("mainActivity") as Class<Activity>
    }

    // Back is ignored: the user has to agree or decline explicitly
    override fun onBackPressed() {

    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so setup is started again each time until APP_INFOS is set.
        if (ApiConstant.APP_INFOS == null) {
            AnGuoParams.initNetWorkParams()
        }
    }
}
