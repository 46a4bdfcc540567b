/*
 * Common base for the per-SDK template feed adapters. It holds the activity (weakly), the place
 * id, both listeners, the requested size and the ad count. getAggrFeedExpress picks the subclass
 * for a source type. Callers set the count with setAdCount before load, because the GDT and TT
 * subclasses read adCount there, and a count that is never set stays 0. Subclasses send load
 * results to loadListener and per-ad events to feedExpressListener.
 */
package cn.net.dalralor.adsdk.ad.impls.aggregate.feed.express;

import android.app.Activity;

import cn.net.dalralor.adsdk.baidu.adapter.feed.express.BdAggrFeedExpress;
import cn.net.dalralor.adsdk.ks.adapter.feed.express.KsAggrFeedExpress;
import cn.net.dalralor.adsdk.models.AdSourceType;

import java.lang.ref.WeakReference;

/**
 * 不同sdk类需要实现不同的获取广告、显示广告过程，将其抽象成所需的方法，需要各个广告类去实现：
 * 1. getAggrFeedExpress: 工厂方法，根据广告源类型，生产不同的广告类
 * 2. load: 加载广告，并在回调中返回
 */
public abstract class BaseAggrFeedExpress {
    public WeakReference<Activity> activityRef;
    public String placeId;

    public IAggrFeedExpressLoadListener loadListener;
    public IAggrFeedExpressListener feedExpressListener;
    public float width;
    public float height;

    public int adCount;

    public BaseAggrFeedExpress(Activity activity, String placeId, IAggrFeedExpressLoadListener loadListener, IAggrFeedExpressListener feedExpressListener, float width, float height) {
        this.activityRef = new WeakReference<>(activity);
        this.placeId = placeId;
        this.loadListener = loadListener;
        this.feedExpressListener = feedExpressListener;
        this.width = width;
        this.height = height;
    }

    public static BaseAggrFeedExpress getAggrFeedExpress(AdSourceType type, Activity activity, String placeId, IAggrFeedExpressLoadListener loadListener, IAggrFeedExpressListener feedExpressListener, float width, float height) {
        BaseAggrFeedExpress aggrFeedExpress = null;
        // type must not be null, because switching on a null enum throws NullPointerException. Any
        // type without a case returns null.
        switch (type) {
            case GDT:
                aggrFeedExpress = new GDTAggrFeedExpress(activity, placeId, loadListener, feedExpressListener, width, height);
                break;
            case CSJ:
                aggrFeedExpress = new TTAggrFeedExpress(activity, placeId, loadListener, feedExpressListener, width, height);
                break;
            case KS:
                aggrFeedExpress = new KsAggrFeedExpress(activity, placeId, loadListener, feedExpressListener, width, height);
                break;
            case BD:
                aggrFeedExpress = new BdAggrFeedExpress(activity, placeId, loadListener, feedExpressListener, width, height);
                break;
        }
        return aggrFeedExpress;
    }

    // 设置需要获取的广告数
    public void setAdCount(int adCount) {
        this.adCount = adCount;
    }

    /**
     * 加载广告，并在回调中返回广告数据
     */
    public abstract void load();
}
