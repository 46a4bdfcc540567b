/*
 * Copies non-empty text to the system clipboard through a companion helper, so no instance is
 * needed; empty text returns without touching the clipboard.
 */
package com.norbelia.total.utils

import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils

/**
 * @description : 复制内容到剪贴板
 */
class CopyTextUitls {

    companion object {

        /**
         * 复制内容到剪贴板
         *
         * @param context
         * @param text
         */
        fun copyTextToBoard(context: Context, text: String) {
            if (TextUtils.isEmpty(text)) {
                return
            }
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Assigning text replaces the current clip with plain text.
            clipboard.text  = text
        }

    }

}
