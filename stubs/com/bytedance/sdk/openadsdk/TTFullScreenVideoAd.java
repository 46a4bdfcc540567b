/* Stand-in for Pangle's TTFullScreenVideoAd (see TTAdSdk): a full-screen placeholder that can be closed. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTFullScreenVideoAd {
    TTFullScreenVideoAd() {
    }

    public void showFullScreenVideoAd(Activity activity) {
        Placeholder.showFullScreen(activity);
    }
}
