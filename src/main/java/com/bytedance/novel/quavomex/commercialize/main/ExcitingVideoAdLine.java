/*
 * Plays a rewarded video for a chapter and turns its callbacks into reporting, reward bookkeeping
 * and a closing toast. The constructor binds the ExcitingAdService as ad state and builds one
 * listener that every showRewardVideo call reuses. The onRewardVerify callbacks store the reward
 * flag and any error, and onAdClose later reports them. onAdClose then picks its toast by whether
 * ad-free reading is active. When rewarded is set, endRecord on show and start on close bracket
 * the video.
 */
package com.bytedance.novel.quavomex.commercialize.main;

import android.app.Activity;
import android.content.Context;

import com.bytedance.novel.ad.NovelExcitingAd;
import com.bytedance.novel.data.item.NovelChapterDetailInfo;
import com.bytedance.novel.data.timer.ReadingDurationTimer;
import com.bytedance.novel.proguard.Logger;
import com.bytedance.novel.proguard.ClientUtils;
import com.bytedance.novel.proguard.BaseExcitingAd;
import com.bytedance.novel.proguard.ExcitingAdState;
import com.bytedance.novel.proguard.ExcitingAdService;
import com.bytedance.novel.proguard.ToastHelper;
import com.bytedance.novel.proguard.ReaderHost;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.dragon.reader.lib.ReaderClientWrapper;

public final class ExcitingVideoAdLine extends BaseExcitingAd {
    // When set, the reading duration timer is paused while the video plays
    private boolean rewarded;
    private TTRewardVideoAd.RewardAdInteractionListener rewardListener;

    public ExcitingVideoAdLine(ReaderClientWrapper clientWrapper, NovelChapterDetailInfo chapter, NovelExcitingAd excitingAd, int chapterIndex) {
        super(clientWrapper, chapter, excitingAd, chapterIndex);
        // A chapter index of -1 turns the timer handling off; for example, index 3 gives true and
        // -1 gives false.
        rewarded = chapterIndex != -1;
        setAdState(getClient().getService(ExcitingAdService.class));
        rewardListener = new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                Logger.INSTANCE.info(getTag(), "onAdShow");
                reportAdShow();
                if (ExcitingVideoAdLine.this.rewarded) {
                    ReadingDurationTimer.INSTANCE.endRecord();
                }
            }

            @Override
            public void onAdVideoBarClick() {
                Logger.INSTANCE.info(getTag(), "onAdVideoBarClick");
            }

            // The three-argument variant records only the verified flag and leaves the stored
            // error code and message as they were.
            public final void onRewardVerify(boolean verified, int code, String msg) {
                Logger.INSTANCE.info(getTag(), "onRewardVerify3 " + verified);
                setRewardVerified(verified);
            }

            @Override
            public void onAdClose() {
                Logger.INSTANCE.info(getTag(), "onAdClose");
                reportAdClose(isRewardVerified(), getErrorCode(), getErrorMsg());
                ExcitingAdState adState = getAdState();
                String toastMsg;
                // When ad-free reading is active, getFreeDuration() supplies the minute count in
                // the success text; in any other case the failure text is shown.
                if (adState.isAdFreeActive()) {
                    toastMsg = "已开启" + getExcitingAd().getFreeDuration() + "分钟无广告畅读";
                } else {
                    toastMsg = "未看完视频，免广告失败";
                }
                ToastHelper toastHelper = ToastHelper.INSTANCE;
                Context context = getClient().getContext();
                toastHelper.show(context, toastMsg);
                if (ExcitingVideoAdLine.this.rewarded) {
                    ReadingDurationTimer.INSTANCE.start();
                }
            }

            @Override
            public void onSkippedVideo() {
                Logger.INSTANCE.info(getTag(), "onSkippedVideo");
            }

            @Override
            public void onVideoComplete() {
                Logger.INSTANCE.info(getTag(), "onVideoComplete");
            }

            @Override
            public void onVideoError() {
                Logger.INSTANCE.info(getTag(), "onVideoError");
                // A playback failure goes to onAdError with code -2 and the message "video error".
                onAdError(-2, "video error");
            }

            @Override
            public void onRewardVerify(boolean verified, int code, String msg, int errorCode, String errorMsg) {
                Logger.INSTANCE.info(getTag(), "onRewardVerify " + verified + ",error=" + errorCode + ",msg=" + errorMsg);
                setRewardVerified(verified);
                setErrorCode(errorCode);
                setErrorMsg(errorMsg);
            }
        };
    }

    @Override
    public void showRewardVideo() {
        ReaderHost readerHost = ClientUtils.getHost(getClient());
        Activity activity;
        // The show sequence runs only when both the host and its activity exist; otherwise the
        // method only logs.
        if (!(readerHost == null || (activity = readerHost.getActivity()) == null)) {
            beforeShowVideo();
            // The service is fetched from the client again here rather than read from the ad state
            // set in the constructor.
            ExcitingAdService adService = getClient().getService(ExcitingAdService.class);
            // beforeShowVideo, the show call, afterShowVideo and finishShowVideo run in this order
            // within this method, not when the video closes.
            adService.showRewardVideo(activity, rewardListener);
            afterShowVideo();
            finishShowVideo();
        } else {
            Logger.INSTANCE.error(getTag(), "click exciting video error:activity is null");
        }
    }
}
