/*
 * Adapts the com.qq.e RewardVideoAD to the aggregate interfaces. The ad object is created in the
 * constructor with this adapter as its listener and the sound flag. load asks it to load, and
 * onADLoad reports success to the load listener. show plays only while the ad has not expired, and
 * playback callbacks are forwarded to the reward video listener. onError uses the ad's state to
 * decide whether a failure belongs to init, to load or to playback.
 */
package cn.net.dalralor.adsdk.ad.impls.aggregate.video.reward;

import android.app.Activity;
import android.os.SystemClock;

import cn.net.dalralor.adsdk.ad.impls.aggregate.IAggrLoadListener;
import cn.net.dalralor.adsdk.library.utils.LogUtils;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

/**
 * 腾讯聚合激励视频
 */
public class GDTAggrRewardVideo extends BaseAggrRewardVideo implements RewardVideoADListener {
    public RewardVideoAD rewardVideoAD;

    public GDTAggrRewardVideo(Activity activity, String placeId, int orientation, boolean volumeOn, IAggrRewardVideoListener rewardVideoListener, IAggrLoadListener loadListener) {
        super(activity, placeId, orientation, volumeOn, rewardVideoListener, loadListener);
        rewardVideoAD = new RewardVideoAD(activity, placeId, this, volumeOn);
    }

    @Override
    public void load() {
        rewardVideoAD.loadAD();
    }

    @Override
    public void show() {
        // Plays only while at least 1000 ms remain before the expire timestamp on the
        // elapsedRealtime clock; with expiry 50000 and now 49200, 49200 < 49000 is false, so
        // ERROR_AD_EXPIRED is sent instead. An expiry of 0 always fails this test.
        if (SystemClock.elapsedRealtime() < rewardVideoAD.getExpireTimestamp() - 1000) {
            rewardVideoAD.showAD();
        } else {
            rewardVideoListener.onError(cn.net.dalralor.adsdk.ad.AdError.ERROR_AD_EXPIRED);
        }
    }

    @Override
    public void onADLoad() {
        loadListener._onAdLoaded();
    }

    /**
     * Caching and exposure are not forwarded; the show event comes from onADShow.
     */
    @Override
    public void onVideoCached() {

    }

    @Override
    public void onADExpose() {

    }

    @Override
    public void onADShow() {
        rewardVideoListener.onAdShow();
    }

    @Override
    public void onADClick() {
        rewardVideoListener.onAdClicked();
    }

    @Override
    public void onVideoComplete() {
        rewardVideoListener.onVideoComplete();
    }

    @Override
    public void onADClose() {
        rewardVideoListener.onAdClose();
    }

    @Override
    public void onError(AdError adError) {
        // The field is still null only if the library calls back before the constructor's
        // assignment completes, so this is reported as an init failure.
        if (rewardVideoAD == null) {
            LogUtils.e("NxAdSDK", "gdt rewardvideo init error " + adError.getErrorCode() + " " + adError.getErrorMsg());
            loadListener._onAdNotLoaded(cn.net.dalralor.adsdk.ad.AdError.ERROR_INIT_ERR);
        } else if (rewardVideoAD.getExpireTimestamp() == 0) {
            LogUtils.e("NxAdSDK", "gdt rewardvideo load error " + adError.getErrorCode() + " " + adError.getErrorMsg());
            loadListener._onAdNotLoaded(cn.net.dalralor.adsdk.ad.AdError.ERROR_LOAD_ERR);
        } else {
            LogUtils.e("NxAdSDK", "gdt rewardvideo video error " + adError.getErrorCode() + " " + adError.getErrorMsg());
            rewardVideoListener.onError(cn.net.dalralor.adsdk.ad.AdError.ERROR_VIDEO_ERR);
        }
    }

    public void onReward() {

    }
}
