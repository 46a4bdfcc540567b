/*
 * Adapts the TTAdNative splash to the aggregate splash contract in two steps. Load requests an ad
 * and keeps the returned TTSplashAd in ttSplashAd. Show puts that ad's view into adContainer and
 * attaches an interaction listener. Both steps first require a live Activity that is not
 * finishing. Load results reach adListener from the loadSplashAd callback, while clicks, shows,
 * skips and time-overs reach splashListener only after show has attached its listener.
 */
package cn.net.dalralor.adsdk.ad.impls.aggregate.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import cn.net.dalralor.adsdk.ad.AdError;
import cn.net.dalralor.adsdk.ad.impls.aggregate.IAggrLoadListener;
import cn.net.dalralor.adsdk.library.utils.LogUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;

public class TTAggrSplash extends BaseAggrSplash {

    public TTAdNative ttAdNative;//头条广告
    public TTSplashAd ttSplashAd;

    public TTAggrSplash(Activity activity, ViewGroup adContainer, String placeId, IAggrLoadListener adListener, IAggrSplashListener splashListener, int timeout, View skipView) {
        super(activity, adContainer, placeId, adListener, splashListener, timeout, skipView);
        // One TTAdNative is made from the Activity at construction and is reused by every load
        // call.
        ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
    }

    @Override
    public void load() {
        if (activityRef.get() == null || activityRef.get().isFinishing()) {
            adListener._onAdNotLoaded(AdError.ERROR_NOACTIVITY);
        } else {
            // A container not yet measured reports 0, so a size of 1080 by 1920 is requested
            // instead. A container already laid out at 720x1280 asks for 720 by 1280.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(placeId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(adContainer.getWidth() == 0 ? 1080 : adContainer.getWidth(), adContainer.getHeight() == 0 ? 1920 : adContainer.getHeight())
                    .build();
            // The inherited timeout is passed to loadSplashAd as its last argument.
            ttAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
                @Override
                public void onError(int code, String message) {
                    LogUtils.e("NxAdSDK", "tt splash load error " + code + " " + message);
                    // Every load error becomes ERROR_LOAD_ERR for adListener; the SDK's code and
                    // message reach only the log.
                    adListener._onAdNotLoaded(AdError.ERROR_LOAD_ERR);
                }

                @Override
                public void onTimeout() {
                    adListener._onAdNotLoaded(AdError.ERROR_TIMEOUT);
                }

                @Override
                public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                    // The qualified this is needed because a plain this here would mean the
                    // anonymous listener. Storing the ad is what lets show find it later.
                    TTAggrSplash.this.ttSplashAd = ttSplashAd;
                    adListener._onAdLoaded();
                }
            }, timeout);
        }
    }

    @Override
    public void show() {
        if (activityRef.get() == null || activityRef.get().isFinishing()) {
            splashListener.onError(AdError.ERROR_NOACTIVITY);
        } else {
            // Show called before a successful load, or after a failed one, stops here with
            // ERROR_NOAD.
            if (ttSplashAd == null) {
                splashListener.onError(AdError.ERROR_NOAD);
                return;
            }
            final View view = ttSplashAd.getSplashView();
            if (adContainer != null) {
                // Clearing first leaves the splash view as the container's only child.
                adContainer.removeAllViews();
                adContainer.addView(view);
                if (skipView != null) {
                    // With a caller-supplied skipView, the SDK's own countdown is switched off.
                    ttSplashAd.setNotAllowSdkCountdown();
                }
            }
            // This listener is attached even when adContainer is null and no view was added. Skip
            // and time over both become onAdClosed, and the view and type arguments are ignored.
            ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    splashListener.onAdClicked();
                }

                @Override
                public void onAdShow(View view, int type) {
                    splashListener.onAdShow();
                }

                @Override
                public void onAdSkip() {
                    splashListener.onAdClosed();
                }

                @Override
                public void onAdTimeOver() {
                    splashListener.onAdClosed();
                }
            });
        }
    }
}
