/*
 * Chapter-level ad line that offers a reward video from inside the reader page. Chapter and page
 * changes are forwarded to RewardVideoService, and canShow asks the same service using the
 * chapter's item id and this line's ad index. playExcitingVideo needs a host Activity, calls
 * prepareShow, builds a new listener for each play, asks the service to show it, then reports the
 * show. The listener stores reward verification and error details, hands them to onAdClose when
 * the video closes, and picks a toast from the service's ad-free status.
 */
package com.bytedance.novel.quavomex.commercialize.oppo.page;

import android.app.Activity;

import com.bykv.vk.openvk.TTRdVideoObject;
import com.bytedance.novel.ad.NovelExcitingAd;
import com.bytedance.novel.ad.NovelPageAd;
import com.bytedance.novel.data.item.NovelChapterDetailInfo;
import com.bytedance.novel.proguard.BaseChapterAdLine;
import com.bytedance.novel.proguard.ClientUtils;
import com.bytedance.novel.proguard.Logger;
import com.bytedance.novel.proguard.ReaderHost;
import com.bytedance.novel.proguard.RewardVideoService;
import com.bytedance.novel.proguard.ToastHelper;
import com.dragon.reader.lib.BaseReaderClient;

/**
 * Unlike OppoExcitingAd, this line never touches ReadingDurationTimer and reports no click when
 * playing.
 */
public class OppoPageExcitingAd extends BaseChapterAdLine {
    public OppoPageExcitingAd(BaseReaderClient client,
                                 NovelPageAd pageAd,
                                 NovelExcitingAd chapterAd,
                                 NovelChapterDetailInfo chapterDetailInfo,
                                 int adIndex) {
        super(client, pageAd, chapterAd, chapterDetailInfo, adIndex);
    }

    @Override
    public void notifyChapterChanged(String chapterId, int chapterIndex) {
        // Each notification looks the service up fresh from the client instead of caching it.
        RewardVideoService excitingAdService = getClient().getService(RewardVideoService.class);
        excitingAdService.onChapterChange(chapterId, chapterIndex);
    }

    @Override
    public void notifyPageChanged(int pageIndex) {
        RewardVideoService excitingAdService = getClient().getService(RewardVideoService.class);
        excitingAdService.onPageChange(pageIndex);
    }

    @Override
    public boolean canShow() {
        RewardVideoService excitingAdService = getClient().getService(RewardVideoService.class);
        // The decision rests entirely with the service; this line supplies only the chapter's item
        // id and its own ad index.
        return excitingAdService.canShowAd(getChapterDetailInfo().getItemId(), getAdIndex());
    }

    @Override
    public void playExcitingVideo() {
        ReaderHost readerActivity = ClientUtils.getReaderHost(getClient());
        Activity activity = (readerActivity != null ? readerActivity.getActivity() : null);
        if (activity == null) {
            // With no Activity the method returns before prepareShow, so nothing is shown or
            // reported.
            Logger.INSTANCE.error("NovelSdk.ad.BaseChapterAdLine", "click exciting video error:activity is null");
            return;
        }

        prepareShow();
        RewardVideoService excitingAdService = getClient().getService(RewardVideoService.class);

        // A fresh listener is built on every call, yet all its callbacks still write to this ad
        // line's shared reward and error fields.
        TTRdVideoObject.RdVrInteractionListener rewardListener = new TTRdVideoObject.RdVrInteractionListener() {
            // The three-argument variant records only the flag; the error code and message keep
            // any earlier values.
            public final void onRdVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                Logger.INSTANCE.info("NovelSdk.ad.BaseChapterAdLine", "onRewardVerify3 " + rewardVerify);
                setRewardVerified(rewardVerify);
            }

            @Override
            public void onRdVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                Logger.INSTANCE.info("NovelSdk.ad.BaseChapterAdLine", "onRewardVerify5 " + rewardVerify + ",error=" + errorCode + ",msg=" + errorMsg);
                // Stored rather than acted on, so onClose can read them back; later verify calls
                // overwrite them.
                setRewardVerified(rewardVerify);
                setErrorCode(errorCode);
                setErrorMsg(errorMsg);
            }

            @Override
            public void onShow() {
                Logger.INSTANCE.info("NovelSdk.ad.BaseChapterAdLine", "onAdShow");
                // Only forwards to the parent; unlike the chapter exciting ad, no timer is paused
                // here.
                onAdShow();
            }

            /*点击跳过*/
            @Override
            public void onSkippedVideo() {
                Logger.INSTANCE.info("NovelSdk.ad.BaseChapterAdLine", "onSkippedVideo");
            }

            @Override
            public void onVideoBarClick() {
                Logger.INSTANCE.info("NovelSdk.ad.BaseChapterAdLine", "onAdVideoBarClick");
            }

            /*关闭回调*/
            @Override
            public void onClose() {
                Logger.INSTANCE.info("NovelSdk.ad.BaseChapterAdLine", "onAdClose");
                // onAdClose gets the values the verify callbacks stored before the close.
                onAdClose(isRewardVerified(), getErrorCode(), getErrorMsg());
                // The toast follows the service's ad-free status at close time, not the verify
                // flag.
                if (getClient().getService(RewardVideoService.class).isAdFreeActive()) {
                    NovelExcitingAd ad = getExcitingAd();
                    // getExcitingAd is null-checked here before its free duration is read.
                    ToastHelper.INSTANCE.showToast(getClient().getContext(), "已开启" + (ad != null ? Integer.valueOf(ad.getFreeDuration()) : null) + "分钟无广告畅读");
                } else {
                    ToastHelper.INSTANCE.showToast(getClient().getContext(), "未看完视频，免广告失败");
                }
            }

            @Override
            public void onVideoComplete() {
                Logger.INSTANCE.info("NovelSdk.ad.BaseChapterAdLine", "onVideoComplete");
            }

            @Override
            public void onVideoError() {
                Logger.INSTANCE.info("NovelSdk.ad.BaseChapterAdLine", "onVideoError");
                // Errors reach the parent as code -2 with a fixed message.
                notifyError(-2, "video error");
            }
        };

        excitingAdService.showRewardVideo(activity, rewardListener);
        // The show is reported right after the service is asked to show, without waiting for
        // onShow.
        reportShow();
    }
}
