/*
 * Adapts the GDT UnifiedInterstitialAD to the aggregate interface. The constructor creates the GDT
 * ad with this object as its listener, load() calls loadAD and show() shows it. The SDK callbacks
 * are then translated: receive becomes _onAdLoaded, no fill becomes ERROR_NOAD, opened becomes
 * onAdShow, clicked becomes onAdClicked, and closed becomes onAdClosed.
 */
package cn.net.dalralor.adsdk.ad.impls.aggregate.interstitial;

import android.app.Activity;

import cn.net.dalralor.adsdk.ad.impls.aggregate.IAggrLoadListener;
import cn.net.dalralor.adsdk.library.utils.LogUtils;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

public class GDTAggrInterstitial extends BaseAggrInterstitial implements UnifiedInterstitialADListener {

    @Override
    public void show() {
        // gdtAd is created in the constructor, so it is never null here, but showing before
        // onADReceive is left to the GDT SDK.
        gdtAd.show();
    }

    @Override
    public void load() {
        gdtAd.loadAD();
    }

    @Override
    public void onADReceive() {
        loadListener._onAdLoaded();
    }

    @Override
    public void onVideoCached() {

    }

    @Override
    public void onNoAD(AdError adError) {
        // The GDT error code and message are only logged; the load listener gets the generic
        // ERROR_NOAD.
        LogUtils.e("NxAdSDK", "gdt interstitial load error " + adError.getErrorCode() + " " + adError.getErrorMsg());
        loadListener._onAdNotLoaded(cn.net.dalralor.adsdk.ad.AdError.ERROR_NOAD);
    }

    @Override
    public void onADOpened() {
        // Show is counted when the ad opens; onADExposure does nothing, so a show is reported once
        // per open.
        interstitialListener.onAdShow();
    }

    @Override
    public void onADExposure() {

    }

    @Override
    public void onADClicked() {
        interstitialListener.onAdClicked();
        // The ad is closed right after the click is reported, instead of being left on screen.
        gdtAd.close();
    }

    @Override
    public void onADLeftApplication() {

    }

    @Override
    public void onADClosed() {
        interstitialListener.onAdClosed();
    }

    @Override
    public void destroy() {
        gdtAd.destroy();
    }

    public GDTAggrInterstitial(Activity activity, String placeId, IAggrLoadListener adLoadListener, IAggrInterstitialListener customInterstitialListener, float width, float height) {
        super(activity, placeId, adLoadListener, customInterstitialListener, width, height);
        // Passing this as the listener is what routes the GDT callbacks into the overrides above.
        gdtAd = new UnifiedInterstitialAD(activity, placeId, this);
    }

    public UnifiedInterstitialAD gdtAd;
}
