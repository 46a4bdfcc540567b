/*
 * Adapts UnifiedInterstitialAD's full-screen mode. Load applies the video options and requests the
 * ad, and onADReceive or onNoAD then reports the result to loadListener. Show displays the ad in
 * the held Activity. Opening, clicks, closing, video completion and video errors reach
 * fullscreenVideoListener, and the other callbacks are empty. The media callbacks can only arrive
 * after show has registered this object as the media listener.
 */
package cn.net.dalralor.adsdk.ad.impls.aggregate.video.fullscreen;

import android.app.Activity;

import cn.net.dalralor.adsdk.ad.impls.aggregate.IAggrLoadListener;
import cn.net.dalralor.adsdk.library.utils.LogUtils;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

public class GDTAggrFullscreenVideo extends BaseAggrFullscreenVideo implements UnifiedInterstitialADListener, UnifiedInterstitialMediaListener {

    public UnifiedInterstitialAD gdtAd;

    public GDTAggrFullscreenVideo(Activity activity, String placeId, int orientation, boolean volumeOn, IAggrFullscreenVideoListener fullscreenVideoListener, IAggrLoadListener loadListener) {
        super(activity, placeId, orientation, volumeOn, fullscreenVideoListener, loadListener);
        // This object is the ad listener from construction; show later also makes it the media
        // listener.
        gdtAd = new UnifiedInterstitialAD(activity, placeId, this);
    }

    /**
     * Builds the options from volumeOn as it stands when load runs, so a changed flag takes effect
     * on the next load.
     */
    private void setVideoOption() {
        //自动播放策略
        VideoOption videoOption = new VideoOption.Builder()
                .setAutoPlayMuted(!volumeOn)//param-是否静音播放,true：静音播放,false：有声音播放
                .setAutoPlayPolicy(0)
                .build();
        // The options must be on the ad before loadFullScreenAD, which load ensures by calling
        // this first.
        gdtAd.setVideoOption(videoOption);

        //最大视频时长（秒）
        gdtAd.setMaxVideoDuration(60);

        //视频播放策略
        gdtAd.setVideoPlayPolicy(1);
    }

    @Override
    public void load() {
        // The options are applied before the fetch so that they cover this load.
        setVideoOption();
        gdtAd.loadFullScreenAD();
    }

    @Override
    public void onADExposure() {
    }

    @Override
    public void onADClicked() {
        fullscreenVideoListener.onAdClicked();
    }

    @Override
    public void onADLeftApplication() {
    }

    @Override
    public void onADOpened() {
        // Opening, not the empty exposure callback, reaches the listener as shown.
        fullscreenVideoListener.onAdShow();
    }

    @Override
    public void onADClosed() {
        fullscreenVideoListener.onAdClose();
    }

    @Override
    public void onADReceive() {
        // Receiving the ad counts as loaded; onVideoCached is not waited for.
        loadListener._onAdLoaded();
    }

    @Override
    public void onNoAD(AdError adError) {
        LogUtils.e("NxAdSDK", "gdt fullscreen load error " + adError.getErrorCode() + " " + adError.getErrorMsg());
        // Every load failure becomes ERROR_NOAD, and the library's code and message go only to the
        // log.
        loadListener._onAdNotLoaded(cn.net.dalralor.adsdk.ad.AdError.ERROR_NOAD);
    }

    @Override
    public void onVideoCached() {
    }

    @Override
    public void show() {
        // Without a live Activity, show returns silently and no error reaches the listener.
        if (activityRef.get() != null && !activityRef.get().isFinishing()) {
            // The media listener is set just before showing, so video callbacks from this display
            // reach this object.
            gdtAd.setMediaListener(this);
            gdtAd.showFullScreenAD(activityRef.get());
        }
    }

    @Override
    public void onVideoInit() {
    }

    @Override
    public void onVideoLoading() {
    }

    @Override
    public void onVideoReady(long videoDuration) {
    }

    @Override
    public void onVideoStart() {
    }

    @Override
    public void onVideoPause() {
    }

    @Override
    public void onVideoComplete() {
        fullscreenVideoListener.onVideoComplete();
    }

    @Override
    public void onVideoError(AdError adError) {
        LogUtils.e("NxAdSDK", "gdt fullscreen render error " + adError.getErrorCode() + " " + adError.getErrorMsg());
        // Playback failures go to the video listener as ERROR_VIDEO_ERR, not to loadListener.
        fullscreenVideoListener.onError(cn.net.dalralor.adsdk.ad.AdError.ERROR_VIDEO_ERR);
    }

    @Override
    public void onVideoPageOpen() {
    }

    @Override
    public void onVideoPageClose() {
    }
}
