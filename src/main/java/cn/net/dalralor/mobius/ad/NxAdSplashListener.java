package cn.net.dalralor.mobius.ad;

import cn.net.dalralor.mobius.x;

/**
 * 广告回调 (含错误)
 */
public interface NxAdSplashListener extends x{


    /**
     * 广告加载成功
     */
    void onAdLoaded();

    /**
     * 广告展示
     */
    @Override
    void onAdExposure();

    /**
     * 广告点击
     */
    @Override
    void onAdClicked();

    /**
     * 广告错误
     *
     * @param errorCode
     * @param msg
     */
    @Override
    void onAdError(int errorCode, String msg);


    /**
     * 广告获取超时
     */
    void onTimeout();

    /**
     * 广告数据获取错误
     *
     * @param errorCode
     * @param msg
     */
    void onNoAd(int errorCode, String msg);

    /**
     * 广告倒计时回调
     *
     * @param millisUntilFinished
     */
    void onAdTick(long millisUntilFinished);

    /**
     * Unlike the other callbacks, these two are declared here rather than inherited from x.
     */
    void onAdSkip();

    void onTimeOver();
}
