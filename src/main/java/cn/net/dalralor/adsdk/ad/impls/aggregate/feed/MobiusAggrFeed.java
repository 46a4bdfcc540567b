/*
 * Adapts the NxAdFeed API from the mobius package to BaseAggrFeed. load builds a request from the
 * placement id, size and ad count. onAdLoaded turns each NxAdResponse into FeedData, picking a
 * layout from its image count. bindView attaches the stored response to the container. Load
 * outcomes go to loadListener, and clicks, exposures and errors go to feedListener.
 */
package cn.net.dalralor.adsdk.ad.impls.aggregate.feed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import cn.net.dalralor.adsdk.ad.AdError;
import cn.net.dalralor.adsdk.ad.NxFeedAd;
import cn.net.dalralor.mobius.ad.NxAdFeed;
import cn.net.dalralor.mobius.ad.NxAdFeedEventListener;
import cn.net.dalralor.mobius.ad.NxAdFeedListener;
import cn.net.dalralor.mobius.ad.NxAdResponse;

import java.util.ArrayList;
import java.util.List;

public class MobiusAggrFeed extends BaseAggrFeed implements NxAdFeedListener, NxAdFeedEventListener {

    public MobiusAggrFeed(Activity act, String placeId, IAggrFeedLoadListener loadListener, IAggrFeedListener feedListener, float w, float h) {
        super(act, placeId, loadListener, feedListener, w, h);
    }

    @Override
    public void bindView(AggrFeedData ad, ViewGroup adContainer, View clickView, ViewGroup mediaContainer, List<View> interceptClicks) {
        // Unlike the GDT adapter, this one reports a missing activity to feedListener as a render
        // error instead of returning silently.
        if (activityRef.get() == null || activityRef.get().isFinishing()) {
            feedListener.onError(AdError.ERROR_RENDER_ERR);
            return;
        }
        // adContainer is cleared first, so binding twice replaces the earlier views.
        adContainer.removeAllViews();
        adContainer.addView(clickView);
        // The cast relies on sourceAd being the NxAdResponse that onAdLoaded stored.
        NxAdFeed.bindView(activityRef.get(), adContainer, (NxAdResponse) ad.getFeedData().getSourceAd(),
                this);
    }

    @Override
    public void load() {
        if (activityRef.get() == null || activityRef.get().isFinishing()) {
            loadListener._onAdNotLoaded(AdError.ERROR_NOACTIVITY);
            return;
        }
        // Width and height are cut down to int, so 355.8 becomes 355.
        NxAdFeed ad = new NxAdFeed.Builder()
                .slotId(placeId)
                .width((int) width)
                .height((int) height)
                .adCount(adCount)
                .listener(this)
                .build();
        ad.loadAd(activityRef.get());
    }

    @Override
    public void onAdClicked() {
        feedListener.onAdClicked();
    }

    @Override
    public void onAdError(int errorCode, String msg) {
        // Every event error becomes ERROR_RENDER_ERR, and the code and message are dropped.
        feedListener.onError(AdError.ERROR_RENDER_ERR);
    }

    @Override
    public void show() {

    }

    @Override
    public void onAdExposure() {
        feedListener.onAdShow();
    }

    @Override
    public void onAdLoaded(List<NxAdResponse> list) {
        // A null or empty result is reported as ERROR_NOAD.
        if(list == null || list.size() == 0){
            loadListener._onAdNotLoaded(AdError.ERROR_NOAD);
            return;
        }

        List<AggrFeedData> adList = new ArrayList<>();
        for (NxAdResponse data : list) {
            FeedData feedData = new FeedData(data.getTitle(), data.getDesc(), data.getSource(),
                    data.getImages());
            // The image count picks the layout: three or more gives IMAGE_THREE_SMALL, one or two
            // gives IMAGE_SINGLE_LARGE, and zero leaves the type null. Example: two images give
            // IMAGE_SINGLE_LARGE.
            if(data.getImages().size() >= 3){//3张小图
                feedData.setType(NxFeedAd.AdType.IMAGE_THREE_SMALL);
            }else if(data.getImages().size() >= 1){//大图
                feedData.setType(NxFeedAd.AdType.IMAGE_SINGLE_LARGE);
            }
            feedData.setSourceAd(data);
            adList.add(new AggrFeedData(feedData));
        }

        loadListener._onAdLoaded(adList);
    }

    @Override
    public void onNoAd(int errorCode, String msg) {
        // Every no-fill callback becomes ERROR_NOAD, whatever errorCode says.
        loadListener._onAdNotLoaded(AdError.ERROR_NOAD);
    }
}
