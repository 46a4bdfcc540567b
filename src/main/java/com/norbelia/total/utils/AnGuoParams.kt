package com.norbelia.total.utils

import com.norbelia.total.AGBase
import com.norbelia.total.ads.AnguoAds
import com.norbelia.total.bean.AnguoAdParams
import com.norbelia.total.common.ApiConstant
import com.norbelia.total.net.retrofit.usecase.AGApiUseCase
import com.tencent.mmkv.MMKV

/**
 * This app's network params from the server and the switches read from them; every switch is
 * false until the params arrive.
 */
object AnGuoParams {
    private const val TAG = "AnGuoParams"

    var netWorkParams: AnguoAdParams? = null

    /** Fetches the params again; each answer replaces the held ones. */
    fun initNetWorkParams() {
        // Errors are only logged, and the held params stay as they were.
        AGApiUseCase().getNetWorkParams(AGBase.mContext.packageName).subscribe({
            // Both holders get the same object, so they agree after each answer.
            ApiConstant.APP_INFOS = it
            netWorkParams = it
            // the ad SDK starts once the params are in, after the agreement (Anguo.initSdk); a
            // started SDK ignores the call
            if (MMKV.defaultMMKV().decodeBool("initFirst", false)) AnguoAds.initChuanShanJiaId(AGBase.mDebug)
        }, {
            AGLogger.e(TAG, "initNetWorkParams: ${it.message}")
        })
    }

    /**
     * Matches whole names after trimming: "ch1, ch2" holds "ch2" but not "ch".
     */
    private fun inList(list: String): Boolean = UmUtils.INSTANCE.umChannel in list.split(',').map { it.trim() }

    /** Ads are on unless this channel is closed in this app version. */
    val netParamsByChannelAndServiceVersion: Boolean
        get() {
            // Without params this reads false, so ads count as off until they arrive.
            val params = netWorkParams ?: return false
            // Both must hold: this channel is listed, and the version code equals close_ad_version
            // as a string. For example, "12" closes only version code 12.
            return !(inList(params.close_ad_channel) &&
                    params.close_ad_version == DeviceUtils.getVersionCode(AGBase.mContext).toString())
        }

    /** Use policy_url2 and help_url2. */
    val netParamsByAlias: Boolean
        get() = netWorkParams?.use_alias == "1"

    /** Downloads ask a second confirmation. */
    val netParamsBySecondConfirmation: Boolean
        get() = netWorkParams?.second_confirmation == "1"

    /** This channel shows the other-apps row. */
    val netParamsByChannel: Boolean
        get() = netWorkParams?.let { inList(it.other_app_channel) } ?: false
}
