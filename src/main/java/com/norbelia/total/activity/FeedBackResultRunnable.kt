/*
 * Runnable that finishes a feedback request: it re-enables the button held by the
 * FeedBackJsonCallback and reports the result. On success it shows an XPopup confirm dialog titled
 * feedback_success with the message as its body and no cancel button. On failure it shows the
 * message as a short toast.
 */
package com.norbelia.total.activity

import com.norbelia.total.R
import com.norbelia.total.utils.ToastUtils
import com.lxj.xpopup.XPopup

internal class FeedBackResultRunnable(argCallBack: FeedBackJsonCallback, argStatus: Boolean, argMessage: String) : Runnable {
    val callback: FeedBackJsonCallback
    private val message: String
    private val status: Boolean
    override fun run() {
        callback.view.isEnabled = true
        callback.view.setClickable(true)
        if (status) {
            val popupView = XPopup.Builder(callback.view.getContext())
                .asConfirm(
                    callback.view.getContext().getString(R.string.feedback_success),
                    message, FeedBackConfirmListener(this)
                )
            popupView.isHideCancel = true
            popupView.show()
            //设置隐藏取消按键
        } else {
            ToastUtils.showShort(message)
        }
    }

    init {
        callback = argCallBack
        status = argStatus
        message = argMessage
    }
}
