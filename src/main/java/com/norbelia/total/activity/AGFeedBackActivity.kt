/*
 * Collects user feedback and sends it to the server together with device details. initData fills
 * the version, model and Android version text views and creates the CompositeDisposable.
 * feedbackClick validates the input, reads those text views back, submits everything through
 * AGApiUseCase.feedBack and adds the subscription to the disposable. onDestroy disposes it, so
 * initData must run in onCreate before feedbackClick or onDestroy, or the lateinit field throws.
 */
package com.norbelia.total.activity

import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import com.norbelia.total.R
import com.norbelia.total.activity.base.AGThemeActivity
import com.norbelia.total.databinding.ActivityFeedBackBinding
import com.norbelia.total.net.retrofit.exception.ApiErrorCodeDesc
import com.norbelia.total.net.retrofit.usecase.AGApiUseCase
import com.norbelia.total.utils.DeviceUtils
import com.norbelia.total.utils.PhoneUtil
import com.norbelia.total.utils.StatusBarUtil
import com.norbelia.total.utils.ToastUtils
import com.norbelia.total.utils.ToolbarUtils
import com.norbelia.total.view.TipsToast
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.ConfirmPopupView
import io.reactivex.rxjava3.disposables.CompositeDisposable

class AGFeedBackActivity : AGThemeActivity() {
    private lateinit var binding: ActivityFeedBackBinding
    /**
     * Holds the feedback request subscriptions so they are cancelled together when the activity is
     * destroyed.
     */
    lateinit var mDisposable: CompositeDisposable

    private fun initData() {
        mDisposable = CompositeDisposable()
        try {
            // If the package is not found, the catch shows a fallback string instead, and that
            // string is what gets submitted as the version.
            val version = packageManager.getPackageInfo(packageName, 0).versionName
            binding.tvAppVersion.text = version
        } catch (e: PackageManager.NameNotFoundException) {
            binding.tvAppVersion.setText(R.string.version_not_fond)
            e.printStackTrace()
        }
        binding.tvAppModel.text = PhoneUtil.getMobileModel(this)
        binding.tvAndroidVersion.text = PhoneUtil.systemVersion
    }


    /**
     * Checks run in order and stop at the first failure: feedback of 1000 characters or more, then
     * empty feedback, then contact of 100 characters or more. For example, 999 characters of
     * feedback with an empty contact passes all three.
     */
    fun feedbackClick(view: View) {
        val feedbackContent = findViewById<EditText>(R.id.feedback_content_edit)
        val feedbackText = feedbackContent.text.toString().trim()
        val contactContent = findViewById<EditText>(R.id.feedback_contact_edit)
        val contact = contactContent.text.toString().trim()
        // Length is measured after trim, so leading and trailing spaces do not count.
        if (feedbackText.length >= 1000) { //反馈意见不能超过1000字
            ToastUtils.showShort(R.string.feed_word_more_1000)
            return
        }
        if (TextUtils.isEmpty(feedbackText)) {
            ToastUtils.showShort(getString(R.string.feed_text_not_allow_empty))
            return
        }
        if (contact.length >= 100) { //联系方式 长度不能操作100个字
            ToastUtils.showShort(getString(R.string.contact_more_100))
            return
        }
        // The button stays disabled while the request is in flight so repeated taps cannot send
        // duplicates; only the error path turns it back on for a retry.
        view.isEnabled = false
        view.isClickable = false

        val app_name = DeviceUtils.getAppName(this)
        // Device details are read back from the text views filled by initData rather than queried
        // again.
        val model = binding.tvAppModel.text.toString().trim()
        val sdk = binding.tvAndroidVersion.text.toString().trim()
        val version_code = binding.tvAppVersion.text.toString().trim()
        showLoading()
        val disposable = AGApiUseCase()
            .feedBack(
                packageName,
                feedbackText,
                contact,
                app_name,
                model,
                version_code,
                sdk
            )
            .subscribe(
                { result ->
                    dismissLoading()
                    // The dialog ignores back press and outside touches and hides its cancel
                    // button, so the only way out is the confirm button, which finishes the
                    // activity.
                    XPopup.Builder(this@AGFeedBackActivity)
                        .dismissOnBackPressed(false).dismissOnTouchOutside(false)
                        .asConfirm(
                            getString(R.string.feedback_success),
                            getString(R.string.feedback_success_desc),
                            "", getString(
                                R.string.ok
                            ), { finish() }, null, true
                        )
                        .apply { isHideCancel = true }
                        .show()
                },
                { throwable: Throwable? ->
                    dismissLoading()
                    view.isEnabled = true
                    view.isClickable = true
                    TipsToast.showTips(
                        this@AGFeedBackActivity,
                        ApiErrorCodeDesc.INSTANCE.getErrorMsg(throwable)
                    )
                }
            )
        mDisposable.add(disposable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFeedBackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtil.initStatusBar(
            this, false, R.color.color_main
        )
        ToolbarUtils.setToobar(
            R.string.feed_back,
            binding.agToolbar,
            this
        )
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any pending request so its callbacks do not run against a destroyed activity.
        mDisposable.dispose()
    }

}
