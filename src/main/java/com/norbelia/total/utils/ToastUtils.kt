/*
 * Each show goes through one main-Looper Handler, so callers on worker threads never touch views.
 * Each toast inflates its own layout against the application context kept by TipsUtils, which must
 * be initialised before any call.
 */
package com.norbelia.total.utils

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.widget.Toast
import androidx.annotation.StringRes
import com.norbelia.total.databinding.ToastLayoutBinding

/**
 * Toasts on toast_layout with the TipsUtils context; callable from any thread.
 */
object ToastUtils {
    private val main = Handler(Looper.getMainLooper())

    /**
     * The resource string is resolved on the calling thread, before the post.
     */
    fun showShort(@StringRes resId: Int) = show(TipsUtils.app.getString(resId), Toast.LENGTH_SHORT)

    fun showShort(message: String?) = show(message, Toast.LENGTH_SHORT)

    fun showLong(@StringRes resId: Int) = show(TipsUtils.app.getString(resId), Toast.LENGTH_LONG)

    fun showLong(message: String?) = show(message, Toast.LENGTH_LONG)

    private fun show(message: String?, duration: Int) {
        main.post {
            val app = TipsUtils.app
            val binding = ToastLayoutBinding.inflate(LayoutInflater.from(app))
            // A null message shows an empty toast.
            binding.toastText.text = message
            val toast = Toast(app)
            toast.view = binding.root
            toast.duration = duration
            toast.show()
        }
    }
}
