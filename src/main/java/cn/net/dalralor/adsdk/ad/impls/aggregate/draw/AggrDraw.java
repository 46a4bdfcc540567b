/*
 * Coordinates one feed ad placement across ad sources. load starts a SequenceRequest built with
 * this object as its listener. request turns one source config into an adapter from
 * BaseAggrDraw.getAggrDraw and starts its load on the UI thread, with this object receiving the
 * adapter's callbacks. Loaded ads and ad events go to the caller's INxDrawListener and load
 * outcomes go to the IAggrLoadListener from request, while request, click and show events are
 * reported through AdReporter under the sequence id. isRequesting blocks a new load until
 * onRequestSuccess or onRequestFail clears it.
 */
package cn.net.dalralor.adsdk.ad.impls.aggregate.draw;

import android.app.Activity;

import cn.net.dalralor.adsdk.ad.AdError;
import cn.net.dalralor.adsdk.ad.INxDrawListener;
import cn.net.dalralor.adsdk.ad.INxDrawVodListener;
import cn.net.dalralor.adsdk.ad.impls.aggregate.IAggrLoadListener;
import cn.net.dalralor.adsdk.AdReporter;
import cn.net.dalralor.adsdk.ISequenceRequestListener;
import cn.net.dalralor.adsdk.RequestError;
import cn.net.dalralor.adsdk.SequenceRequest;
import cn.net.dalralor.adsdk.library.utils.LogUtils;
import cn.net.dalralor.adsdk.models.AdRequestConfigVO;
import cn.net.dalralor.adsdk.models.AdSourceType;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 信息流广告聚合类
 */
public class AggrDraw implements ISequenceRequestListener, IAggrDrawLoadListener,
        IAggrDrawListener {
    public WeakReference<Activity> activityRef;
    public String placeId;
    public INxDrawListener customDrawListener;
    public String adxId;
    public BaseAggrDraw baseAggrDraw;
    /**
     * Set by load and cleared only in onRequestSuccess or onRequestFail; while true, further load
     * calls are dropped with a warning.
     */
    public boolean isRequesting;
    public IAggrLoadListener requestListener;
    public float width;
    public float height;
    //序列请求管理类
    public SequenceRequest sequenceRequest;
    /**
     * Number of ads asked of a source; load stores it and request hands it to the adapter.
     */
    public int adCount;

    public AggrDraw(WeakReference<Activity> activity, String placeId,
                    INxDrawListener drawListener,
                    float width, float height) {
        this.activityRef = activity;
        this.placeId = placeId;
        this.customDrawListener = drawListener;
        this.width = width;
        this.height = height;
        sequenceRequest = new SequenceRequest(placeId, this);
    }


    @Override
    public void request(AdRequestConfigVO adRequestConfig,
                        IAggrLoadListener adLoadListener) {
        this.requestListener = adLoadListener;
        // An adapter needs a live, non-finishing activity, so without one the attempt fails with
        // ERROR_NOACTIVITY.
        if (activityRef.get() == null || activityRef.get().isFinishing()) {
            adLoadListener
                    ._onAdNotLoaded(AdError.ERROR_NOACTIVITY);
            return;
        }
        AdSourceType type = AdSourceType.getType(adRequestConfig
                .getSource());
        if (type == null) {
            adLoadListener
                    ._onAdNotLoaded(AdError.ERROR_SOURCE_UNSUPPORT);
            return;
        }
        // This object is passed as both load listener and event listener, so the adapter's results
        // and ad events all come back through the methods below.
        baseAggrDraw = BaseAggrDraw.getAggrDraw(type, activityRef.get(), adRequestConfig
                .getPlaceId(), this, adCount, this, width, height);
        // The factory returns null for source types it has no adapter for, which is reported the
        // same as an unknown source.
        if (baseAggrDraw == null) {
            adLoadListener
                    ._onAdNotLoaded(AdError.ERROR_SOURCE_UNSUPPORT);
            return;
        }
        // adxId is set only once an adapter exists, so this report and later click and show
        // reports name the source actually loading.
        adxId = adRequestConfig.getSource();
        AdReporter.reportRequest(placeId, adxId,sequenceRequest.getSequenceId());
        activityRef.get().runOnUiThread(() -> startLoad());


    }

    private void startLoad() {
        baseAggrDraw.load();
    }

    @Override
    public void _onAdLoaded() {//聚合内部回调上层成功
        if (requestListener != null) {
            requestListener
                    ._onAdLoaded();
        }
    }

    @Override
    public void _onAdLoaded(List<INxDrawVodListener> ads) {
        // The caller gets the ads before the load listener hears of success; the list-free
        // _onAdLoaded above only signals the load listener.
        customDrawListener.onAdLoaded(ads);
        if (requestListener != null) {
            requestListener
                    ._onAdLoaded();
        }
    }

    @Override
    public void _onAdNotLoaded(AdError error) {//聚合内部回调上层失败
        if (requestListener != null) {
            requestListener._onAdNotLoaded(error);
        }
    }

    public synchronized void load(int adCount) {

        if (isRequesting) {
            LogUtils.w("上一次信息流请求未结束");
            return;
        }
        this.isRequesting = true;

        // Stored before start so that request, which reads this field when building the adapter,
        // uses this call's count.
        this.adCount = adCount;

        sequenceRequest.start();
    }

    @Override
    public void onAdClicked() {
        AdReporter.reportClick(placeId, adxId,
                sequenceRequest.getSequenceId());
        customDrawListener.onAdClicked();
    }


    @Override
    public void onAdClose() {
        customDrawListener.onAdClose();
    }

    @Override
    public void onAdShow() {
        AdReporter.reportShow(placeId, adxId,
                sequenceRequest.getSequenceId());
        customDrawListener.onAdShow();
    }

    @Override
    public void onError(AdError error) {
        customDrawListener.onError(error);
    }

    @Override
    public void onRenderFail(AdError error) {
        customDrawListener.onRenderFail(error);
    }

    /**
     * Any sequence failure reaches the caller as ERROR_NOAD, and clearing isRequesting lets the
     * next load run.
     */
    @Override
    public void onRequestFail(RequestError error) {
        //聚合内部回调上层失败
        customDrawListener.onError(AdError.ERROR_NOAD);
        this.isRequesting = false;
    }

    @Override
    public void onRequestSuccess() {
        AdReporter.reportRequestSuccess(placeId, adxId,
                sequenceRequest.getSequenceId());

        this.isRequesting = false;
    }
}
