/*
 * Wraps a com.baidu.mobads RewardVideoAd for the aggregate reward-video contract. The adapter
 * passes itself as the SDK listener at construction. load starts the download, and success reaches
 * loadListener only from onVideoDownloadSuccess. Playback events (show, click, completion, close)
 * go to rewardVideoListener. show depends on a prior successful load because it checks isReady.
 */
package cn.net.dalralor.adsdk.baidu.adapter.reward;

import android.app.Activity;

import cn.net.dalralor.adsdk.ad.AdError;
import cn.net.dalralor.adsdk.ad.impls.aggregate.IAggrLoadListener;
import cn.net.dalralor.adsdk.ad.impls.aggregate.video.reward.BaseAggrRewardVideo;
import cn.net.dalralor.adsdk.ad.impls.aggregate.video.reward.IAggrRewardVideoListener;
import cn.net.dalralor.adsdk.library.utils.LogUtils;

import com.baidu.mobads.rewardvideo.RewardVideoAd;

public class BdAggrRewardVideo extends BaseAggrRewardVideo implements RewardVideoAd.RewardVideoAdListener {
    public RewardVideoAd mRewardVideoAd;

    public BdAggrRewardVideo(Activity activity, String adId, int orientation, boolean volumeOn, IAggrRewardVideoListener
            rewardVideoListener, IAggrLoadListener loadListener) {
        super(activity, adId, orientation, volumeOn, rewardVideoListener, loadListener);
        // orientation and volumeOn go only to the base class. The SDK object receives the
        // activity, the id, this listener and a fixed true.
        mRewardVideoAd = new RewardVideoAd(activity, adId, this, true);
    }

    @Override
    public void load() {
        // The activity is checked at load here, while the interstitial adapter checks it at show.
        if (activityRef.get() == null || activityRef.get().isFinishing()) {
            loadListener._onAdNotLoaded(AdError.ERROR_NOACTIVITY);
            return;
        }
        mRewardVideoAd.load();
    }

    @Override
    public void show() {
        // A null activity or an ad that is not yet ready makes show a silent no-op. A finishing
        // activity is not checked here.
        if (activityRef.get() == null || !mRewardVideoAd.isReady()) {
            return;
        }
        mRewardVideoAd.show();
    }

    @Override
    public void onVideoDownloadSuccess() {
        loadListener._onAdLoaded();
    }

    @Override
    public void onVideoDownloadFailed() {
        // A download failure fails the load, since success is reported only on download.
        loadListener._onAdNotLoaded(AdError.ERROR_VIDEO_ERR);
    }

    @Override
    public void playCompletion() {
        rewardVideoListener.onVideoComplete();
    }

    @Override
    public void onAdShow() {
        rewardVideoListener.onAdShow();
    }

    @Override
    public void onAdClick() {
        rewardVideoListener.onAdClicked();
    }

    @Override
    public void onAdClose(float playScale) {
        // playScale is dropped, so the close is forwarded however much of the video played.
        rewardVideoListener.onAdClose();
    }

    @Override
    public void onAdFailed(String reason) {
        LogUtils.e("NxAdSDK", "bd reward video load error " + reason);
        // This reports ERROR_NOAD, which differs from the ERROR_VIDEO_ERR used for a download
        // failure, so callers can tell the two apart. The reason text is only logged.
        loadListener._onAdNotLoaded(AdError.ERROR_NOAD);
    }
}
