/*
 * Drives the ad SDK for the app: it initializes the SDK from remote app info, routes the launcher
 * activity to the policy agreement screen, a splash ad screen or the main activity, and loads
 * banner, native express, reward video and full-screen video ads. All work sits in the companion
 * object. State is shared through ApiConstant.APP_INFOS, which holds every ad id, the AnGuoParams
 * flags, the MMKV key "initFirst" and ApiConstant.INIT_AD_APPID_QUAVOMEX, which initialization
 * sets. Banner and native express ads render into a caller's FrameLayout: bindAdListener reveals
 * the container and bindDislike hides it. Until APP_INFOS is loaded, most entry points return
 * without sending a request.
 */
package com.norbelia.total.ads

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.AdaptiveIconDrawable
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import com.norbelia.total.AGBase
import com.norbelia.total.R
import com.norbelia.total.activity.PolicyAgreementActivity
import com.norbelia.total.activity.SplashAdActivity
import com.norbelia.total.common.ApiConstant
import com.norbelia.total.utils.AGLogger
import com.norbelia.total.utils.AnGuoParams
import com.norbelia.total.utils.DeviceUtils
import com.norbelia.total.utils.EventTimeUtils
import com.norbelia.total.utils.NetworkUtil
import com.norbelia.total.utils.ScreenUtil
import com.norbelia.total.utils.ToastUtils
import com.norbelia.total.Anguo
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.tencent.mmkv.MMKV
import java.util.Timer
import java.util.TimerTask
import androidx.core.content.ContextCompat
import androidx.core.app.ActivityCompat
import com.lxj.xpopup.XPopup
import com.norbelia.total.inter.PermissionCallback

class AnguoAds private constructor() {
    companion object {
        private const val TAG = "AnguoAds"
        /**
         * The singleton is built on first access under a lock. The class itself holds no fields,
         * so the companion functions can be called without it.
         */
        private val INSTANCE by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AnguoAds()
        }

        fun getInstance() = INSTANCE

        /**
         * 穿山甲广告初始化
         */
        fun initChuanShanJiaId(debug: Boolean) {
            // Only the init callbacks below write this flag, and a failure resets it to false. A
            // call after a failed init therefore goes through the checks again.
            if (ApiConstant.INIT_AD_APPID_QUAVOMEX) {
                AGLogger.e(TAG, "广告已经初始化过")
                return
            }
            // None of these early returns records anything, so a later call repeats every check
            // once the network flag and APP_INFOS are ready.
            if (!AnGuoParams.netParamsByChannelAndServiceVersion) {
                return
            }
            val context = AGBase.mContext

            if (ApiConstant.APP_INFOS == null) {
                AGLogger.e(TAG, "安果信息尚未加载成功")
                return
            }

            val appInfos = ApiConstant.APP_INFOS
            if (TextUtils.isEmpty(appInfos!!.quavomex_app_id)) {
                AGLogger.e(TAG, "穿山甲广告尚未配置")
                return
            }

            val name = DeviceUtils.getAppName(context)

            // The two builders differ only in direct-download network types: with second
            // confirmation no types are passed, otherwise six are. The same flag makes
            // getADDownLoadType return 1.
            val ttAdConfig = (if (AnGuoParams.netParamsBySecondConfirmation) {
                TTAdConfig.Builder()
                        .appId(appInfos.quavomex_app_id)
                        .useTextureView(false)
                        .appName(name)
                        .titleBarTheme(1)
                        .allowShowNotify(true)
                        .debug(debug)
                        .directDownloadNetworkType()
            } else {
                TTAdConfig.Builder()
                        .appId(appInfos.quavomex_app_id)
                        .useTextureView(false)
                        .appName(name)
                        .titleBarTheme(1)
                        .allowShowNotify(true)
                        .debug(debug)
                        .directDownloadNetworkType(4, 6, 5, 3, 2, 1)
            }).supportMultiProcess(false)
                    .build()
            // The result arrives through the callback. loadExcitationFullAD will not load anything
            // until success has set the flag.
            TTAdSdk.init(context, ttAdConfig,
                    object : TTAdSdk.InitCallback {
                        override fun fail(code: Int, msg: String?) {
                            ApiConstant.INIT_AD_APPID_QUAVOMEX = false
                            AGLogger.e(
                                    TAG,
                                    "穿山甲广告初始化失败 失败code:"
                                            + code + " 失败原因 :" + msg
                            )
                        }

                        override fun success() {
                            ApiConstant.INIT_AD_APPID_QUAVOMEX = true
                            AGLogger.e(TAG, "穿山甲广告初始化成功")
                        }
                    })
        }

