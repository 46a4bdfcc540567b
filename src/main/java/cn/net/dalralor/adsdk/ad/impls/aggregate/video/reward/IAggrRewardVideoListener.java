/*
 * Reward video playback callbacks, for completion, skip and close, that adapters send in addition
 * to the inherited base listener events.
 */
package cn.net.dalralor.adsdk.ad.impls.aggregate.video.reward;

import cn.net.dalralor.adsdk.ad.impls.aggregate.IAggrBaseListener;

public interface IAggrRewardVideoListener extends IAggrBaseListener {
    /**
     * 视频广告播放完成
     */
    void onVideoComplete();

    /**
     * 视频广告跳过播放
     */
    void onSkippedVideo();

    /**
     * 视频广告关闭
     */
    void onAdClose();
}
