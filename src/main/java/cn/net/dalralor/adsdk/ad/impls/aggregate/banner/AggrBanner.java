/*
 * Public banner entry point that drives a SequenceRequest for the place id and builds a vendor
 * adapter for each source config it is handed. load() starts the sequence. request() checks the
 * activity and source, creates the adapter with this object as its banner listener and the
 * supplied loader as its load listener, then loads it on the UI thread. Adapter callbacks return
 * here: show and click are reported with the current source id and sequence id, then forwarded to
 * the app listener.
 */
package cn.net.dalralor.adsdk.ad.impls.aggregate.banner;

import android.app.Activity;
import android.view.ViewGroup;

import cn.net.dalralor.adsdk.AdReporter;
import cn.net.dalralor.adsdk.ISequenceRequestListener;
import cn.net.dalralor.adsdk.RequestError;
import cn.net.dalralor.adsdk.SequenceRequest;
import cn.net.dalralor.adsdk.ad.AdError;
import cn.net.dalralor.adsdk.ad.INxBannerListener;
import cn.net.dalralor.adsdk.ad.impls.aggregate.IAggrLoadListener;
import cn.net.dalralor.adsdk.ad.impls.aggregate.IBaseAggrAd;
import cn.net.dalralor.adsdk.models.AdRequestConfigVO;
import cn.net.dalralor.adsdk.models.AdSourceType;

import java.lang.ref.WeakReference;

/**
 * 横幅广告
 *
 */
public class AggrBanner implements ISequenceRequestListener, IBaseAggrAd, IAggrBannerListener {

    /**
     * Held weakly so the banner does not keep the activity alive; each use re-reads it and treats
     * null as a gone activity.
     */
    public WeakReference<Activity> activityRef;

    public String placeId;
    /**
     * Source string of the last config that produced an adapter. It stays null until then, and
     * every report is tagged with it.
     */
    public String adxId;
    public INxBannerListener customBannerListener;

    /**
     * Overwritten on every accepted request, so show() acts on the most recently created adapter.
     */
    public BaseAggrBanner baseAggrBanner;
    public ViewGroup adContainer;
    public int autoRefreshInterval;

    public SequenceRequest sequenceRequest;

    public float width;
    public float height;

    public AggrBanner(Activity activity, String placeId, ViewGroup adContainer, INxBannerListener customBannerListener,
                      int autoRefreshInterval, float width, float height) {
        this.activityRef = new WeakReference<>(activity);
        this.placeId = placeId;
        this.customBannerListener = customBannerListener;
        this.adContainer = adContainer;
        this.autoRefreshInterval = autoRefreshInterval;
        this.width = width;
        this.height = height;
        sequenceRequest = new SequenceRequest(placeId, this);
    }

    /**
     * 加载具体第三方Banner
     */
    private void loadBaseBanner() {
        baseAggrBanner.load();
    }

    /**
     * 加载广告
     */
    @Override
    public void load() {
        sequenceRequest.start();
    }

    @Override
    public void onAdClicked() {
        AdReporter.reportClick(placeId, adxId, sequenceRequest.getSequenceId());
        customBannerListener.onAdClicked();
    }

    @Override
    public void onAdClose() {
        customBannerListener.onAdClose();
    }

    @Override
    public void onAdShow() {
        AdReporter.reportShow(placeId, adxId, sequenceRequest.getSequenceId());
        customBannerListener.onAdShow();
    }

    @Override
    public void onError(AdError adError) {
        customBannerListener.onError(adError);
    }

    /**
     * Every RequestError reaches the app as ERROR_NOAD, and the detail in error is dropped.
     */
    @Override
    public void onRequestFail(RequestError error) {
        customBannerListener.onError(AdError.ERROR_NOAD);
    }

    @Override
    public void onRequestSuccess() {
        AdReporter.reportRequestSuccess(placeId, adxId, sequenceRequest.getSequenceId());
        customBannerListener.onAdLoaded();
    }

    @Override
    public void request(AdRequestConfigVO requestConfigVO, IAggrLoadListener loadListener) {
        if (activityRef.get() == null || activityRef.get().isFinishing()) {
            loadListener._onAdNotLoaded(AdError.ERROR_NOACTIVITY);
            return;
        }

        // An unknown source string gives a null type, which ends this attempt with
        // ERROR_SOURCE_UNSUPPORT through the load listener.
        AdSourceType adType = AdSourceType.getType(requestConfigVO.getSource());
        if (adType == null) {
            loadListener._onAdNotLoaded(AdError.ERROR_SOURCE_UNSUPPORT);
            return;
        }

        baseAggrBanner = BaseAggrBanner.getAggrBanner(adType, activityRef.get(),
                requestConfigVO.getPlaceId(), adContainer, this,
                loadListener, autoRefreshInterval,
                width, height);
        if (baseAggrBanner == null) {
            loadListener._onAdNotLoaded(AdError.ERROR_SOURCE_UNSUPPORT);
            return;
        }
        this.adxId = requestConfigVO.getSource();
        AdReporter.reportRequest(placeId, adxId, sequenceRequest.getSequenceId());
        // The adapter's load runs on the UI thread; if request() is already on that thread,
        // runOnUiThread runs it at once.
        activityRef.get().runOnUiThread(this::loadBaseBanner);
    }

    @Override
    public void show() {
        // Before any adapter exists, show does nothing.
        if (baseAggrBanner != null) {
            baseAggrBanner.show();
        }
    }

}
