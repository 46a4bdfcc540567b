package cn.net.dalralor.adsdk.ad.impls.aggregate.splash;

import cn.net.dalralor.adsdk.ad.impls.aggregate.IAggrBaseListener;

/**
 * 开屏所需方法回调
 */
public interface IAggrSplashListener extends IAggrBaseListener {

    /**
     * 倒计时回调（秒）
     */
    void onAdTick(int seconds);

    /**
     * 广告关闭
     */
    void onAdClosed();

}
