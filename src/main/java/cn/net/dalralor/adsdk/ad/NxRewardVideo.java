package cn.net.dalralor.adsdk.ad;

import android.app.Activity;

import cn.net.dalralor.adsdk.ad.impls.aggregate.video.reward.AggrRewardVideo;

/**
 * 激励视频广告
 *
 */
public class NxRewardVideo extends AggrRewardVideo {

    /**
     * 激励广告
     *
     * @param activity 上下文
     * @param placeId 广告位id
     * @param timeout 缓存超时时间
     * @param mute 是否静音
     * @param nxRewardVideoAdListener 激励视频广告监听器
     */
    public NxRewardVideo(Activity activity, String placeId, int timeout, boolean mute, INxRewardVideoListener nxRewardVideoAdListener) {
        // Timeout and mute are forwarded unchanged to AggrRewardVideo, which owns loading and
        // playback.
        super(activity, placeId, timeout, mute, nxRewardVideoAdListener);
    }

}
