/*
 * Adapts the KS SDK's rewarded video ads to the aggregate reward interfaces. load sends the
 * request straight to the SDK and keeps the first returned ad in mRewardVideoAd before reporting
 * success to loadListener. show attaches this object as the interaction listener and plays the
 * stored ad in the current activity, so it expects a prior successful load. Playback, click and
 * dismiss callbacks from the SDK are forwarded to rewardVideoListener.
 */
package cn.net.dalralor.adsdk.ks.adapter.reward;

import android.app.Activity;

import cn.net.dalralor.adsdk.ad.AdError;
import cn.net.dalralor.adsdk.ad.impls.aggregate.IAggrLoadListener;
import cn.net.dalralor.adsdk.ad.impls.aggregate.video.reward.BaseAggrRewardVideo;
import cn.net.dalralor.adsdk.ad.impls.aggregate.video.reward.IAggrRewardVideoListener;
import cn.net.dalralor.adsdk.library.utils.LogUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;

import java.util.List;

public class KsAggrRewardVideo extends BaseAggrRewardVideo implements KsRewardVideoAd.RewardAdInteractionListener{

    public KsRewardVideoAd mRewardVideoAd;
    public final KsScene ksScene;

    public KsAggrRewardVideo(Activity activity, String posId, int orientation, boolean volumeOn,
                                  IAggrRewardVideoListener rewardVideoListener, IAggrLoadListener loadListener) {
        super(activity, posId, orientation, volumeOn, rewardVideoListener, loadListener);
        // posId must parse as a long, or the constructor throws NumberFormatException.
        ksScene = new KsScene.Builder(Long.parseLong(posId)).build();
    }

    @Override
    public void load() {
        KsAdSDK.getLoadManager().loadRewardVideoAd(ksScene,
            new KsLoadManager.RewardVideoAdListener() {
                @Override
                public void onError(int code, String msg) {
                    LogUtils.e("NxAdSDK", "ks reward video load error " + code + " "+ msg);
                    // Every SDK error code is reported as ERROR_NOAD; the details appear only in
                    // the log.
                    loadListener._onAdNotLoaded(AdError.ERROR_NOAD);
                }

                @Override
                public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
                    // Only the first ad is kept; an empty or null list is reported as ERROR_NOAD.
                    if (list != null && list.size() > 0) {
                        // Each successful load overwrites the stored ad; any ads after the first
                        // are dropped.
                        mRewardVideoAd = list.get(0);
                        loadListener._onAdLoaded();
                    } else {
                        loadListener._onAdNotLoaded(AdError.ERROR_NOAD);
                    }
                }
            }
        );
    }

    @Override
    public void show() {
        // mRewardVideoAd must already be set by onRewardVideoAdLoad, and the listener is attached
        // before showing so the start callback is not missed.
        mRewardVideoAd.setRewardAdInteractionListener(this);
        mRewardVideoAd.showRewardVideoAd(activityRef.get(), null);
    }

    @Override
    public void onVideoPlayStart() {
        // The impression is counted at playback start, as in the full-screen adapter.
        rewardVideoListener.onAdShow();
    }

    @Override
    public void onVideoPlayEnd() {
        rewardVideoListener.onVideoComplete();
    }

    @Override
    public void onVideoPlayError(int code, int extra) {
        LogUtils.e("NxAdSDK", "ks rewardvideo video error " + code + " "+ extra);
        // A playback error is reported through the reward listener as ERROR_VIDEO_ERR.
        rewardVideoListener.onError(AdError.ERROR_VIDEO_ERR);
    }

    @Override
    public void onAdClicked() {
        rewardVideoListener.onAdClicked();
    }

    @Override
    public void onPageDismiss() {
        // Dismissing the reward page is reported as onAdClose.
        rewardVideoListener.onAdClose();
    }

    @Override
    public void onRewardVerify() {

    }
}
