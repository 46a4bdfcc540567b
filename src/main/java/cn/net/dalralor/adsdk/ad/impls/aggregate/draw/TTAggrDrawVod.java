/*
 * Loads feed video ads through the TTAdSdk library. load builds an AdSlot from the placement id,
 * ad count and view size, then starts an asynchronous express draw-feed request with this object
 * as the SDK listener. The SDK's error or result callback becomes a call on the load listener,
 * with each returned ad wrapped for the caller.
 */
package cn.net.dalralor.adsdk.ad.impls.aggregate.draw;

import android.app.Activity;

import cn.net.dalralor.adsdk.ad.AdError;
import cn.net.dalralor.adsdk.ad.INxDrawVodListener;
import cn.net.dalralor.adsdk.library.utils.LogUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 穿山甲SDK，实现聚合
 *
 */
public class TTAggrDrawVod extends BaseAggrDraw
        implements TTAdNative.NativeExpressAdListener {

    public TTAdNative ttAdNative;
    public TTAggrDrawVod(WeakReference<Activity> activity, String placeId,
                         IAggrDrawLoadListener adLoadListener, int adCount,
                         IAggrDrawListener drawListener, float width, float height) {
        super(activity, placeId, adLoadListener, adCount, drawListener, width, height);
        this.ttAdNative = TTAdSdk.getAdManager().createAdNative(activity.get());
    }




    @Override
    public void show() {

    }


    @Override
    public void destroy() {

    }

    @Override
    public void load() {
        // The request needs a live activity; otherwise it fails at once with ERROR_NOACTIVITY and
        // the SDK is not called.
        if (activityRef.get() == null || activityRef.get().isFinishing()) {
            loadListener._onAdNotLoaded(AdError.ERROR_NOACTIVITY);
            return;
        }
        // 创建TT广告请求类
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(placeId) // 广告位id
                .setSupportDeepLink(true) //是否支持DeepLink
                .setAdCount(adCount) //请求广告数量
                .setExpressViewAcceptedSize(width,
                        height) //期望模板广告view的size
                .build();
        // 调用feed广告异步请求接口
        ttAdNative.loadExpressDrawFeedAd(adSlot, this);
    }
    /**
     * Every SDK load error, whatever its code, is reported upward as ERROR_LOAD_ERR; the code and
     * message only go to the log.
     */
    @Override
    public void onError(int code, String message) {
        LogUtils.e("NxAdSDK", "tt native draw load error " + code + " " + message);

        loadListener._onAdNotLoaded(AdError.ERROR_LOAD_ERR);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // A null or empty result counts as no fill.
        if (null == ads || ads.size() == 0) {
            loadListener._onAdNotLoaded(AdError.ERROR_NOAD);
            return;
        }
        List<INxDrawVodListener> nxDrawAds = new ArrayList<>();
        // Each ad gets its own wrapper sharing mDrawListener, so events from any of them reach the
        // same listener; two returned ads give a two-item list in the same order.
        for (TTNativeExpressAd ad : ads) {
            TTAggrDrawVodData drawAdData =
                    new TTAggrDrawVodData(mDrawListener);
            drawAdData.setTtNativeExpressAd(ad);
            nxDrawAds.add(drawAdData);
        }

        loadListener._onAdLoaded(nxDrawAds);//广告加载成功

    }


}
