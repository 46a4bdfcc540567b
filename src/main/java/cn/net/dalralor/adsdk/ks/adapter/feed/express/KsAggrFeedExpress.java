/*
 * Adapts the KS SDK's template (config) feed ads to the aggregate express feed interfaces. load
 * checks the activity, then requests config feed ads through an anonymous listener. For each
 * loaded ad, bindAdListener makes this object its interaction listener and reports the ad's
 * ready-made view to feedExpressListener.onRenderSuccess, and only after the loop is loadListener
 * told the load succeeded. Because one instance listens to every ad, clicks and shows from
 * different ads of the same load reach feedExpressListener indistinguishably.
 */
package cn.net.dalralor.adsdk.ks.adapter.feed.express;

import android.app.Activity;

import cn.net.dalralor.adsdk.ad.AdError;
import cn.net.dalralor.adsdk.ad.impls.aggregate.feed.express.AggrFeedExpressData;
import cn.net.dalralor.adsdk.ad.impls.aggregate.feed.express.BaseAggrFeedExpress;
import cn.net.dalralor.adsdk.ad.impls.aggregate.feed.express.IAggrFeedExpressListener;
import cn.net.dalralor.adsdk.ad.impls.aggregate.feed.express.IAggrFeedExpressLoadListener;
import cn.net.dalralor.adsdk.library.utils.LogUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.util.ArrayList;
import java.util.List;

public class KsAggrFeedExpress extends BaseAggrFeedExpress implements KsFeedAd.AdInteractionListener {

    public final KsScene ksScene;

    public KsAggrFeedExpress(Activity activity, String posId, IAggrFeedExpressLoadListener loadListener,
                             IAggrFeedExpressListener feedExpressListener, float expectedWidth, float expectedHeight) {
        super(activity, posId, loadListener, feedExpressListener, expectedWidth, expectedHeight);
        // posId must parse as a long or the constructor throws NumberFormatException.
        ksScene = new KsScene.Builder(Long.parseLong(posId)).build();
    }

    @Override
    public void onDislikeClicked() {

    }

    /**
     * Clicks from every ad bound in bindAdListener arrive here and are forwarded without saying
     * which ad was clicked.
     */
    @Override
    public void onAdClicked() {
        feedExpressListener.onAdClicked();
    }

    @Override
    public void onAdShow() {
        feedExpressListener.onAdShow();
    }

    @Override
    public void load() {
        // Without a live activity the load is refused with ERROR_NOACTIVITY and the SDK is never
        // called.
        if (activityRef.get() == null || activityRef.get().isFinishing()) {
            loadListener._onAdNotLoaded(AdError.ERROR_NOACTIVITY);
            return;
        }

        KsAdSDK.getLoadManager().loadConfigFeedAd(ksScene,
        new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                LogUtils.e("NxAdSDK", "ks express feed load error " + code + " "+ msg);
                // Any SDK error code is reported as ERROR_LOAD_ERR; the code and message are only
                // logged.
                loadListener._onAdNotLoaded(AdError.ERROR_LOAD_ERR);
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> list) {
                if(list == null || list.isEmpty()) {
                    loadListener._onAdNotLoaded(AdError.ERROR_NOAD);
                    return;
                }
                List<AggrFeedExpressData> feedExpressDataList = new ArrayList<>();
                // Each ad gets its listener and render callback before _onAdLoaded runs, so
                // onRenderSuccess fires once per ad ahead of the load-success call.
                for (KsFeedAd ksFeedAd : list) {
                    bindAdListener(ksFeedAd);
                }
                loadListener._onAdLoaded(feedExpressDataList);
            }
        });
    }

    private void bindAdListener(KsFeedAd ksFeedAd) {
        ksFeedAd.setAdInteractionListener(this);
        // The feed view is created for the current activity and sent with the width and height
        // inherited from the base class.
        feedExpressListener.onRenderSuccess(ksFeedAd.getFeedView(activityRef.get()), width, height);
    }
}
