/*
 * Base for full-screen video adapters. It holds what every source needs: the Activity (weakly),
 * placeId, orientation, the volume flag, a video listener for playback events and a load listener
 * for load results. A static factory turns an AdSourceType into the matching subclass.
 */
package cn.net.dalralor.adsdk.ad.impls.aggregate.video.fullscreen;

import android.app.Activity;

import cn.net.dalralor.adsdk.ad.impls.aggregate.IAggrLoadListener;
import cn.net.dalralor.adsdk.ad.impls.aggregate.IBaseAggrAd;
import cn.net.dalralor.adsdk.baidu.adapter.fullscreen.BdAggrFullscreenVideo;
import cn.net.dalralor.adsdk.ks.adapter.fullscreen.KsAggrFullscreenVideo;
import cn.net.dalralor.adsdk.models.AdSourceType;

import java.lang.ref.WeakReference;

public abstract class BaseAggrFullscreenVideo implements IBaseAggrAd {

    public WeakReference<Activity> activityRef; //广告上下文，考虑到持有 Activity 生命周期异常，这边使用 WeakReference
    public String placeId; //位置号
    public IAggrFullscreenVideoListener fullscreenVideoListener; //视频广告监听器
    public IAggrLoadListener loadListener; //广告加载监听器
    public int orientation; //视频播放方向
    public boolean volumeOn; //视频是否有声播放

    /**
     * Subclasses send load outcomes to loadListener and playback events to
     * fullscreenVideoListener.
     */
    public BaseAggrFullscreenVideo(Activity activity, String placeId, int orientation, boolean volumeOn, IAggrFullscreenVideoListener fullscreenVideoListener, IAggrLoadListener loadListener) {
        this.activityRef = new WeakReference<>(activity);
        this.placeId = placeId;
        this.orientation = orientation;
        this.volumeOn = volumeOn;
        this.fullscreenVideoListener = fullscreenVideoListener;
        this.loadListener = loadListener;
    }

    /**
     * Maps one source type to one adapter, all built with the same arguments: CSJ gives
     * TTAggrFullscreenVideo and GDT gives GDTAggrFullscreenVideo. A type with no case returns
     * null, and a null sourceType throws NullPointerException at the switch.
     */
    public static BaseAggrFullscreenVideo getAggrFullscreenVideo(AdSourceType sourceType, Activity activity, String placeId, int orientation, boolean volumeOn, IAggrFullscreenVideoListener fullscreenVideoListener, IAggrLoadListener loadListener) {
        BaseAggrFullscreenVideo baseAggrFullscreenVideo = null;
        switch (sourceType) {
            case CSJ:
                baseAggrFullscreenVideo = new TTAggrFullscreenVideo(activity, placeId, orientation, volumeOn, fullscreenVideoListener, loadListener);
                break;
            case GDT:
                baseAggrFullscreenVideo = new GDTAggrFullscreenVideo(activity, placeId, orientation, volumeOn, fullscreenVideoListener, loadListener);
                break;
            // KS and BD build KsAggrFullscreenVideo and BdAggrFullscreenVideo with the same
            // arguments.
            case KS:
                baseAggrFullscreenVideo = new KsAggrFullscreenVideo(activity, placeId, orientation, volumeOn, fullscreenVideoListener, loadListener);
                break;
            case BD:
                baseAggrFullscreenVideo = new BdAggrFullscreenVideo(activity, placeId, orientation, volumeOn, fullscreenVideoListener, loadListener);
                break;
            // Any other constant leaves the result null, which callers must handle.
            default:
                break;
        }
        return baseAggrFullscreenVideo;
    }
}
