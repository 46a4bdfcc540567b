package cn.net.dalralor.adsdk.ad;

import android.app.Activity;

import cn.net.dalralor.adsdk.ad.impls.aggregate.video.fullscreen.AggrFullscreenVideo;

/**
 * 全屏视频广告
 * 
 */
public class NxFullscreenVideo extends AggrFullscreenVideo {

    /**
     * 全屏视频广告
     *
     * @param activity 上下文
     * @param placeId 广告位id
     * @param orientation 视频播放方向
     * @param volumeOn 是否有声播放
     * @param nxFullscreenVideoAdListener 全屏视频广告监听器
     */
    public NxFullscreenVideo(Activity activity, String placeId, int orientation, boolean volumeOn, INxFullscreenVideoListener nxFullscreenVideoAdListener) {
        // Orientation and volumeOn are forwarded unchanged; all caching and playback behaviour
        // lives in AggrFullscreenVideo.
        super(activity, placeId, orientation, volumeOn, nxFullscreenVideoAdListener);
    }

}
