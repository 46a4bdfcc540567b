/* Stand-in for Pangle's TTRewardVideoAd (see TTAdSdk): a full-screen placeholder that can be closed. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTRewardVideoAd {
    TTRewardVideoAd() {
    }

    public void showRewardVideoAd(Activity activity) {
        Placeholder.showFullScreen(activity);
    }
}
