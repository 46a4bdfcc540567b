package cn.net.dalralor.mobius.ad;

import cn.net.dalralor.mobius.x;

/**
 * 广告回调 (含错误)
 */
public interface NxAdFeedEventListener extends x {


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
     * @param errorCode
     * @param msg
     */
    @Override
    void onAdError(int errorCode, String msg);

}
