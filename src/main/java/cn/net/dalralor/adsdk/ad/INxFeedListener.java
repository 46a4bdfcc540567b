package cn.net.dalralor.adsdk.ad;

import java.util.List;

/**
 * 信息流广告监听器
 *
 */
public interface INxFeedListener extends INxBaseListener {

    /**
     * 广告加载成功
     *
     * @param nxFeedAds {@link NxFeedAd}
     */
    void onAdLoaded(List<NxFeedAd> nxFeedAds);

    /**
     * 广告关闭
     *
     */
    void onAdClose();

}
