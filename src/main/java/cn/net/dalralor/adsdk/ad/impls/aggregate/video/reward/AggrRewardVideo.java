/*
 * Loads and shows one reward video placement by trying ad sources in sequence and handing the
 * caller one combined set of events. load starts the SequenceRequest, which is given this object
 * as its listener. request receives one source's config and a load listener, builds a per-source
 * adapter through BaseAggrRewardVideo, reports the request and starts the adapter's load on the UI
 * thread. Load results go to that load listener, and sequence success or failure comes back to
 * onRequestSuccess or onRequestFail. The adapter's playback events arrive here, and show and click
 * are reported with the sequence id before being passed on.
 */
package cn.net.dalralor.adsdk.ad.impls.aggregate.video.reward;

import android.app.Activity;

import cn.net.dalralor.adsdk.ad.AdError;
import cn.net.dalralor.adsdk.ad.INxRewardVideoListener;
import cn.net.dalralor.adsdk.ad.impls.aggregate.IAggrLoadListener;
import cn.net.dalralor.adsdk.ad.impls.aggregate.IBaseAggrAd;
import cn.net.dalralor.adsdk.AdReporter;
import cn.net.dalralor.adsdk.ISequenceRequestListener;
import cn.net.dalralor.adsdk.RequestError;
import cn.net.dalralor.adsdk.SequenceRequest;
import cn.net.dalralor.adsdk.models.AdRequestConfigVO;
import cn.net.dalralor.adsdk.models.AdSourceType;

import java.lang.ref.WeakReference;

/**
 * 聚合激励视频
 */
public class AggrRewardVideo implements ISequenceRequestListener, IBaseAggrAd, IAggrRewardVideoListener {
    public String placeId;
    public INxRewardVideoListener customRewardVideoListener;
    /**
     * Held weakly so this wrapper does not keep a finished activity alive; every use re-reads it
     * and checks for null.
     */
    public WeakReference<Activity> activityRef;
    /**
     * Overwritten by every request that gets past the source check, and set to null when the
     * factory has no adapter for the source.
     */
    public BaseAggrRewardVideo baseAggrRewardVideo;
    public int orientation;
    public boolean volumeOn;
    /**
     * Source of the last request that produced an adapter, so later success, show and click
     * reports name that source.
     */
    public String adxId;
    public SequenceRequest sequenceRequest;

    public AggrRewardVideo(Activity activity, String placeId, int orientation, boolean volumeOn, INxRewardVideoListener listener) {
        this.activityRef = new WeakReference<>(activity);
        this.placeId = placeId;
        this.orientation = orientation;
        this.volumeOn = volumeOn;
        this.customRewardVideoListener = listener;
        sequenceRequest = new SequenceRequest(placeId, this);
    }

    @Override
    public void load() {
        sequenceRequest.start();
    }

    @Override
    public void show() {
        // Calling show before any adapter exists does nothing and raises no error.
        if (baseAggrRewardVideo != null)
            baseAggrRewardVideo.show();
    }

    @Override
    public void request(AdRequestConfigVO requestConfigVO, IAggrLoadListener loadListener) {
        // The adapters are built with this activity, so a missing or finishing one fails this
        // source at once with ERROR_NOACTIVITY.
        if (activityRef.get() == null || activityRef.get().isFinishing()) {
            loadListener._onAdNotLoaded(AdError.ERROR_NOACTIVITY);
            return;
        }
        // An unrecognised source string maps to null and is rejected as unsupported before the
        // factory is reached.
        AdSourceType sourceType = AdSourceType.getType(requestConfigVO.getSource());
        if (sourceType == null) {
            loadListener._onAdNotLoaded(AdError.ERROR_SOURCE_UNSUPPORT);
            return;
        }
        baseAggrRewardVideo = BaseAggrRewardVideo.getAggrRewardVideo(sourceType, activityRef.get(), requestConfigVO.getPlaceId(), orientation, volumeOn, this, loadListener);
        if (baseAggrRewardVideo == null) {
            loadListener._onAdNotLoaded(AdError.ERROR_SOURCE_UNSUPPORT);
            return;
        }
        adxId = requestConfigVO.getSource();
        AdReporter.reportRequest(placeId, adxId, sequenceRequest.getSequenceId());
        // The request report goes out before the load, and the load itself is posted to the
        // activity's UI thread.
        activityRef.get().runOnUiThread(this::loadBaseAd);
    }

    private void loadBaseAd() {
        baseAggrRewardVideo.load();
    }

    @Override
    public void onRequestSuccess() {
        AdReporter.reportRequestSuccess(placeId, adxId, sequenceRequest.getSequenceId());
        customRewardVideoListener.onAdLoaded();
    }

    @Override
    public void onRequestFail(RequestError error) {
        // Every sequence failure reaches the caller as ERROR_NOAD, whatever RequestError was
        // given.
        customRewardVideoListener.onError(AdError.ERROR_NOAD);
    }

    @Override
    public void onAdShow() {
        // Only show and click are reported; complete, skip, close and error are only passed on.
        AdReporter.reportShow(placeId, adxId, sequenceRequest.getSequenceId());
        customRewardVideoListener.onAdShow();
    }

    @Override
    public void onAdClicked() {
        AdReporter.reportClick(placeId, adxId, sequenceRequest.getSequenceId());
        customRewardVideoListener.onAdClicked();
    }

    @Override
    public void onVideoComplete() {
        customRewardVideoListener.onVideoComplete();
    }

    @Override
    public void onSkippedVideo() {
        customRewardVideoListener.onSkippedVideo();
    }

    @Override
    public void onAdClose() {
        customRewardVideoListener.onAdClose();
    }

    @Override
    public void onError(AdError error) {
        customRewardVideoListener.onError(error);
    }
}
