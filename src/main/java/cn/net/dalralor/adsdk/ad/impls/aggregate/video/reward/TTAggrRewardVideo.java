/*
 * Adapts the com.bytedance.sdk.openadsdk reward video to the aggregate interfaces. The constructor
 * gets a TTAdNative from the SDK's ad manager. load builds an AdSlot and requests an ad, storing
 * the returned TTRewardVideoAd and notifying the load listener. show attaches this adapter as the
 * ad's interaction listener and plays it on the activity, and those interaction callbacks are then
 * forwarded to the reward video listener.
 */
package cn.net.dalralor.adsdk.ad.impls.aggregate.video.reward;

import android.app.Activity;

import cn.net.dalralor.adsdk.ad.AdError;
import cn.net.dalralor.adsdk.ad.impls.aggregate.IAggrLoadListener;
import cn.net.dalralor.adsdk.library.utils.LogUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * 头条聚合激励视频
 */
public class TTAggrRewardVideo extends BaseAggrRewardVideo implements TTRewardVideoAd.RewardAdInteractionListener {
    public TTRewardVideoAd rewardVideoAd;
    public TTAdNative ttAdNative;

    public TTAggrRewardVideo(Activity activity, String placeId, int orientation, boolean volumeOn, IAggrRewardVideoListener rewardVideoListener, IAggrLoadListener loadListener) {
        super(activity, placeId, orientation, volumeOn, rewardVideoListener, loadListener);
        ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
    }

    @Override
    public void load() {
        // Re-checked here because the load is posted to the UI thread and the activity may finish
        // after request checked it.
        if (activityRef.get() == null || activityRef.get().isFinishing()) {
            loadListener._onAdNotLoaded(AdError.ERROR_NOACTIVITY);
            return;
        }
        // The placement id is used as the slot code id, with deep links allowed and the stored
        // orientation.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(placeId)
                .setSupportDeepLink(true)
                .setOrientation(orientation)
                .build();
        ttAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.e("NxAdSDK", "tt rewardvideo load error " + code + " " + message);
                // Every load error code reaches the load listener as ERROR_NOAD; code and message
                // appear only in the log.
                loadListener._onAdNotLoaded(AdError.ERROR_NOAD);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // Stored before notifying, so a show called after the load notice finds the ad.
                rewardVideoAd = ad;
                loadListener._onAdLoaded();
            }

            @Override
            public void onRewardVideoCached() {

            }
        });
    }

    @Override
    public void show() {
        // With no activity or no loaded ad, show does nothing and no error is sent.
        if (activityRef.get() != null && rewardVideoAd != null) {
            // Attached at show time, so playback callbacks for this ad arrive at this adapter.
            rewardVideoAd.setRewardAdInteractionListener(this);
            rewardVideoAd.showRewardVideoAd(activityRef.get());
        }
    }

    @Override
    public void onAdShow() {
        rewardVideoListener.onAdShow();
    }

    @Override
    public void onAdVideoBarClick() {
        // A click on the video bar is reported as an ad click.
        rewardVideoListener.onAdClicked();
    }

    @Override
    public void onAdClose() {
        rewardVideoListener.onAdClose();
    }

    @Override
    public void onVideoComplete() {
        rewardVideoListener.onVideoComplete();
    }

    @Override
    public void onVideoError() {
        // Any playback failure becomes ERROR_VIDEO_ERR.
        rewardVideoListener.onError(AdError.ERROR_VIDEO_ERR);
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {

    }

    @Override
    public void onSkippedVideo() {
        rewardVideoListener.onSkippedVideo();
    }
}
