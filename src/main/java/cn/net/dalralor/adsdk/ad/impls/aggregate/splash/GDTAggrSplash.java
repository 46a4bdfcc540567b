/*
 * Adapts the SplashAD library's splash to the aggregate splash contract. Load only fetches the ad,
 * and show later draws it into adContainer. The SplashADListener callbacks are forwarded: load
 * results go to adListener, and display events (present, click, countdown tick, dismiss) go to
 * splashListener.
 */
package cn.net.dalralor.adsdk.ad.impls.aggregate.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import cn.net.dalralor.adsdk.ad.impls.aggregate.IAggrLoadListener;
import cn.net.dalralor.adsdk.library.utils.LogUtils;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public class GDTAggrSplash extends BaseAggrSplash implements SplashADListener {

    public SplashAD splashAD;//腾讯广点通广告

    public GDTAggrSplash(Activity activity, ViewGroup adContainer, String placeId, IAggrLoadListener adListener, IAggrSplashListener splashListener, int timeout, View skipView) {
        super(activity, adContainer, placeId, adListener, splashListener, timeout, skipView);
        // The ad is built in the constructor with this object as its listener, so callbacks can
        // come once load runs; skipView and timeout go straight to the library.
        splashAD = new SplashAD(activity, skipView, placeId, this, timeout);
    }

    @Override
    public void load() {
        // Fetching without showing lets the aggregate layer hear of the result first and call show
        // only afterwards.
        splashAD.fetchAdOnly();
    }

    @Override
    public void show() {
        splashAD.showAd(adContainer);
    }

    @Override
    public void onADClicked() {
        splashListener.onAdClicked();
    }

    @Override
    public void onADExposure() {
    }

    @Override
    public void onADPresent() {
        // Presenting, not the empty exposure callback, is what reaches splashListener as the ad
        // being shown.
        splashListener.onAdShow();
    }

    @Override
    public void onADTick(long millisUntilFinished) {
        // The cast applies to millisUntilFinished before the division, so ticks in milliseconds
        // become whole seconds, e.g. 4500 gives 4. A value above the int range would overflow before
        // dividing.
        splashListener.onAdTick((int) millisUntilFinished / 1000);
    }

    @Override
    public void onADDismissed() {
        splashListener.onAdClosed();
    }

    @Override
    public void onNoAD(AdError adError) {
        LogUtils.e("NxAdSDK", "gdt splash load error " + adError.getErrorCode() + " " + adError.getErrorMsg());
        // Whatever code the library gives, adListener only gets ERROR_NOAD; the library's code and
        // message reach just the log.
        adListener._onAdNotLoaded(cn.net.dalralor.adsdk.ad.AdError.ERROR_NOAD);
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
        // expireTimestamp is dropped, and any successful fetch is reported as loaded.
        adListener._onAdLoaded();
    }
}
