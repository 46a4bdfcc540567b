/*
 * Base for the network-specific splash adapters. It stores the weakly held activity, the
 * container, placement id, load listener, event listener, timeout and optional skip view. The
 * static factory picks the subclass for a source type, and subclasses implement load and show from
 * IBaseAggrAd.
 */
package cn.net.dalralor.adsdk.ad.impls.aggregate.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import cn.net.dalralor.adsdk.ad.impls.aggregate.IAggrLoadListener;
import cn.net.dalralor.adsdk.ad.impls.aggregate.IBaseAggrAd;
import cn.net.dalralor.adsdk.baidu.adapter.splash.BdAggrSplash;
import cn.net.dalralor.adsdk.ks.adapter.splash.KsAggrSplash;
import cn.net.dalralor.adsdk.models.AdSourceType;

import java.lang.ref.WeakReference;

public abstract class BaseAggrSplash implements IBaseAggrAd {

    public BaseAggrSplash(Activity activity, ViewGroup adContainer, String placeId, IAggrLoadListener adLoadListener, IAggrSplashListener customSplashListener, int timeout, View skipView) {
        this.activityRef = new WeakReference<>(activity);
        this.adContainer = adContainer;
        this.placeId = placeId;
        this.adListener = adLoadListener;
        this.splashListener = customSplashListener;
        this.timeout = timeout;
        this.skipView = skipView;
    }

    /**
     * Maps CSJ, GDT, MOBIUS, KS and BD to their adapters; any other type yields null, which
     * AggrSplash reports as ERROR_SOURCE_UNSUPPORT.
     */
    public static BaseAggrSplash getAggrSplash(AdSourceType adSourceType, Activity activity, ViewGroup adContainer, String placeId, IAggrLoadListener adLoadListener, IAggrSplashListener customSplashListener, int timeout, View skipView) {
        BaseAggrSplash aggrSplash = null;
        switch (adSourceType) {
            case CSJ:
                aggrSplash = new TTAggrSplash(activity, adContainer, placeId, adLoadListener, customSplashListener, timeout, skipView);
                break;
            case GDT:
                aggrSplash = new GDTAggrSplash(activity, adContainer, placeId, adLoadListener, customSplashListener, timeout, skipView);
                break;
            case MOBIUS:
                aggrSplash = new MobiusAggrSplash(activity, adContainer, placeId, adLoadListener, customSplashListener, timeout, skipView);
                break;
            case KS:
                aggrSplash = new KsAggrSplash(activity, adContainer, placeId, adLoadListener, customSplashListener, timeout, skipView);
                break;
            // The BD case runs into default, which only breaks, so the BD adapter is still
            // returned.
            case BD:
                aggrSplash = new BdAggrSplash(activity, adContainer, placeId, adLoadListener, customSplashListener, timeout, skipView);
            default:
                break;
        }

        return aggrSplash;
    }

    /**
     * Held weakly, so get() may return null once the activity is collected.
     */
    public WeakReference<Activity> activityRef;

    public ViewGroup adContainer;

    public String placeId;

    /**
     * adListener receives the load outcome, while splashListener (the creating AggrSplash)
     * receives tick, show, click, close and error events.
     */
    public IAggrLoadListener adListener;

    public IAggrSplashListener splashListener;

    /**
     * May be null when the caller set no skip view.
     */
    public View skipView;

    /**
     * This is either the source config's timeout or, for GDT with a skip view, AggrSplash's skip
     * countdown length in milliseconds.
     */
    public int timeout;
}
