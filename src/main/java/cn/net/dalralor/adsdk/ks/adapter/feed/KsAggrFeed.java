/*
 * Adapts the KS SDK's native (self-rendered) feed ads to the aggregate feed interfaces. load
 * checks the activity, then requests native ads with this object as the SDK listener, so results
 * arrive in onNativeAdLoad or onError. onNativeAdLoad wraps each KsNativeAd in a FeedData with its
 * description, image URLs and a type taken from the material type, keeps the ad itself as the
 * source ad, and passes the list to loadListener. bindView later casts that source ad back, mounts
 * its video view and registers the container for clicks and impressions, so it must only run on
 * data from a completed load.
 */
package cn.net.dalralor.adsdk.ks.adapter.feed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.net.dalralor.adsdk.ad.AdError;
import cn.net.dalralor.adsdk.ad.NxFeedAd;
import cn.net.dalralor.adsdk.ad.impls.aggregate.feed.AggrFeedData;
import cn.net.dalralor.adsdk.ad.impls.aggregate.feed.BaseAggrFeed;
import cn.net.dalralor.adsdk.ad.impls.aggregate.feed.FeedData;
import cn.net.dalralor.adsdk.ad.impls.aggregate.feed.IAggrFeedListener;
import cn.net.dalralor.adsdk.ad.impls.aggregate.feed.IAggrFeedLoadListener;
import cn.net.dalralor.adsdk.library.utils.LogUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;

import java.util.ArrayList;
import java.util.List;

public class KsAggrFeed extends BaseAggrFeed implements KsLoadManager.NativeAdListener {

    public KsScene ksScene;

    public KsAggrFeed(Activity activity, String posId, IAggrFeedLoadListener loadListener,
                            IAggrFeedListener feedListener, float expectedWidth, float expectedHeight) {
        super(activity, posId, loadListener, feedListener, expectedWidth, expectedHeight);

        // posId must be a decimal number, because Long.parseLong throws NumberFormatException
        // otherwise and construction fails; the scene is built once and reused by every load call.
        this.ksScene = new KsScene.Builder(Long.parseLong(posId)).build();
    }

    @Override
    public void bindView(AggrFeedData data, ViewGroup main, View preDraw, ViewGroup vendorContainer, List<View> clickableViewList) {
        // The sourceAd slot holds the KsNativeAd stored by onNativeAdLoad, so the cast holds only
        // for data this class produced.
        KsNativeAd ksNativeAd = ((KsNativeAd) data.getFeedData().getSourceAd());
        // Video plays with sound and starts on its own even on a mobile data connection.
        KsAdVideoPlayConfig videoPlayConfig = new KsAdVideoPlayConfig.Builder()
                .videoSoundEnable(true).dataFlowAutoStart(true).build();
        View videoView = ksNativeAd.getVideoView(activityRef.get(), videoPlayConfig);
        // The video view is attached only when it has no parent, since Android throws
        // IllegalStateException when a view that already has a parent is added; when getVideoView
        // returns null the vendor container keeps its old content, and a vendorContainer that is
        // not a FrameLayout fails the cast.
        if(videoView != null && videoView.getParent() == null) {
            ((FrameLayout) vendorContainer).removeAllViews();
            ((FrameLayout) vendorContainer).addView(videoView);
        }
        // Clearing main first means repeated binds to the same container do not stack views, and
        // it detaches preDraw if it was already in main, so re-adding it does not throw.
        main.removeAllViews();
        main.addView(preDraw);

        // main and the views in clickableViewList are handed to the SDK; click and show events
        // reach feedListener without the view or ad that raised them.
        ksNativeAd.registerViewForInteraction(main, clickableViewList, new KsNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                feedListener.onAdClicked();
            }
            @Override
            public void onAdShow(KsNativeAd ksNativeAd) {
                feedListener.onAdShow();
            }
        });
    }

    @Override
    public void load() {

        // With no live activity, ERROR_NOACTIVITY is reported and no SDK request is made.
        if (activityRef.get() == null || activityRef.get().isFinishing()) {
            loadListener._onAdNotLoaded(AdError.ERROR_NOACTIVITY);
            return;
        }
        KsAdSDK.getLoadManager().loadNativeAd(ksScene, KsAggrFeed.this);
    }

    @Override
    public void show() {

    }

    @Override
    public void onError(int code, String msg) {
        // Every SDK error code collapses into ERROR_LOAD_ERR; the code and message survive only in
        // this log line.
        LogUtils.e("NxAdSDK", "ks feed load error " + code + " "+ msg);
        loadListener._onAdNotLoaded(AdError.ERROR_LOAD_ERR);
    }

    @Override
    public void onNativeAdLoad(List<KsNativeAd> list) {

        // An empty or null result is reported as ERROR_NOAD, which callers can tell apart from
        // ERROR_LOAD_ERR.
        if(list == null || list.isEmpty()) {
            loadListener._onAdNotLoaded(AdError.ERROR_NOAD);
            return;
        }
        List<AggrFeedData> adDataList = new ArrayList<>();

            for (KsNativeAd element : list) {
                // Image URLs are collected in the order the SDK lists them, one list per ad.
                List<String> imgList = new ArrayList<>();

                List<KsImage> ksImageList = element.getImageList();
                for(KsImage ksImage : ksImageList) {
                    imgList.add(ksImage.getImageUrl());
                }
                // An empty string is passed as the first constructor argument and the ad
                // description as the second.
                FeedData feedData = new FeedData<>("", element.getAdDescription(), imgList);
                // Material type codes reported by the KS SDK; other codes leave the type unset
                switch (element.getMaterialType()) {
                    case 0:
                        feedData.setType(NxFeedAd.AdType.IMAGE_SINGLE_SMALL);
                        break;
                    case 1:
                        feedData.setType(NxFeedAd.AdType.VIDEO);
                        break;
                    case 2:
                        feedData.setType(NxFeedAd.AdType.IMAGE_SINGLE_LARGE);
                        break;
                    case 3:
                        feedData.setType(NxFeedAd.AdType.IMAGE_THREE_SMALL);
                        break;
                    default:
                        break;
                }
                // Storing the native ad here is what lets bindView cast getSourceAd back to
                // KsNativeAd.
                feedData.setSourceAd(element);
                // One entry per SDK ad in the SDK's order, so three loaded ads give three
                // AggrFeedData entries.
                adDataList.add(new AggrFeedData(feedData));
            }
        // 成功回调
        loadListener._onAdLoaded(adDataList);
    }
}
