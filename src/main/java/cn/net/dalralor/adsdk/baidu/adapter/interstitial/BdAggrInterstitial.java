/*
 * Adapts a com.baidu.mobads InterstitialAd to the aggregate interstitial contract. load asks the
 * SDK for an ad. The SDK's callbacks reach this object because it registers itself as the
 * listener, and they go either to loadListener (ready or failed) or to interstitialListener
 * (presented, clicked, dismissed). show must follow a successful load, because it displays only
 * when the SDK reports the ad ready.
 */
package cn.net.dalralor.adsdk.baidu.adapter.interstitial;

import android.app.Activity;

import cn.net.dalralor.adsdk.ad.AdError;
import cn.net.dalralor.adsdk.ad.impls.aggregate.IAggrLoadListener;
import cn.net.dalralor.adsdk.ad.impls.aggregate.interstitial.BaseAggrInterstitial;
import cn.net.dalralor.adsdk.ad.impls.aggregate.interstitial.IAggrInterstitialListener;
import cn.net.dalralor.adsdk.library.utils.LogUtils;

import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;

public class BdAggrInterstitial extends BaseAggrInterstitial implements InterstitialAdListener {
    public InterstitialAd mInterAd;

    public BdAggrInterstitial(Activity activity, String adsId, IAggrLoadListener adListener, IAggrInterstitialListener
            interstitialListener, float widthView, float heightView) {
        super(activity, adsId, adListener, interstitialListener, widthView, heightView);
        // The SDK ad is created once per adapter with the same activity and id given to the base
        // class. This object is registered as its listener here, so later loads report back
        // through these callbacks.
        mInterAd = new InterstitialAd(activity, adsId);
        mInterAd.setListener(this);
    }

    @Override
    public void show() {
        // A missing or finishing activity is reported through the load listener as
        // ERROR_NOACTIVITY, not through the interstitial listener.
        if (activityRef.get() == null || activityRef.get().isFinishing()) {
            loadListener._onAdNotLoaded(AdError.ERROR_NOACTIVITY);
            return;
        }
        // When the ad is not ready, show returns without any callback.
        if (mInterAd.isAdReady()) {
            mInterAd.showAd(activityRef.get());
        }
    }

    @Override
    public void destroy() {
        mInterAd.destroy();
    }

    @Override
    public void load() {
        mInterAd.loadAd();
    }

    @Override
    public void onAdReady() {
        loadListener._onAdLoaded();
    }

    @Override
    public void onAdPresent() {
        interstitialListener.onAdShow();
    }

    @Override
    public void onAdClick(InterstitialAd interstitialAd) {
        interstitialListener.onAdClicked();
    }

    @Override
    public void onAdFailed(String reason) {
        LogUtils.e("NxAdSDK", "bd interstitial load error " + reason);
        // The SDK's reason text is only logged, and callers receive the fixed ERROR_NOAD code.
        loadListener._onAdNotLoaded(AdError.ERROR_NOAD);
    }

    @Override
    public void onAdDismissed() {
        interstitialListener.onAdClosed();
    }
}
