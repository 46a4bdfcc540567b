/*
 * Base for the network-specific interstitial adapters. It holds their shared state: the weakly
 * held activity, placement id, load listener, event listener and requested width and height.
 * Subclasses implement load and show from IBaseAggrAd, plus destroy. The static factory picks the
 * subclass for a source type.
 */
package cn.net.dalralor.adsdk.ad.impls.aggregate.interstitial;

import android.app.Activity;

import cn.net.dalralor.adsdk.ad.impls.aggregate.IAggrLoadListener;
import cn.net.dalralor.adsdk.ad.impls.aggregate.IBaseAggrAd;
import cn.net.dalralor.adsdk.baidu.adapter.interstitial.BdAggrInterstitial;
import cn.net.dalralor.adsdk.models.AdSourceType;

import java.lang.ref.WeakReference;

public abstract class BaseAggrInterstitial implements IBaseAggrAd{

    public BaseAggrInterstitial(Activity activity, String placeId, IAggrLoadListener adLoadListener, IAggrInterstitialListener customInterstitialListener, float width, float height) {
        this.activityRef = new WeakReference<>(activity);
        this.placeId = placeId;
        this.loadListener = adLoadListener;
        this.interstitialListener = customInterstitialListener;
        this.width = width;
        this.height = height;
    }

    /**
     * Maps CSJ to TTAggrInterstitial, GDT to GDTAggrInterstitial and BD to BdAggrInterstitial; any
     * other type yields null, which AggrInterstitial reports as ERROR_SOURCE_UNSUPPORT.
     */
    public static BaseAggrInterstitial getAggrInterstitial(AdSourceType adSourceType, Activity activity, String placeId, IAggrLoadListener adLoadListener, IAggrInterstitialListener customInterstitialListener, float width, float height) {
        BaseAggrInterstitial aggrInterstitial = null;
        switch (adSourceType) {
            case CSJ:
                aggrInterstitial = new TTAggrInterstitial(activity, placeId, adLoadListener, customInterstitialListener, width, height);
                break;
            case GDT:
                aggrInterstitial = new GDTAggrInterstitial(activity, placeId, adLoadListener, customInterstitialListener, width, height);
                break;
            // The BD case has no break and runs into default, which only breaks, so the BD adapter
            // is still returned.
            case BD:
                aggrInterstitial = new BdAggrInterstitial(activity, placeId, adLoadListener, customInterstitialListener, width, height);
            default:
                break;
        }

        return aggrInterstitial;
    }

    public abstract void destroy();

    /**
     * Held weakly, so get() may return null once the activity is collected; subclasses must check
     * it before use.
     */
    public WeakReference<Activity> activityRef;

    public String placeId;

    /**
     * Receives the load outcome (_onAdLoaded or _onAdNotLoaded).
     */
    public IAggrLoadListener loadListener;

    /**
     * Receives display events once the ad is loaded; in practice this is the AggrInterstitial that
     * created the adapter.
     */
    public IAggrInterstitialListener interstitialListener;

    public float width;

    public float height;
}
