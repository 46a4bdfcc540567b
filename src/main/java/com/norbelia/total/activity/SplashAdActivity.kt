/*
 * Shows a full-screen splash ad before opening the activity named by the "mainActivity" extra.
 * onCreate reads the ad code id from the "postId" extra and either leaves at once or calls
 * loadSplashAd. In loadSplashAd, load errors, timeouts, a missing view, a skip and the end of the
 * countdown all lead to jumpMain. mForceGoMain is set in onStop and read in onResume, so once the
 * screen has been stopped, returning to it leaves straight away. showToast writes only to the log.
 */
package com.norbelia.total.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout

import com.norbelia.total.R
import com.norbelia.total.activity.base.AGThemeActivity
import com.norbelia.total.ads.AnguoAds
import com.norbelia.total.common.ApiConstant
import com.norbelia.total.utils.AGLogger
import com.norbelia.total.utils.ScreenUtil
import com.norbelia.total.utils.SystemUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTAppDownloadListener
import com.bytedance.sdk.openadsdk.TTSplashAd

/**
 * Splash screen that shows a Quavomex (TTAdSdk) ad and then opens the activity passed as
 * "mainActivity"; every ending path goes through jumpMain.
 */
class SplashAdActivity : AGThemeActivity() {

    private val permissionList: List<String> = ArrayList()
    /**
     * Ad slot code id from the "postId" extra; when it is null or empty, no ad is requested.
     */
    private var mCodeId: String? = ""

    /**
     * Target class read in onCreate and used by jumpMain to build the Intent; it is null when the
     * extra is missing.
     */
    private var mainActivity: Class<Activity>? = null
    /**
     * False until the first onStop; after that, every onResume calls jumpMain.
     */
    private var mForceGoMain = false

    /**
     * Looked up in onCreate; the ad view is added only when this is non-null.
     */
    private var mSplashContainer: FrameLayout? = null
    /**
     * Assigned only in loadSplashAd; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mTTAdNative: TTAdNative
    /**
     * Milliseconds passed to loadSplashAd; when this runs out, the SDK calls onTimeout, which
     * leaves the screen.
     */
    private val AD_TIME_OUT = 3000
    private val TAG = "SplashAdActivity"

    /**
     * Starts the target activity and finishes this one; it may be called more than once, for
     * example from onResume and an ad callback, and only the first call, before finishing, starts.
     */
    internal fun jumpMain() {
        if (isFinishing) return
        startActivity(Intent(this, mainActivity))
        finish()
    }


    /**
     * Builds an AdSlot sized to the whole screen and requests the ad. A click or a show event only
     * logs, so the screen stays until a skip, the end of the countdown, an error or a timeout.
     */
    private fun loadSplashAd() {
        //创建TTAdNative对象,用于调用广告请求接口
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(this)
        val adSlot = AdSlot.Builder()
                .setCodeId(mCodeId)
                .setImageAcceptedSize(ScreenUtil.getScreenWidth(this), ScreenUtil.getScreenHeight(this))
                .setDownloadType(AnguoAds.getADDownLoadType())
                .build()

        //请求广告
        mTTAdNative.loadSplashAd(adSlot, object : TTAdNative.SplashAdListener {

            // Logs the error code and message, then leaves without showing an ad.
            override fun onError(code: Int, message: String) {
                AGLogger.e(TAG, "加载错误 错误码:" + code + ",错误信息:" + message)

                showToast(message)
                jumpMain()
            }

            override fun onTimeout() {
                showToast("开屏广告加载超时")
                jumpMain()
            }


            override fun onSplashAdLoad(ad: TTSplashAd) {
                showToast("开屏广告请求成功")

                //获取SplashView
                val view = ad.getSplashView()
                // The view is shown only if the ad has one, the container exists and the activity
                // is not finishing; otherwise the screen leaves. The interaction listener is still
                // attached after that.
                if (view != null && mSplashContainer != null && !isFinishing) {
                    // Clears the container first so the ad view is its only child.
                    mSplashContainer!!.removeAllViews()
                    //把splashView 添加到ViewGroup中
                    mSplashContainer!!.addView(view)
                } else {
                    jumpMain()
                }

                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(object : TTSplashAd.AdInteractionListener {

                    override fun onAdClicked(view: View, type: Int) {
                        showToast("开屏广告点击")
                    }

                    override fun onAdShow(view: View, type: Int) {
                        showToast("开屏广告展示")
                    }

                    override fun onAdSkip() {
                        showToast("开屏广告跳过")
                        jumpMain()
                    }

                    override fun onAdTimeOver() {
                        showToast("开屏广告倒计时结束")
                        jumpMain()
                    }

                })

                //下载类广告时监听下载状态
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {

                    // hasShow limits the "downloading" log to the first progress call for each
                    // listener; the other states log on every call.
                    ad.setDownloadListener(object : TTAppDownloadListener {
                        var hasShow = false
                        override fun onIdle() {}
                        override fun onDownloadActive(totalBytes: Long, currBytes: Long, fileName: String, appName: String) {
                            if (!hasShow) {
                                showToast("下载中...")
                                hasShow = true
                            }
                        }

                        override fun onDownloadPaused(totalBytes: Long, currBytes: Long, fileName: String, appName: String) {
                            showToast("下载暂停...")
                        }

                        override fun onDownloadFailed(totalBytes: Long, currBytes: Long, fileName: String, appName: String) {
                            showToast("下载失败...")
                        }

                        override fun onDownloadFinished(totalBytes: Long, fileName: String, appName: String) {
                            showToast("下载完成...")
                        }

                        override fun onInstalled(fileName: String, appName: String) {
                            showToast("安装完成...")
                        }

                    })
                }
            }
        }, AD_TIME_OUT)
    }


    /**
     * Despite its name, this shows nothing on screen: it writes an error-level log line with the
     * "AnguoAds:" prefix.
     */
    internal fun showToast(message: String) {

        AGLogger.e(TAG, "AnguoAds:" + message)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        //锁定屏幕方向
        SystemUtils.setScreenByPortrait(this)
        //沉浸式状态栏
        SystemUtils.initStatusBar(true, this, R.color.color_main)
        setContentView(R.layout.activity_splash_chuanshanjia)

        // The !! throws a NullPointerException if the activity is started without extras.
        intent.extras!!.let {
            mCodeId = it.getString("postId")
        }

        // Unchecked cast: a missing extra gives null, while a value that is not a Class throws
        // ClassCastException.
        mainActivity = intent.getSerializableExtra("mainActivity") as Class<Activity>?
        mSplashContainer = findViewById<FrameLayout>(R.id.splash_container)

        if (TextUtils.isEmpty(mCodeId)) {
            jumpMain()
            return
        }
        // When this flag is false, no ad is requested and the target opens at once.
        if (!ApiConstant.INIT_AD_APPID_QUAVOMEX) {
            jumpMain()
            return
        }

        loadSplashAd()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the ad view from the container when the activity is destroyed.
        mSplashContainer?.run {
            removeAllViews()
        }
    }

    override fun onResume() {
        // Runs before super.onResume, so a resumed splash leaves without showing again.
        if (mForceGoMain) {
            jumpMain()
        }
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
        mForceGoMain = true
    }

}
