package cn.net.dalralor.adsdk.ad;

import android.app.Activity;

import cn.net.dalralor.adsdk.ad.impls.aggregate.interstitial.AggrInterstitial;

/**
 * 插屏广告
 *
 */
public class NxInterstitial extends AggrInterstitial {

    /**
     * 插屏广告
     * @param activity 上下文
     * @param placeId 广告位id
     * @param listener 插屏广告监听器
     * @param width 广告宽度
     * @param height 广告高度
     */
    public NxInterstitial(Activity activity, String placeId, INxInterstitialListener listener, float width, float height) {
        // Width and height go unchanged to AggrInterstitial, which performs the loading and
        // display.
        super(activity, placeId, listener, width, height);
    }

}
