/*
 * Adapter display callbacks plus a close event for when the banner is dismissed.
 */
package cn.net.dalralor.adsdk.ad.impls.aggregate.banner;

import cn.net.dalralor.adsdk.ad.impls.aggregate.IAggrBaseListener;

public interface IAggrBannerListener extends IAggrBaseListener {

    /**
     * 广告关闭
     */
    void onAdClose();

}
