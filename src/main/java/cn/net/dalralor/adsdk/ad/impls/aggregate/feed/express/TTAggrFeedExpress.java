/*
 * Template feed adapter for the com.bytedance openadsdk library. load builds an AdSlot with the
 * view size in dp and asks TTAdNative for adCount ads, and onError or onNativeExpressAdLoad
 * reports back to loadListener. Each loaded ad is wrapped as AggrFeedExpressData and gets an
 * interaction listener and a dislike callback before the list is delivered. Show, click, render
 * and close events then reach feedExpressListener once the wrapper's render is called.
 */
package cn.net.dalralor.adsdk.ad.impls.aggregate.feed.express;

import android.app.Activity;
import android.view.View;

import cn.net.dalralor.adsdk.ad.AdError;
import cn.net.dalralor.adsdk.library.utils.DeviceUtils;
import cn.net.dalralor.adsdk.library.utils.LogUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.ArrayList;
import java.util.List;

/**
 * 穿山甲模板信息流广告
 */
public class TTAggrFeedExpress extends BaseAggrFeedExpress implements TTAdNative.NativeExpressAdListener {
    public TTAdNative ttAdNative;

    public TTAggrFeedExpress(Activity activity, String placeId, IAggrFeedExpressLoadListener loadListener, IAggrFeedExpressListener feedExpressListener, float width, float height) {
        super(activity, placeId, loadListener, feedExpressListener, width, height);

        ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
    }

    /**
     * The anonymous listener captures adData, so a render failure reports the wrapper for this
     * particular ad.
     */
    private void bindAdListener(AggrFeedExpressData adData, TTNativeExpressAd expressAd) {
        expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                feedExpressListener.onAdClicked();
            }

            @Override
            public void onAdShow(View view, int type) {
                feedExpressListener.onAdShow();
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                LogUtils.e("NxAdSDK", "tt express feed render error " + code + " " + msg);
                feedExpressListener.onRenderFail(adData, AdError.ERROR_RENDER_ERR);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // Passes through the width and height that the SDK reports for the rendered view.
                feedExpressListener.onRenderSuccess(view, width, height);
            }
        });
        bindDislike(expressAd);
    }

    private void bindDislike(TTNativeExpressAd expressAd) {
        // Without a live activity no dislike callback is registered, and this ad never sends
        // onAdClose from here.
        if (activityRef.get() == null) {
            return;
        }

        expressAd.setDislikeCallback(activityRef.get(), new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                LogUtils.i("NxAdSDK", "tt express feed close, reason = " + value);
                // Selecting any dislike reason counts as a close. Cancel and refuse are ignored.
                feedExpressListener.onAdClose();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onRefuse() {

            }
        });

    }

    @Override
    public void load() {
        if (activityRef.get() == null || activityRef.get().isFinishing()) {
            loadListener._onAdNotLoaded(AdError.ERROR_NOACTIVITY);
            return;
        }

        // 图片以640x320取
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(placeId)
                .setSupportDeepLink(true)
                .setAdCount(adCount)
                .setExpressViewAcceptedSize(DeviceUtils.px2dp(activityRef.get(), width), Math.abs(height) < 0.00001 ? 0 : DeviceUtils.px2dp(activityRef.get(), height))
                .setImageAcceptedSize(640, 320)
                .build();
        // The slot's express size is the width and height in dp, with a height within 0.00001 of
        // zero passed as 0: height 0 gives 0, and any other height is converted. Results return
        // asynchronously to onError or onNativeExpressAdLoad on this object.
        ttAdNative.loadNativeExpressAd(adSlot, this);
    }

    @Override
    public void onError(int code, String message) {
        LogUtils.e("NxAdSDK", "tt express feed load error " + code + " " + message);
        // The SDK's code and message are only logged. The caller always gets ERROR_LOAD_ERR.
        loadListener._onAdNotLoaded(AdError.ERROR_LOAD_ERR);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        if (list == null || list.size() == 0) {
            // A null or empty list is treated as no ad.
            loadListener._onAdNotLoaded(AdError.ERROR_NOAD);
            return;
        }

        List<AggrFeedExpressData> adDataList = new ArrayList<>();
        for (TTNativeExpressAd ttNativeExpressAd : list) {
            AggrFeedExpressData adData = new AggrFeedExpressData(ttNativeExpressAd);
            bindAdListener(adData, ttNativeExpressAd);
            adDataList.add(adData);
        }

        loadListener._onAdLoaded(adDataList);
    }
}
