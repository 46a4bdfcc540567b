/*
 * Base of the framework's screens, offering one modal loading dialog through showLoading and
 * dismissLoading; the dialog is dismissed when the activity is destroyed.
 */
package com.norbelia.total.activity.base

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import com.norbelia.total.databinding.LoadingDialogLayoutBinding

/**
 * Base of the framework's screens: a modal loading dialog.
 */
open class AGThemeActivity : AppCompatActivity() {
    private var loadingDialog: Dialog? = null

    fun showLoading() {
        // This check stops a second dialog from being stacked while one is already showing.
        if (loadingDialog?.isShowing == true) return
        val binding = LoadingDialogLayoutBinding.inflate(layoutInflater)
        loadingDialog = Dialog(this).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(binding.root)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Not cancelable, so back presses and outside taps leave it open; only dismissLoading
            // closes it.
            setCancelable(false)
            show()
        }
    }

    fun dismissLoading() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    override fun onDestroy() {
        // Dismissed before super.onDestroy so the dialog does not outlive the activity's window.
        dismissLoading()
        super.onDestroy()
    }
}
