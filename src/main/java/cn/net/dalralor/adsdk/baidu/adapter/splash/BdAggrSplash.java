/*
 * Wraps a com.baidu.mobads SplashAd that draws into the given container. The SDK object is built
 * in the constructor with this object as its listener. load and show each check the activity
 * first. Load results go to adListener through onADLoaded and onAdFailed, and display events
 * (present, click, dismiss) go to splashListener. A null SplashAd is reported to splashListener as
 * ERROR_NOAD from both load and show.
 */
package cn.net.dalralor.adsdk.baidu.adapter.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import cn.net.dalralor.adsdk.ad.AdError;
import cn.net.dalralor.adsdk.ad.impls.aggregate.IAggrLoadListener;
import cn.net.dalralor.adsdk.ad.impls.aggregate.splash.BaseAggrSplash;
import cn.net.dalralor.adsdk.ad.impls.aggregate.splash.IAggrSplashListener;
import cn.net.dalralor.adsdk.library.utils.LogUtils;

import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashLpCloseListener;

public class BdAggrSplash extends BaseAggrSplash implements SplashLpCloseListener {
    public SplashAd splashAd;

    public BdAggrSplash(Activity activity, ViewGroup adContainer, String adsId, IAggrLoadListener adListener, IAggrSplashListener
            mSplashListener, int fetchDelay, View skipView) {
        super(activity, adContainer, adsId, adListener, mSplashListener, fetchDelay, skipView);
        // fetchDelay and skipView go only to the base class. The SDK object is given its own fixed
        // arguments here.
        splashAd = new SplashAd(activity, adContainer, this, adsId, true, null
                , 4200, false, true);
    }

    @Override
    public void show() {
        // show reports a missing or finishing activity to splashListener, while load reports the
        // same case to adListener.
        if (activityRef.get() == null || activityRef.get().isFinishing()) {
            splashListener.onError(AdError.ERROR_NOACTIVITY);
            return;
        }
        if (splashAd != null) {
            splashAd.show();
        } else {
            splashListener.onError(AdError.ERROR_NOAD);
        }
    }

    @Override
    public void load() {
        if (activityRef.get() == null || activityRef.get().isFinishing()) {
            adListener._onAdNotLoaded(AdError.ERROR_NOACTIVITY);
            return;
        }
        // This null check is separate from the activity check, and its error goes to
        // splashListener rather than adListener.
        if (splashAd == null) {
            splashListener.onError(AdError.ERROR_NOAD);
            return;
        }
        splashAd.load();
    }

    /**
     * 广告拉取成功
     */
    @Override
    public void onADLoaded() {
        adListener._onAdLoaded();
    }


    @Override
    public void onAdDismissed() {
        splashListener.onAdClosed();
    }

    @Override
    public void onAdFailed(String reason) {
        LogUtils.e("NxAdSDK", "bd splash load error " + reason);
        // Load failures map to ERROR_LOAD_ERR here, whereas the interstitial and reward adapters
        // use ERROR_NOAD. The reason is only logged.
        adListener._onAdNotLoaded(AdError.ERROR_LOAD_ERR);
    }

    @Override
    public void onAdPresent() {
        splashListener.onAdShow();
    }

    @Override
    public void onAdClick() {
        splashListener.onAdClicked();
    }

    @Override
    public void onLpClosed() {
    }
}
