/*
 * Callbacks for a banner: click, error and exposure declared by x, plus load success and no-ad;
 * NxAdBanner passes no-ad results to onNoAd.
 */
package cn.net.dalralor.mobius.ad;

import cn.net.dalralor.mobius.x;

public interface NxAdBannerListener extends x{

    @Override
    void onAdClicked();

    @Override
    void onAdError(int errorCode, String msg);

    @Override
    void onAdExposure();

    void onAdLoaded();

    void onNoAd(int errorCode, String msg);
}
