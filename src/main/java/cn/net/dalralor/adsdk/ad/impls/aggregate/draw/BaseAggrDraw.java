/*
 * Holds the state shared by feed ad source adapters and a factory that picks the adapter class
 * from the source type. Each adapter keeps the activity, placement id, ad count, view size and the
 * two listeners it calls with load results and ad events.
 */
package cn.net.dalralor.adsdk.ad.impls.aggregate.draw;

import android.app.Activity;

import cn.net.dalralor.adsdk.ad.impls.aggregate.IBaseAggrAd;
import cn.net.dalralor.adsdk.ks.adapter.draw.KsAggrDrawVod;
import cn.net.dalralor.adsdk.models.AdSourceType;

import java.lang.ref.WeakReference;

public abstract class BaseAggrDraw
        implements IBaseAggrAd {
    public WeakReference<Activity> activityRef;
    public IAggrDrawLoadListener loadListener;
    public int adCount;
    public IAggrDrawListener mDrawListener;
    public float width;
    public float height;
    public String placeId;

    public BaseAggrDraw(WeakReference<Activity> activity, String placeId,
                        IAggrDrawLoadListener adLoadListener,
                        int adCount,
                        IAggrDrawListener drawListener, float width, float height) {
        activityRef = activity;
        this.placeId = placeId;
        this.loadListener = adLoadListener;
        this.mDrawListener = drawListener;
        this.width = width;
        this.height = height;
        this.adCount = adCount;
    }

    public static BaseAggrDraw getAggrDraw(AdSourceType type, Activity activity,
                                           String placeId,
                                           IAggrDrawLoadListener adLoadListener,
                                           int adCount,
                                           IAggrDrawListener drawListener, float width, float height) {
        // type must be non-null, because switching on a null enum throws NullPointerException. CSJ
        // and KS get adapters, and every other type yields null, which callers treat as
        // unsupported.
        switch (type) {
            //穿山甲聚合
            case CSJ:
                // The activity is wrapped in a new weak reference, so the adapter does not keep it
                // alive.
                return new TTAggrDrawVod(new WeakReference<>(activity), placeId
                        , adLoadListener, adCount, drawListener, width, height);
            case KS:
                return new KsAggrDrawVod(new WeakReference<>(activity), placeId,
                        adLoadListener, adCount,drawListener,width, height);
            default:
                return null;
        }


    }

    public abstract void destroy();
}