        // 需要二次确认下载时返回1，否则返回0
        fun getADDownLoadType() = if (AnGuoParams.netParamsBySecondConfirmation) {
            1
        } else {
            0
        }

        /**
         * Uses the same first-launch gate as showSplashAd but skips the splash step: once the
         * policy is accepted, it initializes the SDK and opens the main activity directly. The
         * Class object travels as a Serializable extra so the next screen can start it.
         */
        private fun <T> showSplashNoAd(activity: Activity, mainActivity: Class<T>) {

            // "initFirst" is only read here. When it is false, or the key is absent, the agreement
            // screen must come before anything else.
            val mMMkv = MMKV.defaultMMKV()
            val initFirst = mMMkv.decodeBool("initFirst", false)
            if (!initFirst) {
                val intent = Intent(activity, PolicyAgreementActivity::class.java)
                intent.putExtra("mainActivity", mainActivity)
                activity.startActivity(intent)
            } else {
                // 初始化广告配置
                Anguo.initSdk(activity.getApplication())
                val intent = Intent(activity, mainActivity)
                activity.startActivity(intent)
                activity.overridePendingTransition(0, 0)
            }

            activity.finish()
        }


        /**
         * The SplashAdActivity intent is always built, but it is started only when postId is
         * non-empty and the network flag is set. Otherwise the main activity opens directly, so
         * the splash screen never receives an empty id.
         */
        private fun <T> startMainOrSplash(activity: Activity, postId: String, mainActivity: Class<T>) {
            val intent = Intent(activity, SplashAdActivity::class.java)
                    .putExtra("postId", postId)
                    .putExtra("mainActivity", mainActivity)
            activity.startActivity(if (TextUtils.isEmpty(postId) || !AnGuoParams.netParamsByChannelAndServiceVersion) {
                // 无网络或网络没有初始化好
                Intent(activity, mainActivity)
            } else {
                intent
            })
            // Turning off the transition animation hides the hand-off, and finishing keeps Back
            // from returning to the launcher activity.
            activity.overridePendingTransition(0, 0)
            activity.finish()
        }

