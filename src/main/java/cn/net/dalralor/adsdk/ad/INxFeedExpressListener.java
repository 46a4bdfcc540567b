package cn.net.dalralor.adsdk.ad;

import android.view.View;

import java.util.List;

/**
 * 信息流模版广告监听器
 *
 */
public interface INxFeedExpressListener extends INxBaseListener {

    /**
     * 广告加载成功
     *
     * @param nxFeedExpressAds 广告列表
     */
    void onAdLoaded(List<NxFeedExpressAd> nxFeedExpressAds);

    /**
     * 渲染成功
     *
     * @param adView 广告视图
     * @param width  宽
     * @param height 高
     */
    void onRenderSuccess(View adView, float width, float height);

    /**
     * 渲染失败
     *
     * @param nxFeedExpressAd 广告实体
     * @param adError         {@link AdError}
     */
    void onRenderFail(NxFeedExpressAd nxFeedExpressAd, AdError adError);

    /**
     * 广告关闭
     *
     */
    void onAdClose();
}
