/*
 * Shows a short toast centred on the screen, using a custom layout inflated from the activity.
 */
package com.norbelia.total.view

import android.app.Activity
import android.view.Gravity
import android.widget.Toast
import com.norbelia.total.databinding.ToastTipsLayoutBinding

/**
 * A centred tip on toast_tips_layout.
 */
object TipsToast {
    fun showTips(activity: Activity, message: String) {
        val binding = ToastTipsLayoutBinding.inflate(activity.layoutInflater)
        binding.tipsMsg.text = message
        // The toast is made on the application context, while its view comes from the activity's
        // inflater.
        val toast = Toast(activity.applicationContext)
        toast.view = binding.root
        toast.duration = Toast.LENGTH_SHORT
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }
}
