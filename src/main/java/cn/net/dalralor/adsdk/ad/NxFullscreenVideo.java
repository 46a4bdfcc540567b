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
     * @param timeout 缓存超时时间
     * @param mute 是否静音
     * @param nxFullscreenVideoAdListener 全屏视频广告监听器
     */
    public NxFullscreenVideo(Activity activity, String placeId, int timeout, boolean mute, INxFullscreenVideoListener nxFullscreenVideoAdListener) {
        // Timeout and mute are forwarded unchanged; all caching and playback behaviour lives in
        // AggrFullscreenVideo.
        super(activity, placeId, timeout, mute, nxFullscreenVideoAdListener);
    }

}
