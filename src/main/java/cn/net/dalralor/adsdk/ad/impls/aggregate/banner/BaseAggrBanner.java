/*
 * Base for vendor banner adapters, holding the state all adapters share and a factory that picks
 * the adapter for a source type. Each adapter reports its load outcome through loadListener and
 * its display events through bannerListener, and it keeps the activity only weakly.
 */
package cn.net.dalralor.adsdk.ad.impls.aggregate.banner;

import android.app.Activity;
import android.view.ViewGroup;

import cn.net.dalralor.adsdk.ad.impls.aggregate.IAggrLoadListener;
import cn.net.dalralor.adsdk.ad.impls.aggregate.IBaseAggrAd;
import cn.net.dalralor.adsdk.baidu.adapter.banner.BdAggrBanner;
import cn.net.dalralor.adsdk.models.AdSourceType;

import java.lang.ref.WeakReference;

public abstract class BaseAggrBanner implements IBaseAggrAd {

    public WeakReference<Activity> activityRef;
    public String placeId;
    /**
     * Receives show, click, close and error events; when created by AggrBanner, this is the
     * AggrBanner itself.
     */
    public IAggrBannerListener bannerListener;
    public ViewGroup adContainer;
    /**
     * Receives the loaded or not-loaded outcome of load().
     */
    public IAggrLoadListener loadListener;
    /**
     * Passed through unchanged: GDTAggrBanner divides it by 1000, while TTAggrBanner hands it raw
     * to setSlideIntervalTime.
     */
    public int autoRefreshInterval;

    public float width;
    public float height;

    public BaseAggrBanner(Activity activity, String placeId, ViewGroup adContainer,
                          IAggrBannerListener bannerListener, IAggrLoadListener loadListener,
                          int autoRefreshInterval, float width, float height) {
        this.activityRef = new WeakReference<>(activity);
        this.placeId = placeId;
        this.adContainer = adContainer;
        this.bannerListener = bannerListener;
        this.loadListener = loadListener;
        this.autoRefreshInterval = autoRefreshInterval;
        this.width = width;
        this.height = height;
    }

    public static BaseAggrBanner getAggrBanner(AdSourceType adSourceType, Activity activity, String placeId,
                                               ViewGroup adContainer, IAggrBannerListener bannerListener,
                                               IAggrLoadListener loadListener, int autoRefreshInterval,
                                               float width, float height) {
        // Switching on a null type throws NullPointerException, so callers must resolve the source
        // first, as AggrBanner does.
        switch (adSourceType) {
            case CSJ:
                return new TTAggrBanner(activity, placeId, adContainer, bannerListener, loadListener,
                        autoRefreshInterval, width, height);
            case GDT:
                return new GDTAggrBanner(activity, placeId, adContainer, bannerListener, loadListener,
                        autoRefreshInterval, width, height);
            case BD:
                return new BdAggrBanner(activity, placeId, adContainer, bannerListener, loadListener,
                        autoRefreshInterval, width, height);
            // Any other source gets null, which AggrBanner reports as ERROR_SOURCE_UNSUPPORT.
            default:
                return null;
        }
    }
}
