/*
 * Two-step contract: load() fetches an ad, and show() displays it afterwards.
 */
package cn.net.dalralor.adsdk.ad.impls.aggregate;

public interface IBaseAggrAd {

    /**
     * 加载广告
     */
    void load();

    /**
     * 显示广告
     */
    void show();

}
