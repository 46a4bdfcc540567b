/*
 * Plays a full-screen reward video for a chapter's exciting ad and turns the SDK's callbacks into
 * state on the BaseExcitingAd parent. The constructor fetches RewardVideoService, stores it as the
 * ad state, and builds one listener that every play call reuses. play needs a reader Activity,
 * then prepares, hands the listener to the service and reports both click and show. The listener
 * records reward verification, error code and message as they arrive, and onClose passes them to
 * onAdClose and toasts the outcome. When the adIndex flag is set, onShow ends the reading-duration
 * record and onClose restarts the timer.
 */
package com.bytedance.novel.quavomex.commercialize.oppo;

import android.app.Activity;

import com.bykv.vk.openvk.TTRdVideoObject;
import com.bytedance.novel.ad.NovelExcitingAd;
import com.bytedance.novel.data.item.NovelChapterDetailInfo;
import com.bytedance.novel.data.timer.ReadingDurationTimer;
import com.bytedance.novel.proguard.BaseExcitingAd;
import com.bytedance.novel.proguard.ClientUtils;
import com.bytedance.novel.proguard.ExcitingAdState;
import com.bytedance.novel.proguard.Logger;
import com.bytedance.novel.proguard.ReaderHost;
import com.bytedance.novel.proguard.RewardVideoService;
import com.bytedance.novel.proguard.ToastHelper;
import com.dragon.reader.lib.BaseReaderClient;

/**
 * 激励视频广告
 */
public final class OppoExcitingAd extends BaseExcitingAd {
    /**
     * Built once in the constructor, so repeated play calls share it and its callbacks all write
     * to this instance.
     */
    private TTRdVideoObject.RdVrInteractionListener rewardListener;
    private boolean rewarded;

    public OppoExcitingAd(BaseReaderClient clientWrapper, NovelChapterDetailInfo chapter,
                         NovelExcitingAd excitingAd, int adIndex) {
        super(clientWrapper, chapter, excitingAd, adIndex);
        
        // True for every adIndex other than -1; only then do show and close touch
        // ReadingDurationTimer.
        rewarded = adIndex != -1;
        RewardVideoService excitingAdService = getClient().getService(RewardVideoService.class);
        setAdState(excitingAdService);
        rewardListener = new TTRdVideoObject.RdVrInteractionListener() {
            // The three-argument verify variant records only the flag, leaving the error code and
            // message as they were.
            public final void onRdVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                setRewardVerified(rewardVerify);
            }

            @Override
            public void onVideoComplete() {
                Logger.INSTANCE.info(getTag(), "onVideoComplete");
            }

            @Override
            public void onVideoError() {
                Logger.INSTANCE.info(getTag(), "onVideoError");
                // Failures reach the parent as code -2 with a fixed message.
                notifyError(-2, "video error");
            }

            @Override
            public void onRdVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                Logger.INSTANCE.info(getTag(), "onRewardVerify " + rewardVerify + ",error=" + errorCode + ",msg=" + errorMsg);
                // Stored rather than acted on: onClose reads them back, and each later verify call
                // overwrites the earlier values.
                setRewardVerified(rewardVerify);
                setErrorCode(errorCode);
                setErrorMsg(errorMsg);
            }

            @Override
            public void onSkippedVideo() {
                Logger.INSTANCE.info(getTag(), "onSkippedVideo");
            }

            @Override
            public void onShow() {
                Logger.INSTANCE.info(getTag(), "onAdShow");
                onAdShow();
                if (rewarded) {
                    ReadingDurationTimer.INSTANCE.endRecord();
                }
            }

            @Override
            public void onVideoBarClick() {
                Logger.INSTANCE.info(getTag(), "onAdVideoBarClick");
            }

            /*关闭回调*/
            @Override
            public void onClose() {
                Logger.INSTANCE.info(getTag(), "onAdClose");
                // onAdClose receives whatever the verify callbacks stored before the close.
                onAdClose(isRewardVerified(), getErrorCode(), getErrorMsg());
                ExcitingAdState adState = getAdState();
                // The toast follows the ad state's ad-free status at close time, not the verify
                // flag directly.
                if (adState.isAdFreeActive()) {
                    ToastHelper.INSTANCE.showToast(getClient().getContext(), "已开启" + getExcitingAd().getFreeDuration() + "分钟无广告畅读");
                } else {
                    ToastHelper.INSTANCE.showToast(getClient().getContext(), "未看完视频，免广告失败");
                }
                // Pairs with endRecord in onShow, so the timer resumes only for ads that paused
                // it.
                if (rewarded) {
                    ReadingDurationTimer.INSTANCE.start();
                }
            }
        };
    }

    @Override
    public void play() {
        // Without a host Activity the method logs and returns before prepareShow, so nothing is
        // shown or reported.
        ReaderHost readerActivity = ClientUtils.getReaderHost(getClient());
        Activity activity = (readerActivity != null ? readerActivity.getActivity() : null);
        if (activity == null) {
            Logger.INSTANCE.error(getTag(), "click exciting video error:activity is null");
            return;
        }

        prepareShow();
        RewardVideoService excitingAdService = getClient().getService(RewardVideoService.class);
        // The service is fetched again from the client here rather than taken from getAdState.
        excitingAdService.showRewardVideo(activity, rewardListener);
        // Click and show are both reported as soon as the service is asked to show, without
        // waiting for onShow.
        reportClick();
        reportShow();
    }
}
