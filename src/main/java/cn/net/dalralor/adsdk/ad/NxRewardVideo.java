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
     * @param orientation 视频播放方向
     * @param volumeOn 是否有声播放
     * @param nxRewardVideoAdListener 激励视频广告监听器
     */
    public NxRewardVideo(Activity activity, String placeId, int orientation, boolean volumeOn, INxRewardVideoListener nxRewardVideoAdListener) {
        // Orientation and volumeOn are forwarded unchanged to AggrRewardVideo, which owns loading
        // and playback.
        super(activity, placeId, orientation, volumeOn, nxRewardVideoAdListener);
    }

}
