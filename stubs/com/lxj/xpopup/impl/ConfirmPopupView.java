/*
 * Stand-in for XPopup's ConfirmPopupView (com.lxj.xpopup.impl): a modal dialog with a title, a
 * text, a confirm button and, unless isHideCancel, a cancel button, shown over AlertDialog.
 */
package com.lxj.xpopup.impl;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ConfirmPopupView {
    public boolean isHideCancel;
    private final Context context;
    private final CharSequence title, content, cancelText, confirmText;
    private final OnConfirmListener confirmListener;
    private final OnCancelListener cancelListener;
    private final boolean dismissOnBackPressed, dismissOnTouchOutside;

    public ConfirmPopupView(Context context, CharSequence title, CharSequence content, CharSequence cancelText,
                            CharSequence confirmText, OnConfirmListener confirmListener,
                            OnCancelListener cancelListener, boolean dismissOnBackPressed,
                            boolean dismissOnTouchOutside) {
        this.context = context;
        this.title = title;
        this.content = content;
        this.cancelText = TextUtils.isEmpty(cancelText) ? "取消" : cancelText;
        this.confirmText = TextUtils.isEmpty(confirmText) ? "确定" : confirmText;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        this.dismissOnBackPressed = dismissOnBackPressed;
        this.dismissOnTouchOutside = dismissOnTouchOutside;
    }

    public ConfirmPopupView show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setCancelable(dismissOnBackPressed)
                .setPositiveButton(confirmText, (d, w) -> {
                    if (confirmListener != null) confirmListener.onConfirm();
                });
        if (!isHideCancel) {
            builder.setNegativeButton(cancelText, (d, w) -> {
                if (cancelListener != null) cancelListener.onCancel();
            });
        }
        AlertDialog dialog = builder.create();
        // Android's Dialog turns cancelable back on when touch-outside is true, so back then
        // dismisses too; XPopup keeps both flags apart.
        dialog.setCanceledOnTouchOutside(dismissOnTouchOutside);
        dialog.show();
        return this;
    }
}
