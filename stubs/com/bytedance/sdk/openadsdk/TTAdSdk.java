/*
 * Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), a closed ad service. It has only the
 * members the app calls: init succeeds for a non-empty app id, and every ad is a plain placeholder.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        boolean ok = !TextUtils.isEmpty(config.appId);
        Placeholder.post(() -> {
            if (ok) callback.success();
            else callback.fail(4000, "app id is empty");
        });
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
