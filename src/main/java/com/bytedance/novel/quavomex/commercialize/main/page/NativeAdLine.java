/*
 * Wraps one native express ad as reader ad data and drives it through render, display and release.
 * renderAd attaches the shared interaction listener and a dislike callback, then starts rendering.
 * On success the listener stores the express view and its size. It then either notifies the owning
 * chapter ad line or shows the view in the stored container. The state number goes 0 before
 * rendering, 1 after render() is called, 2 on success, 3 on failure and 4 after release. Clicks,
 * shows and dislikes go to the superclass report methods.
 */
package com.bytedance.novel.quavomex.commercialize.main.page;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.novel.data.item.NovelChapterDetailInfo;
import com.bytedance.novel.quavomex.commercialize.main.DislikeCallback;
import com.bytedance.novel.proguard.Logger;
import com.bytedance.novel.proguard.BaseChapterAdLine;
import com.bytedance.novel.proguard.NovelAdData;
import com.bytedance.novel.proguard.ReaderClient;
import com.bytedance.novel.reader.view.NovelReaderView;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.lang.ref.WeakReference;

public final class NativeAdLine extends NovelAdData {
    private TTNativeExpressAd nativeAd;
    private final TTNativeExpressAd.ExpressAdInteractionListener expressListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
        @Override
        public void onAdClicked(View view, int type) {
            Logger.INSTANCE.info("NovelSdk.ad.NovelAdData", "onAdClicked " + type);
            NativeAdLine.this.reportClick();
        }

        @Override
        public void onAdShow(View view, int type) {
            Logger logger = Logger.INSTANCE;
            StringBuilder builder = new StringBuilder();
            NovelChapterDetailInfo chapterInfo = NativeAdLine.this.getChapterDetailInfo();
            logger.info("NovelSdk.ad.NovelAdData", builder.append(chapterInfo != null ? chapterInfo.getTitle() : null).append(",onAdShow ").append(type).toString());
            // The show time uses elapsedRealtime, a monotonic clock unaffected by wall-clock
            // changes, and is stored before the show is reported.
            setShowTime(SystemClock.elapsedRealtime());
            reportShow();
        }

        @Override
        public void onRenderFail(View view, String msg, int code) {
            Logger.INSTANCE.error("NovelSdk.ad.NovelAdData", "onRenderFail:code=" + code + ", msg=" + msg);
            setState(3);
        }

        @Override
        public void onRenderSuccess(View view, float width, float height) {
            Logger.INSTANCE.info("NovelSdk.ad.NovelAdData", "onRenderSuccess " + width + "," + height + "，" + NativeAdLine.this.getDescription());
            NativeAdLine adData = NativeAdLine.this;
            TTNativeExpressAd ad = adData.nativeAd;
            // The view comes from the express ad itself; a null nativeAd leaves the ad view null.
            adData.setAdView(ad != null ? ad.getExpressAdView() : null);
            NativeAdLine.this.setWidth(width);
            NativeAdLine.this.setHeight(height);
            NativeAdLine.this.setState(2);
            // With an owning ad line, placement is left to it. Without one, the view goes straight
            // into the container if one is set. If neither exists, nothing is shown yet.
            BaseChapterAdLine adLine = NativeAdLine.this.getAdLine();
            if (adLine != null) {
                adLine.onAdRendered();
            } else {
                ViewGroup contentView = NativeAdLine.this.getContainer();
                if (contentView != null) {
                    NativeAdLine.this.showIn(contentView);
                }
            }
        }
    };

    public NativeAdLine(TTNativeExpressAd ad, String type, ReaderClient client) {
        super(type, client);
        this.nativeAd = ad;
    }

    @Override
    public void renderAd(Activity activity, final ReaderClient client) {
        // Only an ad in state 0 is rendered; in any other state the call only logs, so repeated
        // calls do not render again.
        if (getState() == 0) {
            // Both callbacks are registered before render() so that any callback raised by
            // rendering finds them set.
            this.nativeAd.setExpressInteractionListener(this.expressListener);
            this.nativeAd.setDislikeCallback(activity, new DislikeCallback() {
                @Override
                public void onSelected(int position, String value) {
                    super.onSelected(position, value);
                    Logger.INSTANCE.info("NovelSdk.ad.NovelAdData", "dislike onSelected " + position + "  " + value + " ----> " + NativeAdLine.this.getType());
                    // The ad is marked disliked first and the current page is redrawn afterwards.
                    // The reader view is held through a weak reference, so a null client or a
                    // cleared reference skips the refresh.
                    NativeAdLine.this.setDisliked(true);
                    ReaderClient readerClient = client;
                    WeakReference<NovelReaderView> weakReference;
                    NovelReaderView novelReaderView;
                    if (readerClient != null && (weakReference = readerClient.getReaderViewRef()) != null) {
                        novelReaderView = weakReference.get();
                    } else {
                        novelReaderView = null;
                    }
                    if (novelReaderView != null) {
                        novelReaderView.refreshCurrentPage();
                    }
                    // The dislike is reported after the refresh, with the SDK's position and value
                    // passed through unchanged.
                    NativeAdLine.this.reportDislike(position, value);
                }
            });
            Logger.INSTANCE.info("NovelSdk.ad.NovelAdData", "render start");
            this.nativeAd.render();
            setState(1);
            return;
        }
        Logger.INSTANCE.info("NovelSdk.ad.NovelAdData", "ignore preDraw because state=" + getState());
    }

    @Override
    public boolean isVertical() {
        int imageMode = this.nativeAd.getImageMode();
        // Only image modes 15 and 16 count as vertical.
        if (imageMode == 15 || imageMode == 16) {
            return true;
        }
        return false;
    }

    @Override
    public String getMaterialType() {
        int imageMode = this.nativeAd.getImageMode();
        // Modes 5 and 15 count as video. So mode 15 is both vertical and video, mode 16 is a
        // vertical image and mode 5 is a non-vertical video.
        if (imageMode == 5 || imageMode == 15) {
            return "video";
        }
        return "image";
    }

    @Override
    public void release() {
        Logger logger = Logger.INSTANCE;
        StringBuilder builder = new StringBuilder().append("release ");
        NovelChapterDetailInfo chapterInfo = getChapterDetailInfo();
        // The log prints null as the title when no chapter info is attached.
        logger.info("NovelSdk.ad.NovelAdData", builder.append(chapterInfo != null ? chapterInfo.getTitle() : null).append(" ad ").append(getState()).toString());
        // The SDK ad is destroyed and the state set to 4 whatever the previous state was.
        this.nativeAd.destroy();
        setState(4);
    }
}
