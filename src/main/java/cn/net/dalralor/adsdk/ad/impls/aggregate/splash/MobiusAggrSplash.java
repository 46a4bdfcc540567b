/*
 * Wraps an NxAdSplash, sized to the full display, as an aggregate splash. Before acting, load and
 * show both check that the held Activity still exists and is not finishing. When that check fails,
 * load reports ERROR_NOACTIVITY to adListener and show reports it to splashListener. Load outcomes
 * (loaded, no ad, timeout) go to adListener. Display outcomes (exposure, click, skip, time over,
 * render error) go to splashListener, and skip and time over both become onAdClosed.
 */
package cn.net.dalralor.adsdk.ad.impls.aggregate.splash;

import android.app.Activity;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

import cn.net.dalralor.adsdk.ad.AdError;
import cn.net.dalralor.adsdk.ad.impls.aggregate.IAggrLoadListener;
import cn.net.dalralor.adsdk.library.utils.LogUtils;
import cn.net.dalralor.mobius.ad.NxAdSplash;
import cn.net.dalralor.mobius.ad.NxAdSplashListener;

public class MobiusAggrSplash extends BaseAggrSplash implements NxAdSplashListener {

    public NxAdSplash nxAdSplash;

    public MobiusAggrSplash(Activity activity, ViewGroup adContainer, String placeId, IAggrLoadListener adListener, IAggrSplashListener splashListener, int timeout, View skipView) {
        super(activity, adContainer, placeId, adListener, splashListener, timeout, skipView);
        // The default display size in pixels becomes the requested width and height, so a
        // 1080x2340 screen asks for a 1080 by 2340 ad.
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        int width = size.x;
        int height = size.y;
        // Container, slot, timeout, listener and skipView are all fixed in the builder at
        // construction, which is why show needs no arguments.
        this.nxAdSplash = new NxAdSplash.Builder()
                .context(activity)
                .width(width)
                .height(height)
                .adContainer(adContainer)
                .slotId(placeId)
                .timeout(timeout)
                .listener(this)
                .skipView(skipView)
                .build();
    }

    @Override
    public void load() {
        // A cleared or finishing Activity stops the load and is reported as a load failure instead
        // of starting a request.
        if (activityRef.get() == null || activityRef.get().isFinishing()) {
            adListener._onAdNotLoaded(AdError.ERROR_NOACTIVITY);
        } else {
            nxAdSplash.loadAd(activityRef.get());
        }
    }

    @Override
    public void show() {
        if (activityRef.get() == null || activityRef.get().isFinishing()) {
            // Failures at show time go to splashListener.onError, while failures at load time go
            // to adListener.
            splashListener.onError(AdError.ERROR_NOACTIVITY);
        } else {
            nxAdSplash.showAd();
        }
    }

    @Override
    public void onAdExposure() {
        splashListener.onAdShow();
    }

    @Override
    public void onAdSkip() {
        // A skip by the user is reported as a close, the same as the countdown running out below.
        splashListener.onAdClosed();
    }

    @Override
    public void onTimeOver() {
        splashListener.onAdClosed();
    }

    @Override
    public void onAdClicked() {
        splashListener.onAdClicked();
    }

    @Override
    public void onTimeout() {
        // A load timeout is kept apart as ERROR_TIMEOUT, whereas onNoAd reports ERROR_LOAD_ERR.
        adListener._onAdNotLoaded(AdError.ERROR_TIMEOUT);
    }

    @Override
    public void onAdTick(long millisUntilFinished) {
    }

    @Override
    public void onAdLoaded() {
        adListener._onAdLoaded();
    }

    @Override
    public void onNoAd(int errorCode, String msg) {
        LogUtils.e("NxAdSDK", "mobius splash load error " + errorCode + " " + msg);
        // The SDK's code and message are only logged; the aggregate layer sees just
        // ERROR_LOAD_ERR.
        adListener._onAdNotLoaded(AdError.ERROR_LOAD_ERR);
    }

    @Override
    public void onAdError(int errorCode, String msg) {
        // Errors after loading reach splashListener as ERROR_RENDER_ERR, and errorCode and msg are
        // neither logged nor passed on.
        splashListener.onError(AdError.ERROR_RENDER_ERR);
    }
}
