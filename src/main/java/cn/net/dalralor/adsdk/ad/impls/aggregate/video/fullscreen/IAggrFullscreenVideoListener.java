/*
 * Adds full-screen video events to the base aggregate listener: active close, skipped playback and
 * finished playback.
 */
package cn.net.dalralor.adsdk.ad.impls.aggregate.video.fullscreen;

import cn.net.dalralor.adsdk.ad.impls.aggregate.IAggrBaseListener;

public interface IAggrFullscreenVideoListener extends IAggrBaseListener {

    /**
     * 广告主动关闭
     */
    void onAdClose();

    /**
     * 跳过视频播放
     */
    void onSkippedVideo();

    /**
     * 视频播放完毕
     */
    void onVideoComplete();

}
