package cn.net.dalralor.adsdk.ad;

/**
 * 激励视频广告监听器
 *
 */
public interface INxRewardVideoListener extends INxBaseListener {

    /**
     * 广告加载成功
     *
     */
    void onAdLoaded();

    /**
     * 播放广告被关闭
     *
     */
    void onAdClose();

    /**
     * 播放广告完毕
     *
     */
    void onVideoComplete();

    /**
     * 用户跳过了视频广告
     *
     */
    void onSkippedVideo();

}
