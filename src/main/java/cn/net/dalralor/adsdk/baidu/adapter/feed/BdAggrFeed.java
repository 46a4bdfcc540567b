/*
 * Loads Baidu native feed ads and turns each NativeResponse into an AggrFeedData for the aggregate
 * feed layer, keeping the response as the source ad. load() checks the activity and asks the
 * BaiduNativeManager for feed ads, with this object as listener. onNativeLoad or onLoadFail then
 * reports to the load listener. Later, bindView pulls the stored NativeResponse back out to attach
 * the caller's view and route exposure and clicks to the feed listener.
 */
package cn.net.dalralor.adsdk.baidu.adapter.feed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import cn.net.dalralor.adsdk.ad.AdError;
import cn.net.dalralor.adsdk.ad.NxFeedAd;
import cn.net.dalralor.adsdk.ad.impls.aggregate.feed.AggrFeedData;
import cn.net.dalralor.adsdk.ad.impls.aggregate.feed.BaseAggrFeed;
import cn.net.dalralor.adsdk.ad.impls.aggregate.feed.FeedData;
import cn.net.dalralor.adsdk.ad.impls.aggregate.feed.IAggrFeedListener;
import cn.net.dalralor.adsdk.ad.impls.aggregate.feed.IAggrFeedLoadListener;
import cn.net.dalralor.adsdk.library.utils.LogUtils;

import com.baidu.mobad.feeds.BaiduNativeManager;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;

import java.util.ArrayList;
import java.util.List;

public class BdAggrFeed extends BaseAggrFeed implements BaiduNativeManager.NativeLoadListener {

    public BaiduNativeManager mBaiduNativeManager;

    public BdAggrFeed(Activity activity, String unitId, IAggrFeedLoadListener adLoadListener, IAggrFeedListener adFeedListener, float width, float height) {
        super(activity, unitId, adLoadListener, adFeedListener, width, height);
        mBaiduNativeManager = new BaiduNativeManager(activity, unitId);
    }

    @Override
    public void load() {
        if (activityRef.get() == null || activityRef.get().isFinishing()) {
            loadListener._onAdNotLoaded(AdError.ERROR_NOACTIVITY);
            return;
        }
        mBaiduNativeManager.loadFeedAd(null, this);
    }

    @Override
    public void show() {

    }

    @Override
    public void onNativeLoad(List<NativeResponse> nativeResponses) {
        // A null or empty response list is treated as no fill.
        if (null == nativeResponses || nativeResponses.isEmpty()) {
            loadListener._onAdNotLoaded(AdError.ERROR_NOAD);
            return;
        }
        List<AggrFeedData> feedDataList = new ArrayList<>();

        for (NativeResponse response : nativeResponses) {
            List<String> images = new ArrayList<>();
            // A non-null multi-picture list is used as it is; otherwise the single image URL is
            // used, so a response without a multi-picture list always yields exactly one entry.
            if (null != response.getMultiPicUrls()) {
                images.addAll(response.getMultiPicUrls());
            } else {
                images.add(response.getImageUrl());
            }
            FeedData feedData = new FeedData(response.getTitle(), response.getDesc(), images);

            // More than two images selects the three-small layout: three URLs give
            // IMAGE_THREE_SMALL, while one or two give IMAGE_SINGLE_LARGE.
            feedData.setType(images.size() > 2
                    ? NxFeedAd.AdType.IMAGE_THREE_SMALL
                    : NxFeedAd.AdType.IMAGE_SINGLE_LARGE);
            // bindView casts this source ad back to NativeResponse, so it must stay the SDK
            // object.
            feedData.setSourceAd(response);
            feedDataList.add(new AggrFeedData(feedData));
        }
        loadListener._onAdLoaded(feedDataList);
    }

    @Override
    public void onNativeFail(NativeErrorCode nativeErrorCode) {
        LogUtils.e("NxAdSDK", "bd feed native error " + nativeErrorCode.name());
    }

    @Override
    public void bindView(AggrFeedData feedData, ViewGroup adContainer, View adView, ViewGroup container, List<View> clickViews) {
        // Expects feedData to come from onNativeLoad; a source ad of any other type fails this
        // cast.
        NativeResponse response = (NativeResponse) feedData.getFeedData().getSourceAd();
        adContainer.removeAllViews();
        adContainer.addView(adView);
        // Clicks anywhere on the container are forwarded to the SDK's click handling.
        adContainer.setOnClickListener(v -> response.handleClick(adContainer));
        // Registering the container lets the SDK report exposure and clicks, which are relayed to
        // the feed listener.
        response.registerViewForInteraction(adContainer, new NativeResponse.AdInteractionListener() {

            @Override
            public void onADStatusChanged() {

            }

            @Override
            public void onAdUnionClick() {
            }

            @Override
            public void onADExposed() {
                feedListener.onAdShow();
            }

            @Override
            public void onAdClick() {
                feedListener.onAdClicked();
            }
        });
    }

    @Override
    public void onLoadFail(String s, String reason) {
        // Load failures are reported as ERROR_LOAD_ERR, which is distinct from the ERROR_NOAD used
        // for an empty result.
        LogUtils.e("NxAdSDK", "bd feed load error " + s + " " + reason);
        loadListener._onAdNotLoaded(AdError.ERROR_LOAD_ERR);
    }

    @Override
    public void onLpClosed() {

    }

    @Override
    public void onVideoDownloadSuccess() {

    }

    @Override
    public void onVideoDownloadFailed() {

    }
}
