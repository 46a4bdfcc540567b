/*
 * Adds the interstitial-only events to the base aggregate listener: close, render success and
 * render failure.
 */
package cn.net.dalralor.adsdk.ad.impls.aggregate.interstitial;

import cn.net.dalralor.adsdk.ad.AdError;
import cn.net.dalralor.adsdk.ad.impls.aggregate.IAggrBaseListener;

public interface IAggrInterstitialListener extends IAggrBaseListener {

    void onAdClosed();

    void onRenderSuccess();

    void onRenderFail(AdError adError);
}
