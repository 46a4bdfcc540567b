// Stand-in for the closed novel-reader SDK (Bytedance): the channel page's error view; a click retries.
package com.bytedance.novel.proguard;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class ErrorView extends FrameLayout {

    public interface RetryCallback {
        void onRetry();
    }

    private RetryCallback retryCallback;

    public ErrorView(Context context) {
        super(context);
        TextView message = new TextView(context);
        message.setText("加载失败，点击重试");
        addView(message, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(v -> {
            if (retryCallback != null) {
                retryCallback.onRetry();
            }
        });
    }

    public void setRetryCallBack(RetryCallback callback) {
        this.retryCallback = callback;
    }
}
