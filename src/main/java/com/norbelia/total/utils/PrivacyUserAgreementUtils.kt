/*
 * Opens the privacy policy as a web page and the user agreement as a text screen, both through
 * SettingUtils. The policy path first checks the network, then picks its URL from
 * ApiConstant.APP_INFOS.
 */
package com.norbelia.total.utils

import android.app.Activity
import android.text.TextUtils
import com.norbelia.total.R
import com.norbelia.total.bean.AnguoAdParams
import com.norbelia.total.common.ApiConstant
import com.lxj.xpopup.XPopup

object PrivacyUserAgreementUtils {

    private const val TAG = "PrivacyUserAgreementUti"

    // useSystemWebView: true opens the plain H5 page, false the X5 one
    fun openPrivacyPolicy(context: Activity, useSystemWebView: Boolean = false) {
        // With no network, a confirm dialog is shown whose confirm action calls
        // NetworkUtil.GoSetting, and no page opens.
        if (!NetworkUtil.isNetWorkEnable(context)) {
            XPopup.Builder(context)
                .asConfirm(
                    context.getString(R.string.warning),
                    context.getString(R.string.net_err_check)
                ) {
                    NetworkUtil.GoSetting(context)
                }.show()
            return
        }
        var url: String? = ApiConstant.APP_INFOS?.policy_url
        // policy_url2 replaces policy_url only when it is non-empty and netParamsByAlias is
        // true; otherwise policy_url stays.
        if (!TextUtils.isEmpty(ApiConstant.APP_INFOS?.policy_url2)) {
            if (AnGuoParams.netParamsByAlias) url = ApiConstant.APP_INFOS?.policy_url2
        }
        // A null or empty URL, as when APP_INFOS is null, calls AnGuoParams.initNetWorkParams and
        // returns without opening a page.
        if (TextUtils.isEmpty(url)) {
            AnGuoParams.initNetWorkParams()
            return
        }
        if (useSystemWebView) {
            // The url!! here cannot throw, because the empty check above already returned on null.
            SettingUtils.openH5Acvitiy(context,
                url!!,
                context.resources.getString(R.string.privacy_policy))
        } else {
            SettingUtils.openX5H5Acvitiy(context,
                url!!,
                context.resources.getString(R.string.privacy_policy))
        }
    }

    fun openUserAgreement(context: Activity) {
        // The body is user_agreement_des with the app name from DeviceUtils filled into its format
        // placeholder.
        SettingUtils.openTextAcvitiy(context,
            context.resources.getString(R.string.user_agreement),
            String.format(context.resources.getString(R.string.user_agreement_des),
                DeviceUtils.getAppName(context)))
    }
}
