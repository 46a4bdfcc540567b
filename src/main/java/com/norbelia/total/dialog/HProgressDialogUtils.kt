/*
 * Keeps a single horizontal ProgressDialog in a companion field, so callers can show it, feed it
 * percentages and cancel it without holding a reference.
 */
package com.norbelia.total.dialog

import android.app.ProgressDialog
import android.content.Context

/**
 * One horizontal progress dialog (0 to 100) at a time.
 */
class HProgressDialogUtils {
    companion object {
        private var dialog: ProgressDialog? = null

        fun showHorizontalProgressDialog(context: Context, message: String, cancelable: Boolean) {
            // Any earlier dialog is dismissed first, so only the newest one is held.
            cancel()
            dialog = ProgressDialog(context).apply {
                setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
                setMessage(message)
                setCancelable(cancelable)
                max = 100
                show()
            }
        }

        fun setProgress(progress: Int) {
            // Does nothing when no dialog is held. Values use the 0 to 100 scale set by max.
            dialog?.progress = progress
        }

        fun cancel() {
            dialog?.dismiss()
            dialog = null
        }
    }
}
