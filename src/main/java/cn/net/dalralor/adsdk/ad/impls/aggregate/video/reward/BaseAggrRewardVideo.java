/*
 * Abstract base for per-source reward video adapters, holding what each adapter needs: a weakly
 * held activity, the source's placement id, orientation, sound flag and two listeners. The load
 * listener receives only the outcome of load, while the reward video listener receives playback
 * events after show. The static factory picks the concrete adapter from the source type, and
 * subclasses supply load and show.
 */
package cn.net.dalralor.adsdk.ad.impls.aggregate.video.reward;

import android.app.Activity;

import cn.net.dalralor.adsdk.ad.impls.aggregate.IAggrLoadListener;
import cn.net.dalralor.adsdk.ad.impls.aggregate.IBaseAggrAd;
import cn.net.dalralor.adsdk.baidu.adapter.reward.BdAggrRewardVideo;
import cn.net.dalralor.adsdk.ks.adapter.reward.KsAggrRewardVideo;
import cn.net.dalralor.adsdk.models.AdSourceType;

import java.lang.ref.WeakReference;

/**
 * 基础聚合激励视频
 */
public abstract class BaseAggrRewardVideo implements IBaseAggrAd {
    public WeakReference<Activity> activityRef;
    public String placeId;
    public int orientation;
    public boolean volumeOn;
    /**
     * Gets playback events after show, such as show, click, completion, close and playback errors.
     */
    public IAggrRewardVideoListener rewardVideoListener;
    /**
     * Gets the loaded or not-loaded result of load for this one source.
     */
    public IAggrLoadListener loadListener;

    public BaseAggrRewardVideo(Activity activity, String placeId, int orientation, boolean volumeOn, IAggrRewardVideoListener rewardVideoListener, IAggrLoadListener loadListener) {
        this.activityRef = new WeakReference<>(activity);
        this.placeId = placeId;
        this.orientation = orientation;
        this.volumeOn = volumeOn;
        this.rewardVideoListener = rewardVideoListener;
        this.loadListener = loadListener;
    }

    /**
     * sourceType must not be null, since a switch on a null enum throws NullPointerException; a
     * type with no case returns null, which AggrRewardVideo.request reports as an unsupported
     * source.
     */
    public static BaseAggrRewardVideo getAggrRewardVideo(AdSourceType sourceType, Activity activity, String placeId, int orientation, boolean volumeOn, IAggrRewardVideoListener rewardVideoListener, IAggrLoadListener loadListener) {
        switch (sourceType) {
            case CSJ:
                return new TTAggrRewardVideo(activity, placeId, orientation, volumeOn, rewardVideoListener, loadListener);
            case GDT:
                return new GDTAggrRewardVideo(activity, placeId, orientation, volumeOn, rewardVideoListener, loadListener);
            case BD:
                return new BdAggrRewardVideo(activity, placeId, orientation, volumeOn, rewardVideoListener, loadListener);
            case KS:
                return new KsAggrRewardVideo(activity, placeId, orientation, volumeOn, rewardVideoListener, loadListener);
        }
        return null;
    }
}
