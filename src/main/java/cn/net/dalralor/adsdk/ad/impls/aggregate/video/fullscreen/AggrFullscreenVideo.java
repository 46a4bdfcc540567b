/*
 * Fronts one full-screen video placement for an outside INxFullscreenVideoListener. Load starts a
 * SequenceRequest for placeId. In each request callback a source is picked from the config and the
 * matching BaseAggrFullscreenVideo is built, then loaded on the UI thread, with the given
 * IAggrLoadListener receiving its result. This object is also the built ad's video listener, so
 * playback events pass through here. Shows, clicks, requests and request successes are reported to
 * AdReporter with adxId and the sequence id before going on to the outside listener.
 */
package cn.net.dalralor.adsdk.ad.impls.aggregate.video.fullscreen;

import android.app.Activity;

import cn.net.dalralor.adsdk.ad.INxFullscreenVideoListener;
import cn.net.dalralor.adsdk.ad.impls.aggregate.IAggrLoadListener;
import cn.net.dalralor.adsdk.ad.impls.aggregate.IBaseAggrAd;
import cn.net.dalralor.adsdk.AdReporter;
import cn.net.dalralor.adsdk.ISequenceRequestListener;
import cn.net.dalralor.adsdk.RequestError;
import cn.net.dalralor.adsdk.SequenceRequest;
import cn.net.dalralor.adsdk.models.AdRequestConfigVO;
import cn.net.dalralor.adsdk.models.AdSourceType;

import java.lang.ref.WeakReference;

public class AggrFullscreenVideo implements ISequenceRequestListener, IBaseAggrAd, IAggrFullscreenVideoListener {

    // 请求实例
    public SequenceRequest sequenceRequest;
    // 当前实际 广告 实例
    public BaseAggrFullscreenVideo baseAggrFullscreenVideo;
    // 位置 ID
    public String placeId;
    // 广告源
    public String adxId;
    // 视频播放方向
    public int orientation;
    // Activity 引用
    public WeakReference<Activity> activityRef;
    // 是否有声播放
    public boolean volumeOn;
    // 外部监听器
    public INxFullscreenVideoListener customFullscreenVideoListener;

    public AggrFullscreenVideo(Activity activity, String placeId, int orientation, boolean volumeOn, INxFullscreenVideoListener customFullscreenVideoListener) {
        // Only a weak reference to the Activity is kept, so request checks it for null or
        // finishing before each use.
        activityRef = new WeakReference<>(activity);
        this.placeId = placeId;
        this.orientation = orientation;
        this.volumeOn = volumeOn;
        this.customFullscreenVideoListener = customFullscreenVideoListener;
        // Passing this as the sequence listener makes request, onRequestSuccess and onRequestFail
        // arrive in this class.
        this.sequenceRequest = new SequenceRequest(placeId, this);
    }

    private void loadBaseAd() {
        // Relies on baseAggrFullscreenVideo being set; request only schedules this after it has
        // assigned a non-null source.
        baseAggrFullscreenVideo.load();
    }

    @Override
    public void load() {
        // This only starts the sequence; no source ad exists until request has run.
        sequenceRequest.start();
    }

    @Override
    public void show() {
        // Until a source has been built, show does nothing and reports no error.
        if (baseAggrFullscreenVideo != null) {
            baseAggrFullscreenVideo.show();
        }
    }

    @Override
    public void onAdClicked() {
        // adxId holds the source of the most recent successful build, so clicks are credited to
        // that source.
        AdReporter.reportClick(placeId, adxId, sequenceRequest.getSequenceId());
        customFullscreenVideoListener.onAdClicked();
    }

    @Override
    public void onAdClose() {
        customFullscreenVideoListener.onAdClose();
    }

    @Override
    public void onSkippedVideo() {
        customFullscreenVideoListener.onSkippedVideo();
    }

    @Override
    public void onVideoComplete() {
        customFullscreenVideoListener.onVideoComplete();
    }

    @Override
    public void onAdShow() {
        AdReporter.reportShow(placeId, adxId, sequenceRequest.getSequenceId());
        customFullscreenVideoListener.onAdShow();
    }

    @Override
    public void onError(cn.net.dalralor.adsdk.ad.AdError adError) {
        customFullscreenVideoListener.onError(adError);
    }

    @Override
    public void request(AdRequestConfigVO adRequestConfigVO, IAggrLoadListener adListener) {
        // A cleared or finishing Activity is reported as ERROR_NOACTIVITY before any source is
        // looked up.
        if (activityRef.get() == null || activityRef.get().isFinishing()) {
            adListener._onAdNotLoaded(cn.net.dalralor.adsdk.ad.AdError.ERROR_NOACTIVITY);
        } else {
            // A source string with no AdSourceType gives null and is reported as
            // ERROR_SOURCE_UNSUPPORT.
            AdSourceType adSourceType = AdSourceType.getType(adRequestConfigVO.getSource());
            if (adSourceType == null) {
                adListener._onAdNotLoaded(cn.net.dalralor.adsdk.ad.AdError.ERROR_SOURCE_UNSUPPORT);
            } else {
                // Each call replaces the previous source object. A known type with no case in the
                // factory also gives null, which leads to the same unsupported error.
                baseAggrFullscreenVideo = BaseAggrFullscreenVideo.getAggrFullscreenVideo(adSourceType, activityRef.get(), adRequestConfigVO.getPlaceId(), orientation, volumeOn, this, adListener);
                if (baseAggrFullscreenVideo == null) {
                    adListener._onAdNotLoaded(cn.net.dalralor.adsdk.ad.AdError.ERROR_SOURCE_UNSUPPORT);
                } else {
                    // adxId changes only after a source was built, so failed requests leave the
                    // previous value in place.
                    this.adxId = adRequestConfigVO.getSource();
                    AdReporter.reportRequest(placeId, adxId, sequenceRequest.getSequenceId());
                    // Loading is posted to the Activity's UI thread rather than run on the calling
                    // thread.
                    activityRef.get().runOnUiThread(this::loadBaseAd);
                }
            }
        }
    }

    @Override
    public void onRequestSuccess() {
        AdReporter.reportRequestSuccess(placeId, adxId, sequenceRequest.getSequenceId());
        customFullscreenVideoListener.onAdLoaded();
    }

    @Override
    public void onRequestFail(RequestError error) {
        // Any RequestError is reduced to ERROR_NOAD for the outside listener.
        customFullscreenVideoListener.onError(cn.net.dalralor.adsdk.ad.AdError.ERROR_NOAD);
    }
}
