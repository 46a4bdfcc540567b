/*
 * Gives an app and its activities companion-object hooks to call at fixed lifecycle points. At
 * application start, init sets up the base framework and then the shared XUpdate configuration,
 * which the update check in onCreate later relies on. initSdk brings up the ad, crash and
 * analytics SDKs. The menu hooks add the ad, weather and about items, show or hide the ad item,
 * and route taps to ads or settings screens. AnGuoParams.netParamsByChannelAndServiceVersion
 * controls both the ad item's visibility and the exit dialog.
 */
package com.norbelia.total

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.Toolbar

import com.norbelia.total.ads.AnguoAds
import com.norbelia.total.common.ApiConstant
import com.norbelia.total.dialog.AGDialogUtils
import com.norbelia.total.net.okhttp.update.OKHttpUpdateHttpService
import com.norbelia.total.utils.AGLogger
import com.norbelia.total.utils.AnGuoParams
import com.norbelia.total.utils.SettingUtils

import com.norbelia.total.inter.PermissionCallback
import com.xuexiang.xupdate.XUpdate
import com.xuexiang.xupdate.utils.UpdateUtils

class Anguo {
    companion object {
        private const val TAG = "Anguo"

        // 初始化版本口径
        fun init(
            context: Application,
            debug: Boolean = false
        ) {
            // The base framework is initialized before the update setup, so the context and
            // logging are ready first.
            AGBase.init(context, debug)
            // 初始化升级信息
            initUpdate(context)

        }

        fun initSdk(
            context: Application,
            debug: Boolean = false
        ) {
            // The ad id setup is posted to the main looper. When initSdk is called on the main
            // thread, AGBase.initSdk and initNetWorkParams therefore finish before it runs.
            Handler(Looper.getMainLooper()).post(Runnable {
                AnguoAds.initChuanShanJiaId(debug)
            })
            AGBase.initSdk(context, debug)
            AnGuoParams.initNetWorkParams()
        }

        // 初始化更新
        private fun initUpdate(
            application: Application
        ) {
            // Debug mode is always on here, whatever debug was passed in. Checks are Wi-Fi only,
            // use GET, and are not automatic. Each check sends versionCode and the package name as
            // appKey. Failures are only logged.
            XUpdate.get()
                .debug(true)
                .isWifiOnly(true)
                .isGet(true)
                .isAutoMode(false)
                .param("versionCode", UpdateUtils.getVersionCode(application))
                .param("appKey", application.packageName)
                .setOnUpdateFailureListener {
                    AGLogger.e(TAG, "init: $it")
                }
                .supportSilentInstall(true)
                .setIUpdateHttpService(OKHttpUpdateHttpService())
                .init(application)
        }

        // Activity 回退
        fun onBackPressed(
            activity: Activity,
            onClickListener: View.OnClickListener? = null,
            isFinish: Boolean = false
        ) {
            // The params are refreshed first so the exit dialog reads the current channel and
            // service-version value.
            AnGuoParams.initNetWorkParams()
            AGDialogUtils.exitDialog(
                activity,
                AnGuoParams.netParamsByChannelAndServiceVersion,
                onClickListener,
                isFinish
            )
        }

        // 检查更新并申请权限
        fun onCreate(
            context: Activity,
            callback: PermissionCallback? = null
        ) {
            // For package com.norbelia.book, the URL becomes
            // APP_UPDATE_URL?market_type=android&package_name=com.norbelia.book.
            XUpdate.newBuild(context)
                .updateUrl(ApiConstant.APP_UPDATE_URL + "?market_type=android&package_name=" + context.packageName)
                .update()

            // The permission request starts straight after the update check is queued. The
            // callback may be null.
            AnguoAds.requstPermission(context, callback)
        }

        fun onCreateOptionsMenu(
            menu: Menu,
            toolbar: Toolbar? = null,
            isShowWeatherAction: Boolean = true,
            isShowAboutAction: Boolean = true
        ) {
            // One of six icons is picked at random on each call, so the ad icon can change
            // whenever the menu is rebuilt.
            val icon = listOf(
                R.mipmap.ad_box_1,
                R.mipmap.ad_box_2,
                R.mipmap.ad_box_3,
                R.mipmap.ad_box_4,
                R.mipmap.ad_box_5,
                R.mipmap.ad_box_6
            ).random()
            toolbar?.inflateMenu(R.menu.ag_empty)
            // The ad item is added hidden, with order 0. Only onPreparOptionMenu can make it
            // visible.
            menu.add(0, R.id.ag_menu_main_ad, 0, R.string.ad_box).apply {
                this.setIcon(icon)
                this.isVisible = false
                this.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            }
            if (isShowWeatherAction) {
                // Weather and about share order 1, so both come after the ad item and keep the
                // order in which they were added.
                menu.add(0, R.id.ag_menu_main_weather, 1, R.string.weather_location).apply {
                    this.setIcon(
                        listOf(
                            R.mipmap.weather_icon_1,
                            R.mipmap.weather_icon_2,
                            R.mipmap.weather_icon_3,
                            R.mipmap.weather_icon_4,
                            R.mipmap.weather_icon_5
                        ).random()
                    )
                    this.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
                }
            }
            if (isShowAboutAction) {
                menu.add(0, R.id.ag_menu_main_about, 1, R.string.about).apply {
                    this.setIcon(R.mipmap.about)
                    this.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
                }
            }
        }

        /**
         * Ids that do not match are ignored. Nothing is returned, so the caller decides whether
         * the selection counts as handled.
         */
        fun onOptionsItemSelected(item: MenuItem, activity: Activity) {
            when (item.itemId) {
                R.id.ag_menu_main_ad -> {
                    AnguoAds.loadExcitationFullAD(activity)
                }
                R.id.ag_menu_main_weather -> {
                    SettingUtils.openWeather(activity)
                }
                R.id.ag_menu_main_about -> {
                    SettingUtils.openAbout(activity)
                }
                else -> {
                }
            }

        }

        /**
         * Every item matching adMenuItemId is updated, not just the first. If the Quavomex app id
         * is not initialized the item is always hidden; otherwise visibility follows the channel
         * and service-version params. An empty menu changes nothing.
         */
        fun onPreparOptionMenu(menu: Menu, adMenuItemId: Int) {
            if (!ApiConstant.INIT_AD_APPID_QUAVOMEX) {
                AGLogger.e(TAG, "onPreparOptionMenu: 广告尚未初始化")
                menu.let {
                    if (it.size() > 0) {
                        for (index in 0 until it.size()) {
                            val item = it.getItem(index)
                            when (item.itemId) {
                                adMenuItemId -> {
                                    item.isVisible = false
                                }
                            }
                        }
                    }
                }
            } else {
                menu.let {
                    if (it.size() > 0) {
                        for (index in 0 until it.size()) {
                            val item = it.getItem(index)
                            when (item.itemId) {
                                adMenuItemId -> {
                                    // The value is read as it stands at this moment. Unlike
                                    // onBackPressed, this method does not refresh it.
                                    item.isVisible = AnGuoParams.netParamsByChannelAndServiceVersion
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
