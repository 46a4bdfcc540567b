/*
 * Chapter ad line that hands chapter ad loading, page-change notices and the show check to the
 * ExcitingAdService, and plays its rewarded video. Every method fetches the service from the
 * client at call time rather than keeping it. showExcitingVideo builds a new listener for each
 * call. That listener's onRewardVerify callbacks store the reward flag and any error, which
 * onAdClose reports before choosing the toast by whether ad-free reading is active. No reading
 * timer is touched, and only beforeShowVideo and afterShowVideo bracket the show call.
 */
package com.bytedance.novel.quavomex.commercialize.main.page;

import android.app.Activity;
import android.content.Context;

import com.bytedance.novel.ad.NovelExcitingAd;
import com.bytedance.novel.ad.NovelPageAd;
import com.bytedance.novel.data.item.NovelChapterDetailInfo;
import com.bytedance.novel.proguard.Logger;
import com.bytedance.novel.proguard.ClientUtils;
import com.bytedance.novel.proguard.BaseChapterAdLine;
import com.bytedance.novel.proguard.ExcitingAdService;
import com.bytedance.novel.proguard.ToastHelper;
import com.bytedance.novel.proguard.ReaderHost;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.dragon.reader.lib.ReaderClientWrapper;

public class PageExcitingAdLine extends BaseChapterAdLine {
    public PageExcitingAdLine(ReaderClientWrapper client, NovelPageAd pageAd, NovelExcitingAd ad, NovelChapterDetailInfo chapterDetailInfo, int chapterIndex) {
        super(client, pageAd, ad, chapterDetailInfo, chapterIndex);
    }

    @Override
    public void loadChapterAd(String chapterId, int chapterOffset) {
        // The chapter id and offset are passed through unchanged; loading itself happens in the
        // service.
        getClient().getService(ExcitingAdService.class).loadChapterAd(chapterId, chapterOffset);
    }

    @Override
    public void notifyPageChanged(int pageType) {
        getClient().getService(ExcitingAdService.class).notifyPageChanged(pageType);
    }

    @Override
    public boolean canShowAd() {
        // The chapter's item id and this line's chapter index are passed on. The chapter detail
        // info must be non-null here or the call throws a NullPointerException.
        return getClient().getService(ExcitingAdService.class).canShowAd(getChapterDetailInfo().getItemId(), getChapterIndex());
    }

    @Override
    public void showExcitingVideo() {
        Activity activity;
        ReaderHost readerHost = ClientUtils.getHost(getClient());
        // Without a host or its activity the method logs and returns before beforeShowVideo, so no
        // show state is set up.
        if (readerHost == null || (activity = readerHost.getActivity()) == null) {
            Logger.INSTANCE.error("NovelSdk.ad.BaseChapterAdLine", "click exciting video error:activity is null");
            return;
        }
        beforeShowVideo();
        // A new listener is created for every show, so no callback state carries over between
        // videos.
        getClient().getService(ExcitingAdService.class).showRewardVideo(activity, new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                Logger.INSTANCE.info("NovelSdk.ad.BaseChapterAdLine", "onAdShow");
                reportAdShow();
            }

            @Override
            public void onAdVideoBarClick() {
                Logger.INSTANCE.info("NovelSdk.ad.BaseChapterAdLine", "onAdVideoBarClick");
            }

            // The three-argument variant keeps only the verified flag; the stored error fields
            // stay as they were.
            public final void onRewardVerify(boolean verified, int code, String msg) {
                Logger.INSTANCE.info("NovelSdk.ad.BaseChapterAdLine", "onRewardVerify3 " + verified);
                setRewardVerified(verified);
            }

            @Override
            public void onAdClose() {
                Logger.INSTANCE.info("NovelSdk.ad.BaseChapterAdLine", "onAdClose");
                reportAdClose(isRewardVerified(), getErrorCode(), getErrorMsg());
                String toastMsg;
                // The ad-free state is read from the service at close time, when the toast is
                // built.
                if (getClient().getService(ExcitingAdService.class).isAdFreeActive()) {
                    StringBuilder builder = new StringBuilder().append("已开启");
                    NovelExcitingAd excitingAd = getExcitingAd();
                    // A null exciting ad puts the word null where the minute count would be in the
                    // success text.
                    toastMsg = builder.append(excitingAd != null ? Integer.valueOf(excitingAd.getFreeDuration()) : null).append("分钟无广告畅读").toString();
                } else {
                    toastMsg = "未看完视频，免广告失败";
                }
                ToastHelper toastHelper = ToastHelper.INSTANCE;
                Context context = getClient().getContext();
                toastHelper.show(context, toastMsg);
            }

            @Override
            public void onSkippedVideo() {
                Logger.INSTANCE.info("NovelSdk.ad.BaseChapterAdLine", "onSkippedVideo");
            }

            @Override
            public void onVideoComplete() {
                Logger.INSTANCE.info("NovelSdk.ad.BaseChapterAdLine", "onVideoComplete");
            }

            @Override
            public void onVideoError() {
                Logger.INSTANCE.info("NovelSdk.ad.BaseChapterAdLine", "onVideoError");
                // A playback failure goes to onAdError with code -2 and the message "video error".
                onAdError(-2, "video error");
            }

            @Override
            public void onRewardVerify(boolean verified, int code, String msg, int errorCode, String errorMsg) {
                Logger.INSTANCE.info("NovelSdk.ad.BaseChapterAdLine", "onRewardVerify5 " + verified + ",error=" + errorCode + ",msg=" + errorMsg);
                // The five-argument variant stores the flag, error code and message that onAdClose
                // passes to reportAdClose.
                setRewardVerified(verified);
                setErrorCode(errorCode);
                setErrorMsg(errorMsg);
            }
        });
        // Called as soon as showRewardVideo returns, not when the video closes.
        afterShowVideo();
    }
}
