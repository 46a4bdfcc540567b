package cn.net.dalralor.adsdk.ad;

import android.app.Activity;
import android.view.ViewGroup;

import cn.net.dalralor.adsdk.ad.impls.aggregate.banner.AggrBanner;

/**
 * 横幅广告
 *
 */
public class NxBanner extends AggrBanner {

    /**
     * 横幅广告
     *
     * @param activity 上下文
     * @param placeId  广告位id
     * @param adContainer 广告容器
     * @param customBannerListener 横幅监听器
     * @param autoRefreshInterval 刷新间隔
     * @param width 宽度
     * @param height 高度
     */
    public NxBanner(Activity activity, String placeId, ViewGroup adContainer, INxBannerListener customBannerListener, int autoRefreshInterval, float width, float height) {
        // All loading, refresh and event forwarding live in AggrBanner; autoRefreshInterval is in
        // milliseconds, as the adapters divide or pass it through accordingly.
        super(activity, placeId, adContainer, customBannerListener, autoRefreshInterval, width, height);
    }

}
