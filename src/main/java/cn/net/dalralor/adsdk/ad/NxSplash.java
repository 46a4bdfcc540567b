package cn.net.dalralor.adsdk.ad;

import android.app.Activity;
import android.view.ViewGroup;

import cn.net.dalralor.adsdk.ad.impls.aggregate.splash.AggrSplash;

/**
 * 开屏广告
 *
 */
public class NxSplash extends AggrSplash {

    /**
     * 开屏广告
     *
     * @param activity 上下文
     * @param adContainer 广告容器
     * @param placeId 广告位id
     * @param iSplashAdListener 开屏广告监听器
     */
    public NxSplash(Activity activity, ViewGroup adContainer, String placeId, INxSplashListener iSplashAdListener) {
        // Argument order differs from the other ad types: the container comes before the place id.
        super(activity, adContainer, placeId, iSplashAdListener);
    }

}
