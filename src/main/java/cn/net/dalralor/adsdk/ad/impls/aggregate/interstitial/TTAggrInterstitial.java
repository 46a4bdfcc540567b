/*
 * Adapts the TT express interstitial to the aggregate interface. load() builds an AdSlot for one
 * ad at the requested size, keeps the first returned ad in ttAd, and reports the result to
 * loadListener. show() attaches an interaction listener and then renders. The ad is actually
 * displayed only in onRenderSuccess, so show must follow a successful load. Render, show, click
 * and dismiss events are translated into IAggrInterstitialListener calls.
 */
package cn.net.dalralor.adsdk.ad.impls.aggregate.interstitial;

import android.app.Activity;
import android.view.View;

import cn.net.dalralor.adsdk.ad.AdError;
import cn.net.dalralor.adsdk.ad.impls.aggregate.IAggrLoadListener;
import cn.net.dalralor.adsdk.library.utils.LogUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public class TTAggrInterstitial extends BaseAggrInterstitial {

    @Override
    public void show() {
        // ttAd stays null until a load succeeds; calling show before that does nothing and sends
        // no callback.
        if (ttAd != null) {
            // The listener is attached before render() is called, so the render callbacks reach
            // it.
            ttAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    interstitialListener.onAdClicked();
                }

                @Override
                public void onAdShow(View view, int type) {
                    interstitialListener.onAdShow();
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    LogUtils.e("NxAdSDK", "tt interstitial render error " + code + " " + msg);
                    interstitialListener.onRenderFail(AdError.ERROR_RENDER_ERR);
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    // The activity may have been collected between load and render; the ad is then
                    // not displayed and the render failure is reported as ERROR_NOACTIVITY.
                    if (activityRef.get() == null) {
                        interstitialListener.onRenderFail(AdError.ERROR_NOACTIVITY);
                        return;
                    }
                    interstitialListener.onRenderSuccess();
                    // Display happens only here, after the caller has been told that rendering
                    // succeeded.
                    ttAd.showInteractionExpressAd(activityRef.get());
                }

                @Override
                public void onAdDismiss() {
                    interstitialListener.onAdClosed();
                }
            });
            ttAd.render();
        }
    }

    @Override
    public void destroy() {
        // Destroying before any ad has loaded does nothing.
        if (ttAd != null) {
            ttAd.destroy();
        }
    }

    @Override
    public void load() {
        // setAdCount(1) asks for a single ad, and only the first element of the result is used.
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(placeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, height) //期望模板广告view的size,单位dp
                .build();
        ttAdNative.loadInteractionExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.e("NxAdSDK", "tt interstitial load error " + code + " " + message);
                // The TT code and message are only logged; the listener gets ERROR_LOAD_ERR, which
                // is kept separate from the ERROR_NOAD given for an empty result.
                loadListener._onAdNotLoaded(AdError.ERROR_LOAD_ERR);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty ad list counts as no fill.
                if (ads == null || ads.size() == 0) {
                    loadListener._onAdNotLoaded(AdError.ERROR_NOAD);
                    return;
                }
                // ttAd is set before the loaded callback, so a show done synchronously from that
                // callback finds it.
                ttAd = ads.get(0);
                loadListener._onAdLoaded();
            }
        });
    }

    public TTAggrInterstitial(Activity activity, String placeId, IAggrLoadListener adLoadListener, IAggrInterstitialListener customInterstitialListener, float width, float height) {
        super(activity, placeId, adLoadListener, customInterstitialListener, width, height);
        // Each adapter creates its own TTAdNative from the activity it was given.
        ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
    }

    public TTAdNative ttAdNative;

    public TTNativeExpressAd ttAd;
}
