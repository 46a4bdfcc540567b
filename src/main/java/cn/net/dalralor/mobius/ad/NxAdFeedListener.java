package cn.net.dalralor.mobius.ad;

import cn.net.dalralor.mobius.y;

import java.util.List;

/**
 * 广告回调 (含错误)
 */
public interface NxAdFeedListener extends y {


    /**
     * 获取广告数据成功
     * @param adData
     */
    @Override
    void onAdLoaded(List<NxAdResponse> adData);

    /**
     * 获取广告失败
     * @param errorCode
     * @param msg
     */
    @Override
    void onNoAd(int errorCode, String msg);


}