        /**
         * Shows the policy agreement screen on first launch. Otherwise it initializes the SDK and
         * hands off through startMainOrSplash, waiting briefly for APP_INFOS when the splash id is
         * not yet known.
         */
        fun <T> showSplashAd(context: Activity, mainActivity: Class<T>) {
            val mMMkv = MMKV.defaultMMKV()
            val initFirst = mMMkv.decodeBool("initFirst", false)
            if (!initFirst) {
                val intent = Intent(context, PolicyAgreementActivity::class.java)
                intent.putExtra("mainActivity", mainActivity)
                context.startActivity(intent)
                context.finish()
                return
            }
            // 初始化广告配置
            Anguo.initSdk(context.getApplication())

            var postId: String? = ApiConstant.APP_INFOS?.quavomex_open_screen_id
            postId = postId ?: ""
            // An empty id usually means APP_INFOS has not arrived yet, so the code polls for it
            // instead of giving up at once.
            if (TextUtils.isEmpty(postId)) {
                var tryTime = 0
                val period = 100L
                // 定时查看 安果广告信息是否获取到
                val timer = Timer()
                // The first run comes after 1 ms, then one every 100 ms. tryTime is incremented
                // before the check, so the limit 1000 / 100 = 10 is passed on the eleventh run,
                // about one second in. The wait ends sooner if APP_INFOS arrives or the network is
                // unavailable. A still-empty id then leads to the main activity.
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        AGLogger.e(TAG, "showSplashAd: " + tryTime)
                        tryTime++
                        if (ApiConstant.APP_INFOS != null
                                || tryTime > 1000 / period || !NetworkUtil.isNetWorkEnable(context)) {
                            postId =
                                    ApiConstant.APP_INFOS?.quavomex_open_screen_id
                                            ?: ""
                            // A val copy gives the UI-thread lambda a fixed value instead of the
                            // captured var.
                            val id = postId!!
                            // TimerTask runs on the Timer's own thread, so starting the next
                            // screen and finishing the activity are posted to the UI thread.
                            context.runOnUiThread { startMainOrSplash(context, id, mainActivity) }
                            // Cancelling the timer after the first hand-off keeps startMainOrSplash
                            // from running again on later ticks and ends its thread.
                            timer.cancel()
                        }
                    }
                }, 1, period)
            } else {
                startMainOrSplash(context, postId!!, mainActivity)
            }
        }

        /**
         * Returns null when the resource is missing or the conversion throws, because the catch
         * swallows every Exception.
         */
        fun getIconBitmap(context: Context, id: Int): Bitmap? {
            var bitmap: Bitmap? = null
            try {
                val drawable = ContextCompat.getDrawable(context, id) ?: return null
                // From API 26, adaptive icons are not BitmapDrawable, so they are drawn into an
                // ARGB_8888 bitmap at their intrinsic size. Any other drawable is cast, and a
                // non-bitmap one such as a vector throws ClassCastException, giving null.
                bitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        && drawable is AdaptiveIconDrawable) {
                    val bmp = Bitmap.createBitmap(drawable.intrinsicWidth,
                            drawable.intrinsicHeight,
                            Bitmap.Config.ARGB_8888)
                    val canvas =
                            Canvas(bmp)
                    drawable.setBounds(0, 0, canvas.width, canvas.height)
                    drawable.draw(canvas)
                    bmp
                } else {
                    (drawable as BitmapDrawable).bitmap
                }
            } catch (ignored: Exception) {
            }
            return bitmap
        }

        /**
         * Shows a confirm dialog for each denied permission and calls onPermissOver once all of
         * them are closed. Below API 23 it calls back at once, because there are no runtime
         * permissions to ask for.
         */
        fun requstPermission(activity: Activity, onPermissOver: PermissionCallback? = null) {

            // dialogs still open; the callback fires once, when none is left
            var dialogs = 0

            // 版本小于6.0，直接执行
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                // 系统自动申请
                if (onPermissOver != null) {
                    onPermissOver.onPermissionOver();
                }
                return
            }

            // The dialogs are built only inside the block given to EventTimeUtils.today under the
            // key "requestPermissionIfNecessary". If no dialog is opened, the check after the
            // block reports completion.
            EventTimeUtils.today("requestPermissionIfNecessary") {
                // These three lists are matched by index: permission, dialog title and dialog
                // body. A new entry must go into all three at the same position.
                val permissions = listOf(
                        "android.permission.ACCESS_FINE_LOCATION",
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_PHONE_STATE"
                )

                val permissionDeclineDesc = listOf(
                        activity.getString(R.string.reqiest_necessary_location),
                        activity.getString(R.string.reqiest_necessary_sd),
                        activity.getString(R.string.reqiest_necessary_read_phone)
                )

                val desc = listOf(
                        activity.getString(R.string.permission_location),
                        activity.getString(R.string.permission_sd),
                        activity.getString(R.string.permission_read_phone)
                )


                val grantedPermissionList = mutableListOf<String>()

                // Only denied permissions get a dialog. Back and outside touches cannot close it,
                // so only its buttons can, which keeps the count exact. Example: location and
                // phone denied, storage granted gives dialogs = 2; confirming one leaves 1, and
                // cancelling the other reaches 0 and calls back.
                permissions.forEachIndexed { index, permission ->
                    if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_DENIED) {
                        // 判断是否是最后一个执行
                        dialogs++
                        val popupView = XPopup.Builder(activity)
                                .dismissOnBackPressed(false)
                                .dismissOnTouchOutside(false)
                                .asConfirm(
                                        permissionDeclineDesc[index],
                                        desc[index],
                                        "",
                                        activity.getString(R.string.ok),
                                        {
                                            // The request code is the list index, 0 to 2, so a
                                            // result handler can tell which permission was asked
                                            // for. The call returns before the user answers the
                                            // system prompt, so the callback below means the
                                            // dialogs are closed, not that permissions were
                                            // decided.
                                            ActivityCompat.requestPermissions(
                                                    activity,
                                                    arrayOf(permission),
                                                    index
                                            )
                                            // The last dialog to close reports completion,
                                            // whether the user confirms or cancels.
                                            if (--dialogs == 0) {
                                                if (onPermissOver != null) {
                                                    onPermissOver.onPermissionOver()
                                                }
                                            }
                                        },
                                        {
                                            if (--dialogs == 0) {
                                                if (onPermissOver != null) {
                                                    onPermissOver.onPermissionOver()
                                                }
                                            }
                                        },
                                        false
                                )
                        // Keeps the cancel button visible so the user can refuse.
                        popupView.isHideCancel = false
                        popupView.show()
                    }
                }
            }
            // Covers the case where no dialog was opened, for example when every permission is
            // already granted. When dialogs remain open, their button handlers call back instead.
            if (onPermissOver != null && dialogs == 0) {
                onPermissOver.onPermissionOver()
            }

        }


        /**
         * 展示Banner广告
         */
        fun showBannerAd(context: Activity, flad: FrameLayout, adId: String = "", paddingNumber: Int = 0, height: Int = 0) {
            // 表示banner不占位置
            flad.visibility = View.GONE
            // Returning here leaves the container GONE, so a missing configuration takes no layout
            // space.
            if (!AnGuoParams.netParamsByChannelAndServiceVersion) {
                return
            }
            val adStr = ApiConstant.APP_INFOS?.quavomex_banner_id ?: ""
            if (TextUtils.isEmpty(adStr)) {
                return
            }
            // paddingNumber is subtracted in pixels before converting to dp. A width of 0 dp or
            // less ends the request below.
            val screenWidthPx = ScreenUtil.getScreenWidth(context) - paddingNumber
            val screenWidthDp = ScreenUtil.px2dp(context, screenWidthPx)
            // No callback is passed, so the ad load continues without waiting for the permission
            // dialogs.
            requstPermission(context)
            if (screenWidthDp <= 0) {
                return
            }
            // The default height is half the width, in the same units: 360 dp wide gives 180. A
            // nonzero height argument is used as given.
            val height = if (height == 0) {
                screenWidthDp * 0.5f
            } else {
                height.toFloat()
            }
            // A non-empty adId overrides the banner id from APP_INFOS.
            val codeID = if (TextUtils.isEmpty(adId)) adStr else adId
            AGLogger.e(TAG, "codeId$codeID")
            val adSlot = AdSlot.Builder()
                    .setCodeId(codeID) // 设置穿山甲广告广告位ID
                    .setSupportDeepLink(true)
                    .setAdCount(1) // 请求1条广告
                    .setExpressViewAcceptedSize(screenWidthDp.toFloat(), height)
                    .setDownloadType(getADDownLoadType())
                    .build()
            TTAdSdk.getAdManager()
                    .createAdNative(context)
                    .loadBannerExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {
                        // On a load error the container is emptied and stays GONE.
                        override fun onError(code: Int, message: String) {
                            AGLogger.e(
                                    TAG,
                                    "Callback --> onError: $code, $message"
                            )
                            flad.removeAllViews()
                        }

                        override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>) {
                            AGLogger.e(TAG, "onNativeExpressAdLoad")
                            // Only one ad is requested, so only the first element is used.
                            if (ads.isEmpty()) {
                                AGLogger.e(TAG, "null????")
                                return
                            }
                            val ad = ads[0]
                            // Rendering reports its result to the interaction listener set by
                            // bindAdListener, which adds the view on success.
                            ad.render() //调用render开始渲染广告
                            bindAdListener(ad, flad)
                            bindDislike(ad, context, flad)
                        }

                    })
        }

        /**
         * 展示NativeExpress广告
         */
        fun showNativeExpressAd(context: Activity, flad: FrameLayout, adId: String = "", paddingNumber: Int = 0, height: Int = 0) {

            // Unlike showBannerAd, this leaves the container's visibility as it is and requests no
            // permissions.
            if (!AnGuoParams.netParamsByChannelAndServiceVersion) {
                return
            }
            var codeId = ApiConstant.APP_INFOS?.quavomex_native_express_id ?: ""
            if (TextUtils.isEmpty(codeId)) {
                return
            }
            val screenWidthPx = ScreenUtil.getScreenWidth(context) - paddingNumber
            val screenWidthDp = ScreenUtil.px2dp(context, screenWidthPx)
            if (screenWidthDp <= 0) {
                return
            }
            // The default height is 0.8 of the width: 360 dp wide gives 288.
            val height = if (height == 0) {
                screenWidthDp * 0.8f
            } else {
                height.toFloat()
            }
            val codeID = if (TextUtils.isEmpty(adId)) codeId else adId
            AGLogger.e(TAG, "codeId$codeID")
            val adSlot = AdSlot.Builder()
                    .setCodeId(codeID) // 设置穿山甲广告广告位ID
                    .setSupportDeepLink(true)
                    .setAdCount(1) // 请求1条广告
                    .setExpressViewAcceptedSize(screenWidthDp.toFloat(), height)
                    .setDownloadType(getADDownLoadType())
                    .build()
            TTAdSdk.getAdManager().createAdNative(context).loadNativeExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {
                override fun onError(code: Int, message: String) {
                    AGLogger.e(TAG, "onError: load error : $code, $message")
                    flad.removeAllViews()
                }

                // The same render and bind steps as the banner, using the first returned ad.
                override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>) {
                    if (ads.isEmpty()) return
                    val it = ads[0]
                    it.render() //调用render开始渲染广告
                    bindAdListener(it, flad)
                    bindDislike(it, context, flad)
                }
            })

        }


        /**
         * 全屏广告的展示，debug模式下只提示，不加载广告
         */
        fun loadExcitationFullAD(activity: Activity, isDebugMode: Boolean = false) {
            // In debug mode a toast replaces the ad, and nothing is requested.
            if (isDebugMode) {
                ToastUtils.showLong(activity.getString(R.string.debug_ad))
                return
            }
            // Kotlin prefers the overload that needs no default arguments, so this calls the
            // single-parameter version below, not this one again.
            loadExcitationFullAD(activity)
        }

        /**
         * 全屏广告的展示
         */
        fun loadExcitationFullAD(
                activity: Activity
        ) {
            // Any missing piece or thrown exception gives an empty id, and the next check returns
            // on it.
            val codeId = try {
                var codeId = ""
                if (ApiConstant.APP_INFOS != null
                        && ApiConstant.APP_INFOS!!.quavomex_excitation_id != null
                ) {
                    codeId = ApiConstant.APP_INFOS!!.quavomex_excitation_id!!
                }
                codeId
            } catch (e: Exception) {
                AGLogger.e(TAG, "showFullScreen: " + e.message)
                ""
            }
            if (TextUtils.isEmpty(codeId)) {
                return
            }
            // The SDK must have reported success in initChuanShanJiaId. Otherwise no load is
            // attempted.
            if (!ApiConstant.INIT_AD_APPID_QUAVOMEX) {
                AGLogger.e(
                        TAG,
                        "loadRewardVideoAD: 穿山甲广告尚未初始化"
                )
                return
            }

            val mTTAdNative =
                    TTAdSdk.getAdManager().createAdNative(activity)

            // The accepted size is the full screen in pixels from ScreenUtil, while the banner and
            // native express slots pass a width in dp.
            mTTAdNative.loadRewardVideoAd(
                    AdSlot.Builder().setCodeId(codeId) //期望的广告大小取屏幕宽高
                            .setExpressViewAcceptedSize(
                                    ScreenUtil.getScreenWidth(activity).toFloat()
                                    , ScreenUtil.getScreenHeight(activity).toFloat()
                            )
                            .build(),
                    object : TTAdNative.RewardVideoAdListener {
                        override fun onError(code: Int, message: String) {
                            AGLogger.e(
                                    TAG,
                                    "Callback --> onError: $code, $message"
                            )
                        }

                        override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {
                            AGLogger.e(TAG, "Callback --> onRewardVideoAdLoad")
                            // The ad is shown as soon as it loads. Both cached callbacks below
                            // only log.
                            ad.showRewardVideoAd(activity)
                        }

                        override fun onRewardVideoCached() {
                            AGLogger.e(TAG, "Callback --> onRewardVideoCached")
                        }

                        override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
                            AGLogger.e(TAG, "Callback --> onRewardVideoCached")
                        }
                    }
            )
        }

        /**
         * Ties an express ad's render result to its container: success makes it visible and holds
         * only the new view, while failure only logs.
         */
        private fun bindAdListener(ad: TTNativeExpressAd, flad: FrameLayout) {
            ad.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
                override fun onAdClicked(view: View?, type: Int) {
                    AGLogger.e(TAG, "onAdClicked$type")
                }

                override fun onAdShow(view: View?, type: Int) {
                    AGLogger.e(TAG, "onAdShow$type")
                }

                // After a render failure the container keeps its earlier state, which is GONE for
                // a new banner.
                override fun onRenderFail(view: View?, msg: String?, code: Int) {
                    AGLogger.e(TAG, "onRenderFail msg:$msg code $code")
                }

                override fun onRenderSuccess(view: View?, width: Float, height: Float) {
                    AGLogger.e(
                            TAG,
                            " onRenderSuccess width:$width  height:$height "
                    )
                    // Old children are removed before the rendered view is added, so the container
                    // shows only the latest ad.
                    flad.setVisibility(View.VISIBLE)
                    flad.removeAllViews()
                    flad.addView(view)
                }

            })

        }

        /**
         * 注册dislike回调，用户选择后移除广告
         */
        private fun bindDislike(ad: TTNativeExpressAd, activity: Activity, flad: FrameLayout) {
            //使用默认模板中默认dislike弹出样式
            ad.setDislikeCallback(activity, object : TTAdDislike.DislikeInteractionCallback {
                // Choosing a dislike reason removes and hides the ad. The enforce flag is only
                // logged.
                override fun onSelected(position: Int, value: String, enforce: Boolean) {
                    AGLogger.e(TAG, "点击 $value")
                    //用户选择不喜欢原因后，移除广告展示
                    flad.removeAllViews()
                    flad.visibility = View.GONE
                    if (enforce) {
                        AGLogger.e(
                                TAG,
                                "ativeExpressActivity 模版信息流 sdk强制移除View"
                        )
                    }
                }

                override fun onShow() {
                }

                override fun onCancel() {
                    AGLogger.e(TAG, "点击取消")
                }
            })
        }

        /**
         * 显示新插屏广告示例
         */
        fun showNewInsertAd(activity: Activity, codeId: String) {
            // 请求必要权限
            requstPermission(activity)
            // 创建广告请求参数AdSlot
            val adSlot = AdSlot.Builder()
                    .setCodeId(codeId)
                    .setExpressViewAcceptedSize(500f, 500f)
                    .setSupportDeepLink(true)
                    .setOrientation(1)
                    .setDownloadType(getADDownLoadType())
                    .build()
            // 调用广告请求接口
            TTAdSdk.getAdManager()
                    .createAdNative(activity)
                    .loadFullScreenVideoAd(adSlot, object : TTAdNative.FullScreenVideoAdListener {
                        // This overload checks neither the network flag nor SDK initialization. A
                        // load error is only logged.
                        override fun onError(code: Int, message: String?) {
                            AGLogger.e(
                                    TAG,
                                    "Callback --> onError: $code, $message"
                            )
                        }

                        // The video is shown as soon as it loads, and only when the SDK passes a
                        // non-null ad.
                        override fun onFullScreenVideoAdLoad(ttFullScreenVideoAd: TTFullScreenVideoAd?) {
                            AGLogger.e(TAG, "Callback --> onFullScreenVideoAdLoad:")
                            if (ttFullScreenVideoAd != null) {
                                ttFullScreenVideoAd.showFullScreenVideoAd(activity)
                            }
                        }

                        override fun onFullScreenVideoCached() {
                            AGLogger.e(TAG, "Callback --> onFullScreenVideoCached:")
                        }

                        override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
                            AGLogger.e(TAG, "Callback --> onFullScreenVideoCached:")
                        }
                    })
        }

        /**
         * 显示新插屏广告示例
         */
        fun showNewInsertAd(
                activity: Activity
        ) {
            // Guards on the network flag and the configured insert id before handing off.
            if (!AnGuoParams.netParamsByChannelAndServiceVersion) {
                return
            }
            val codeId: String = ApiConstant.APP_INFOS?.quavomex_new_insert_id ?: ""
            if (TextUtils.isEmpty(codeId)) {
                return
            }
            // Delegates so that the permission request, the fixed 500 by 500 slot and the download
            // type apply here as well.
            showNewInsertAd(activity, codeId)
        }
    }
}
