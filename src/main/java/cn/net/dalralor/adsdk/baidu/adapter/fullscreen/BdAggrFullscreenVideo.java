/*
 * Wraps a Baidu FullScreenVideoAd for the aggregate fullscreen video layer. The constructor
 * creates the ad with this object as its listener. load() checks the activity and starts loading,
 * and readiness is reported only when the video download succeeds. show() plays the ad, and show,
 * click, completion, skip and close events are relayed to the fullscreen video listener.
 */
package cn.net.dalralor.adsdk.baidu.adapter.fullscreen;

import android.app.Activity;

import cn.net.dalralor.adsdk.ad.AdError;
import cn.net.dalralor.adsdk.ad.impls.aggregate.IAggrLoadListener;
import cn.net.dalralor.adsdk.ad.impls.aggregate.video.fullscreen.BaseAggrFullscreenVideo;
import cn.net.dalralor.adsdk.ad.impls.aggregate.video.fullscreen.IAggrFullscreenVideoListener;
import cn.net.dalralor.adsdk.library.utils.LogUtils;

import com.baidu.mobads.rewardvideo.FullScreenVideoAd;

public class BdAggrFullscreenVideo extends BaseAggrFullscreenVideo implements FullScreenVideoAd.FullScreenVideoAdListener {

    public FullScreenVideoAd mFullScreenVideoAd;

    public BdAggrFullscreenVideo(Activity activity, String adUnitId, int orientation, boolean volumeOn, IAggrFullscreenVideoListener fullscreenVideoListener, IAggrLoadListener loadListener) {

        super(activity, adUnitId, orientation, volumeOn, fullscreenVideoListener, loadListener);
        mFullScreenVideoAd = new FullScreenVideoAd(activity, adUnitId, this, true);
    }

    @Override
    public void load() {
        // Without a live activity, nothing is requested and ERROR_NOACTIVITY is reported.
        if (activityRef.get() == null || activityRef.get().isFinishing()) {
            loadListener._onAdNotLoaded(AdError.ERROR_NOACTIVITY);
            return;
        }
        mFullScreenVideoAd.load();
    }

    @Override
    public void show() {
        mFullScreenVideoAd.show();
    }

    @Override
    public void onAdShow() {
        fullscreenVideoListener.onAdShow();
    }

    @Override
    public void onAdClick() {
        fullscreenVideoListener.onAdClicked();
    }

    @Override
    public void onAdClose(float playScale) {
        // The play-scale value is dropped; the close is reported without playback progress.
        fullscreenVideoListener.onAdClose();
    }

    @Override
    public void onAdFailed(String reason) {
        LogUtils.e("NxAdSDK", "bd fullscreen load error " + reason);
        // Ad failures map to ERROR_NOAD, while a failed video download maps to ERROR_VIDEO_ERR.
        loadListener._onAdNotLoaded(AdError.ERROR_NOAD);
    }

    @Override
    public void onVideoDownloadSuccess() {
        // Success is signalled after the video download rather than on the ad response, so the
        // video is on hand before show().
        loadListener._onAdLoaded();
    }

    @Override
    public void playCompletion() {
        fullscreenVideoListener.onVideoComplete();
    }

    @Override
    public void onVideoDownloadFailed() {
        loadListener._onAdNotLoaded(AdError.ERROR_VIDEO_ERR);
    }

    @Override
    public void onAdSkip(float playScale) {
        fullscreenVideoListener.onSkippedVideo();

    }
}
