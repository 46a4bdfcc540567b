/*
 * Adapts TTAdNative full-screen video. Load builds an AdSlot from placeId and orientation, keeps
 * the returned TTFullScreenVideoAd and reports the result to loadListener. Show makes this object
 * the interaction listener and plays the ad in the held Activity. Interaction callbacks pass one
 * to one to fullscreenVideoListener, and a video bar click counts as a click.
 */
package cn.net.dalralor.adsdk.ad.impls.aggregate.video.fullscreen;

import android.app.Activity;

import cn.net.dalralor.adsdk.ad.impls.aggregate.IAggrLoadListener;
import cn.net.dalralor.adsdk.library.utils.LogUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public class TTAggrFullscreenVideo extends BaseAggrFullscreenVideo implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    public TTAdNative ttAdNative; //头条广告
    public TTFullScreenVideoAd fullScreenVideoAd;

    public TTAggrFullscreenVideo(Activity activity, String placeId, int orientation, boolean volumeOn, IAggrFullscreenVideoListener fullscreenVideoListener, IAggrLoadListener loadListener) {
        super(activity, placeId, orientation, volumeOn, fullscreenVideoListener, loadListener);
        // One TTAdNative is made at construction and is reused by load.
        ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
    }

    @Override
    public void load() {
        // A cleared or finishing Activity is reported as ERROR_NOACTIVITY and no request is made.
        if (activityRef.get() == null || activityRef.get().isFinishing()) {
            loadListener._onAdNotLoaded(cn.net.dalralor.adsdk.ad.AdError.ERROR_NOACTIVITY);
        } else {
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(placeId)
                    .setSupportDeepLink(true)
                    .setOrientation(orientation)
                    .build();
            // No timeout is passed here. The cached callback is empty, so the ad is reported as
            // loaded as soon as it arrives.
            ttAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    LogUtils.e("NxAdSDK", "tt fullscreen load error " + code + " " + message);
                    // Any error code becomes ERROR_NOAD, with the code and message kept only in
                    // the log.
                    loadListener._onAdNotLoaded(cn.net.dalralor.adsdk.ad.AdError.ERROR_NOAD);
                }

                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                    // The ad is stored on the outer instance so show can use it later.
                    fullScreenVideoAd = ttFullScreenVideoAd;
                    loadListener._onAdLoaded();
                }

                @Override
                public void onFullScreenVideoCached() {
                }
            });
        }
    }

    @Override
    public void show() {
        // When the Activity reference has been cleared, show returns with no callback.
        if (activityRef.get() == null)
            return;
        if (fullScreenVideoAd == null) {
            // Show called before a successful load reports ERROR_NOAD.
            fullscreenVideoListener.onError(cn.net.dalralor.adsdk.ad.AdError.ERROR_NOAD);
            return;
        }
        // The listener is attached before showing so events from this display reach this object.
        fullScreenVideoAd.setFullScreenVideoAdInteractionListener(this);
        fullScreenVideoAd.showFullScreenVideoAd(activityRef.get());
    }

    @Override
    public void onAdClose() {
        fullscreenVideoListener.onAdClose();
    }

    @Override
    public void onAdShow() {
        fullscreenVideoListener.onAdShow();
    }

    @Override
    public void onAdVideoBarClick() {
        // A click on the video bar is what is forwarded as an ad click.
        fullscreenVideoListener.onAdClicked();
    }

    @Override
    public void onSkippedVideo() {
        fullscreenVideoListener.onSkippedVideo();
    }

    @Override
    public void onVideoComplete() {
        fullscreenVideoListener.onVideoComplete();
    }
}
