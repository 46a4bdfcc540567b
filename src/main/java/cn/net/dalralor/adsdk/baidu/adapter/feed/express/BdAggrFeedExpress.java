/*
 * Loads Baidu native feed ads and renders each response into a FeedNativeView itself, handing the
 * finished view to the express listener instead of returning ad data. load() validates the
 * activity and requests ads from the BaiduNativeManager. onNativeLoad runs bindAdListener for
 * every response, which builds the view, reports it through onRenderSuccess and registers it for
 * exposure and click callbacks. After that, the load listener is notified.
 */
package cn.net.dalralor.adsdk.baidu.adapter.feed.express;

import android.app.Activity;
import android.view.ViewGroup;

import cn.net.dalralor.adsdk.ad.AdError;
import cn.net.dalralor.adsdk.ad.impls.aggregate.feed.express.AggrFeedExpressData;
import cn.net.dalralor.adsdk.ad.impls.aggregate.feed.express.BaseAggrFeedExpress;
import cn.net.dalralor.adsdk.ad.impls.aggregate.feed.express.IAggrFeedExpressListener;
import cn.net.dalralor.adsdk.ad.impls.aggregate.feed.express.IAggrFeedExpressLoadListener;
import cn.net.dalralor.adsdk.library.utils.LogUtils;

import com.baidu.mobad.feeds.BaiduNativeManager;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobad.feeds.XAdNativeResponse;
import com.baidu.mobads.component.FeedNativeView;

import java.util.ArrayList;
import java.util.List;

public class BdAggrFeedExpress extends BaseAggrFeedExpress implements BaiduNativeManager.NativeLoadListener {

    public BaiduNativeManager mBdNativeManager;

    public BdAggrFeedExpress(Activity activity, String unitId, IAggrFeedExpressLoadListener feedExpressLoadListener, IAggrFeedExpressListener feedExpressListener, float width, float height) {
        super(activity, unitId, feedExpressLoadListener, feedExpressListener, width, height);
        mBdNativeManager = new BaiduNativeManager(activity, unitId);
    }

    @Override
    public void load() {
        if (activityRef.get() == null || activityRef.get().isFinishing()) {
            loadListener._onAdNotLoaded(AdError.ERROR_NOACTIVITY);
            return;
        }
        mBdNativeManager.loadFeedAd(null, this);
    }

    @Override
    public void onNativeLoad(List<NativeResponse> nativeResponses) {
        // A null or empty response list is reported as no fill.
        if (null == nativeResponses || nativeResponses.isEmpty()) {
            loadListener._onAdNotLoaded(AdError.ERROR_NOAD);
            return;
        }
        List<AggrFeedExpressData> feedExpressDataList = new ArrayList<>();
        // Each response is rendered and announced on its own, so the express listener gets one
        // onRenderSuccess per ad.
        for (NativeResponse response : nativeResponses) {
            bindAdListener(response);
        }
        loadListener._onAdLoaded(feedExpressDataList);
    }

    private void bindAdListener(NativeResponse response) {
        // The view is built from the activity, so a missing or finishing one is reported as
        // ERROR_NOACTIVITY and this response is skipped.
        if (activityRef.get() == null || activityRef.get().isFinishing()) {
            loadListener._onAdNotLoaded(AdError.ERROR_NOACTIVITY);
            return;
        }
        FeedNativeView nxViewAd = new FeedNativeView(activityRef.get());
        if (null != nxViewAd.getParent()) {
            ((ViewGroup) nxViewAd.getParent()).removeView(nxViewAd);
        }

        nxViewAd.setOnClickListener(v -> {
            response.handleClick(nxViewAd);
        });
        // The cast requires every response from this manager to be an XAdNativeResponse.
        nxViewAd.setAdData((XAdNativeResponse) response);

        // The view is handed over with this adapter's configured width and height before
        // interaction is registered.
        feedExpressListener.onRenderSuccess(nxViewAd, width, height);

        // Exposure and click events from the SDK are relayed to the express listener.
        response.registerViewForInteraction(nxViewAd,
                new NativeResponse.AdInteractionListener() {

                    @Override
                    public void onADStatusChanged() {
                    }

                    @Override
                    public void onAdUnionClick() {
                    }

                    @Override
                    public void onADExposed() {
                        feedExpressListener.onAdShow();
                    }

                    @Override
                    public void onAdClick() {
                        feedExpressListener.onAdClicked();
                    }
                });
    }

    @Override
    public void onNativeFail(NativeErrorCode nativeErrorCode) {
        // Native errors are only logged; the load listener is not called from here.
        LogUtils.e("NxAdSDK", "bd express feed native error " + nativeErrorCode.name());
    }

    @Override
    public void onLoadFail(String s, String reason) {
        LogUtils.e("NxAdSDK", "bd express feed load error " + s + " " + reason);
        // Load failures map to ERROR_LOAD_ERR; the SDK's code and reason appear only in the log.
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
