package com.norbelia.total.activity

import android.app.Activity
import com.lxj.xpopup.interfaces.OnConfirmListener

/** Confirm of the feedback-sent dialog: closes the feedback screen. */
internal class FeedBackConfirmListener(private val runnable: FeedBackResultRunnable) : OnConfirmListener {
    override fun onConfirm() {
        (runnable.callback.view.context as? Activity)?.finish()
    }
}
