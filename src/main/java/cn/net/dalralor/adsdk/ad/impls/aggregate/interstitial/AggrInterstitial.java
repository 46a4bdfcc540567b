/*
 * Runs one interstitial placement across several ad networks. load() starts a SequenceRequest that
 * reports back here. For each source config, request() builds a network adapter through
 * BaseAggrInterstitial.getAggrInterstitial and loads it on the UI thread. The adapter reports its
 * load result straight to the given IAggrLoadListener, and its display events come back to this
 * object. Those events are reported through AdReporter and passed on to
 * customInterstitialListener, and show() hands off to the most recently created adapter.
 */
package cn.net.dalralor.adsdk.ad.impls.aggregate.interstitial;

import android.app.Activity;

import cn.net.dalralor.adsdk.ad.AdError;
import cn.net.dalralor.adsdk.ad.INxInterstitialListener;
import cn.net.dalralor.adsdk.ad.impls.aggregate.IAggrLoadListener;
import cn.net.dalralor.adsdk.ad.impls.aggregate.IBaseAggrAd;
import cn.net.dalralor.adsdk.AdReporter;
import cn.net.dalralor.adsdk.ISequenceRequestListener;
import cn.net.dalralor.adsdk.RequestError;
import cn.net.dalralor.adsdk.SequenceRequest;
import cn.net.dalralor.adsdk.models.AdRequestConfigVO;
import cn.net.dalralor.adsdk.models.AdSourceType;

import java.lang.ref.WeakReference;

public class AggrInterstitial implements ISequenceRequestListener, IBaseAggrAd, IAggrInterstitialListener {

    @Override
    public void request(AdRequestConfigVO configVO, IAggrLoadListener adLoadListener) {
        // The activity is held weakly, so it can be gone or finishing by the time a source is
        // tried; the source then fails with ERROR_NOACTIVITY and no adapter is built.
        if (activityRef.get() == null || activityRef.get().isFinishing()) {
            adLoadListener._onAdNotLoaded(AdError.ERROR_NOACTIVITY);
            return;
        }
        AdSourceType adSourceType = AdSourceType.getType(configVO.getSource());
        if (adSourceType == null) {
            adLoadListener._onAdNotLoaded(AdError.ERROR_SOURCE_UNSUPPORT);
        } else {
            // This object is passed as the adapter's interstitial listener, so show, click, close
            // and render events route back through the overrides below.
            baseAggrInterstitial = BaseAggrInterstitial.getAggrInterstitial(adSourceType, activityRef.get(), configVO.getPlaceId(), adLoadListener, this, width, height);
            if (baseAggrInterstitial == null) {
                adLoadListener._onAdNotLoaded(AdError.ERROR_SOURCE_UNSUPPORT);
            } else {
                // adxId is set only once an adapter exists, so show and click reports carry the
                // source of the latest adapter that was created.
                adxId = configVO.getSource();
                AdReporter.reportRequest(placeId, adxId, sequenceRequest.getSequenceId());
                // The adapter's load is posted to the activity's UI thread instead of running on
                // the caller's thread.
                activityRef.get().runOnUiThread(this::loadAd);
            }
        }
    }

    private void loadAd() {
        baseAggrInterstitial.load();
    }

    @Override
    public void load() {
        sequenceRequest.start();
    }

    @Override
    public void onRequestSuccess() {
        AdReporter.reportRequestSuccess(placeId, adxId, sequenceRequest.getSequenceId());
        customInterstitialListener.onAdLoaded();
    }

    @Override
    public void onRequestFail(RequestError error) {
        // The RequestError detail is not passed on; the caller always receives ERROR_NOAD when the
        // sequence fails.
        customInterstitialListener.onError(AdError.ERROR_NOAD);
    }

    @Override
    public void onAdShow() {
        AdReporter.reportShow(placeId, adxId, sequenceRequest.getSequenceId());
        customInterstitialListener.onAdShow();
    }

    @Override
    public void onError(AdError error) {
        customInterstitialListener.onError(error);
    }

    @Override
    public void onAdClicked() {
        AdReporter.reportClick(placeId, adxId, sequenceRequest.getSequenceId());
        customInterstitialListener.onAdClicked();
    }

    @Override
    public void show() {
        // Calling show before any adapter has been created does nothing and produces no callback.
        if (baseAggrInterstitial != null) {
            baseAggrInterstitial.show();
        }
    }

    @Override
    public void onAdClosed() {
        customInterstitialListener.onAdClosed();
    }

    @Override
    public void onRenderSuccess() {
        customInterstitialListener.onRenderSuccess();
    }

    @Override
    public void onRenderFail(AdError error) {
        customInterstitialListener.onRenderFail(error);
    }

    public AggrInterstitial(Activity activity, String placeId, INxInterstitialListener customInterstitialListener, float width, float height) {
        this.activityRef = new WeakReference<>(activity);
        this.placeId = placeId;
        this.customInterstitialListener = customInterstitialListener;
        this.width = width;
        this.height = height;
        // The sequence is built with this object as its ISequenceRequestListener, so its outcome
        // arrives in onRequestSuccess or onRequestFail.
        this.sequenceRequest = new SequenceRequest(placeId, this);
    }

    public WeakReference<Activity> activityRef;

    public String placeId;

    public BaseAggrInterstitial baseAggrInterstitial;

    public INxInterstitialListener customInterstitialListener;

    public float width;

    public float height;

    public String adxId;

    public SequenceRequest sequenceRequest;
}
