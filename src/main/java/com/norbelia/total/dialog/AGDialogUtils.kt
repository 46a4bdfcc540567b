/*
 * Builds the app's exit dialog from the action layout and wires each row. Each row dismisses the
 * dialog and then moves elsewhere: OK ends the screen or app, about opens through SettingUtils,
 * share goes through ShareUtils, and ads come from AnguoAds.
 */
package com.norbelia.total.dialog

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.norbelia.total.AGBase
import com.norbelia.total.R
import com.norbelia.total.ads.AnguoAds
import com.norbelia.total.databinding.AnguoDialogActionBinding
import com.norbelia.total.utils.SettingUtils
import com.norbelia.total.utils.ShareUtils

object AGDialogUtils {

    /**
     * The exit dialog: OK runs the listener, or else ends the activity (isFinish) or the whole
     * app; about, share, an ad slot when showAd, and in debug the ad rows.
     */
    fun exitDialog(activity: Activity, showAd: Boolean, onClickListener: View.OnClickListener?, isFinish: Boolean) {
        val binding = AnguoDialogActionBinding.inflate(activity.layoutInflater)
        val dialog = AlertDialog.Builder(activity).setView(binding.root).create()
        binding.dialogText.setText(R.string.exit_tips)
        if (showAd) {
            // The native express ad goes into flAdcAd while the dialog is still being built.
            // Without showAd, that container keeps whatever the layout gives it.
            AnguoAds.showNativeExpressAd(activity, binding.flAdcAd)
        }
        binding.rlActionOk.setOnClickListener {
            // Each row dismisses first, so the dialog is gone before the activity finishes or
            // another screen opens.
            dialog.dismiss()
            when {
                // The listener wins over isFinish: when a listener is given, neither finish call
                // runs. finishAffinity ends this activity and the ones below it in the same task.
                onClickListener != null -> onClickListener.onClick(it)
                isFinish -> activity.finish()
                else -> activity.finishAffinity()
            }
        }
        binding.rlDaAbout.setOnClickListener {
            dialog.dismiss()
            SettingUtils.openAbout(activity)
        }
        binding.rlDaShare.setOnClickListener {
            dialog.dismiss()
            ShareUtils.shareMyApp(activity)
        }
        if (AGBase.mDebug) {
            binding.rlDaDevShowfull.visibility = View.VISIBLE
            binding.tvDaDevShowInsert.visibility = View.VISIBLE
            binding.rlDaDevShowfull.setOnClickListener { AnguoAds.loadExcitationFullAD(activity) }
            binding.tvDaDevShowInsert.setOnClickListener { AnguoAds.showNewInsertAd(activity) }
        }
        dialog.show()
    }
}
