/*
 * Adapts the com.bytedance openadsdk native (non-template) feed ad to the aggregate feed flow.
 * load builds an AdSlot and asks TTAdNative for ads, and the result comes back through onError or
 * onFeedAdLoad. onFeedAdLoad wraps each TTFeedAd as an AggrFeedData whose FeedData carries the
 * text, image URLs, a layout type and the TTFeedAd itself. bindView must follow a successful load
 * because it reads that stored TTFeedAd back to register the caller's views. The SDK's show and
 * click callbacks then go to feedListener.
 */
package cn.net.dalralor.adsdk.ad.impls.aggregate.feed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import cn.net.dalralor.adsdk.ad.AdError;
import cn.net.dalralor.adsdk.ad.NxFeedAd;
import cn.net.dalralor.adsdk.library.utils.LogUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * 穿山甲生命周期：
 * 1. 在bindView里注册事件，成功绑定view
 */
public class TTAggrFeed extends BaseAggrFeed implements TTAdNative.FeedAdListener, TTNativeAd.AdInteractionListener {
    public TTAdNative ttAdNative;

    public TTAggrFeed(Activity activity, String placeId, IAggrFeedLoadListener loadListener, IAggrFeedListener feedListener, float width, float height) {
        super(activity, placeId, loadListener, feedListener, width, height);

        // One TTAdNative per instance, built from the constructor's activity and reused by every
        // load call.
        ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
    }

    @Override
    public void bindView(AggrFeedData feedData, ViewGroup adContainer, View nxAdView, ViewGroup customContainer, List<View> views) {
        // Clearing first leaves nxAdView as the container's only child, so binding the same
        // container again does not stack views.
        adContainer.removeAllViews();
        adContainer.addView(nxAdView);

        // getSourceAd holds the TTFeedAd set in onFeedAdLoad; a FeedData from another source would
        // fail this cast.
        TTFeedAd ttData = (TTFeedAd) feedData.getFeedData().getSourceAd();
        // The same list is passed as both the click views and the creative views, so a tap on any
        // of them arrives through onAdClicked or onAdCreativeClick. Both report a plain click.
        ttData.registerViewForInteraction(adContainer, views, views, this);
    }

    @Override
    public void show() {
        // tt not implement
    }

    @Override
    public void load() {
        if (activityRef.get() == null || activityRef.get().isFinishing()) {
            loadListener._onAdNotLoaded(AdError.ERROR_NOACTIVITY);
            return;
        }

        // 以640x320取
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(placeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(640, 320)
                .setAdCount(adCount)
                .build();
        // Results come back asynchronously to onError or onFeedAdLoad on this object, which is
        // passed as the listener.
        ttAdNative.loadFeedAd(adSlot, this);
    }

    @Override
    public void onError(int code, String message) {
        LogUtils.e("NxAdSDK", "tt native feed load error " + code + " " + message);
        // The SDK's code and message are only logged. The caller always gets ERROR_LOAD_ERR.
        loadListener._onAdNotLoaded(AdError.ERROR_LOAD_ERR);
    }

    @Override
    public void onFeedAdLoad(List<TTFeedAd> list) {
        // A null or empty list is reported as no ad rather than passed on as an empty result.
        if (list == null || list.size() == 0) {
            loadListener._onAdNotLoaded(AdError.ERROR_NOAD);
            return;
        }

        List<AggrFeedData> adDataList = new ArrayList<>();
        for (TTFeedAd ttFeedAd : list) {
            List<String> imgUrls = new ArrayList<>();
            // getImageList may return null, and then imgUrls stays an empty list, so FeedData
            // always receives a non-null list.
            if (ttFeedAd.getImageList() != null) {
                for (TTImage image : ttFeedAd.getImageList()) {
                    imgUrls.add(image.getImageUrl());
                }
            }
            FeedData<TTFeedAd> feedData = new FeedData<>(ttFeedAd.getTitle(), ttFeedAd.getDescription(), ttFeedAd.getSource(), imgUrls);
            // An image mode outside 2 to 5 matches no case, so setType is skipped and the type
            // stays whatever FeedData starts with. For example, a mode 4 ad with three images
            // yields three URLs and IMAGE_THREE_SMALL.
            switch (ttFeedAd.getImageMode()) {
                case 2: // 小图
                    feedData.setType(NxFeedAd.AdType.IMAGE_SINGLE_SMALL);
                    break;
                case 3: // 大图
                    feedData.setType(NxFeedAd.AdType.IMAGE_SINGLE_LARGE);
                    break;
                case 4: // 三图
                    feedData.setType(NxFeedAd.AdType.IMAGE_THREE_SMALL);
                    break;
                case 5: // 视频
                    feedData.setType(NxFeedAd.AdType.VIDEO);
                    break;
            }
            feedData.setSourceAd(ttFeedAd);
            adDataList.add(new AggrFeedData(feedData));
        }
        loadListener._onAdLoaded(adDataList);
    }

    @Override
    public void onAdShow(TTNativeAd ttNativeAd) {
        feedListener.onAdShow();
    }

    @Override
    public void onAdClicked(View view, TTNativeAd ttNativeAd) {
        feedListener.onAdClicked();
    }

    @Override
    public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
        feedListener.onAdClicked();
    }
}
