/*
 * Base for the network adapters of the aggregate feed. It holds the activity weakly, along with
 * the placement id, requested size, ad count and the two listeners that carry load results and ad
 * events back. getAggrFeed maps a source type to the matching adapter, and each subclass supplies
 * load and bindView.
 */
package cn.net.dalralor.adsdk.ad.impls.aggregate.feed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import cn.net.dalralor.adsdk.ad.impls.aggregate.IBaseAggrAd;
import cn.net.dalralor.adsdk.baidu.adapter.feed.BdAggrFeed;
import cn.net.dalralor.adsdk.ks.adapter.feed.KsAggrFeed;
import cn.net.dalralor.adsdk.models.AdSourceType;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class BaseAggrFeed implements IBaseAggrAd {
    /**
     * Subclasses check it for null or a finishing activity before they use it.
     */
    public WeakReference<Activity> activityRef;
    public IAggrFeedListener feedListener;
    public IAggrFeedLoadListener loadListener;
    public String placeId;
    public float width, height;
    public int adCount;

    public BaseAggrFeed(Activity act, String placeId, IAggrFeedLoadListener loadListener, IAggrFeedListener feedListener,
                        float w, float h) {
        this.activityRef = new WeakReference<>(act);
        this.placeId = placeId;
        this.loadListener = loadListener;
        this.feedListener = feedListener;
        this.width = w;
        this.height = h;
    }

    /**
     * Returns null for any type without a case, which AggrFeed treats as unsupported; the
     * activity, listeners and size go unchanged to the chosen adapter.
     */
    public static BaseAggrFeed getAggrFeed(AdSourceType type, Activity act, String placeId,
                                           IAggrFeedLoadListener loadListener, IAggrFeedListener feedListener,
                                           float w, float h) {
        switch (type) {
            case GDT://广点通
                return new GDTAggrFeed(act, placeId, loadListener, feedListener, w, h);
            case CSJ://穿山甲
                return new TTAggrFeed(act, placeId, loadListener, feedListener, w, h);
            case KS://快手
                return new KsAggrFeed(act, placeId, loadListener, feedListener, w, h);
            case BD://百度
                return new BdAggrFeed(act, placeId, loadListener, feedListener, w, h);
            case MOBIUS:
                return new MobiusAggrFeed(act, placeId, loadListener, feedListener, w,h);
            default:
                return null;
        }
    }

    public abstract void bindView(AggrFeedData ad, ViewGroup adContainer, View clickView, ViewGroup mediaContainer, List<View> interceptClicks);

    /**
     * Subclasses read it in load, so it has to be set before load runs; AggrFeed.request sets it
     * right after the adapter is created.
     */
    public void setAdCount(int count) {
        this.adCount = count;
    }
}
