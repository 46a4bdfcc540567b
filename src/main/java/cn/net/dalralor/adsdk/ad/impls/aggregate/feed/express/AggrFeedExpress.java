/*
 * Runs template feed requests for one place id and relays results and events to the caller's
 * INxFeedExpressListener. load(adCount) marks a request as running and starts the SequenceRequest
 * and the AdProcessor. request receives a source config, builds the matching BaseAggrFeedExpress
 * with this object as both listeners, and starts its load on the UI thread. The adapter's list is
 * copied into feedDataList and success is reported to requestListener, but the caller gets
 * feedDataList only in onRequestSuccess. Show and click events also go to the processor and
 * AdReporter, tagged with adxId and the sequence id.
 */
package cn.net.dalralor.adsdk.ad.impls.aggregate.feed.express;

import android.app.Activity;
import android.view.View;

import cn.net.dalralor.adsdk.ad.AdError;
import cn.net.dalralor.adsdk.ad.INxFeedExpressListener;
import cn.net.dalralor.adsdk.ad.NxFeedExpressAd;
import cn.net.dalralor.adsdk.ad.impls.aggregate.IAggrLoadListener;
import cn.net.dalralor.adsdk.AdReporter;
import cn.net.dalralor.adsdk.AdProcessor;
import cn.net.dalralor.adsdk.ISequenceRequestListener;
import cn.net.dalralor.adsdk.RequestError;
import cn.net.dalralor.adsdk.SequenceRequest;
import cn.net.dalralor.adsdk.library.utils.LogUtils;
import cn.net.dalralor.adsdk.models.AdRequestConfigVO;
import cn.net.dalralor.adsdk.models.AdSourceType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 信息流广告适配器类，内部通过`BaseAggrFeedExpress`的子类，去执行信息流具体的广告加载、显示
 */
public class AggrFeedExpress implements ISequenceRequestListener, IAggrFeedExpressLoadListener, IAggrFeedExpressListener {
    public WeakReference<Activity> activityRef;
    public String placeId;

    public BaseAggrFeedExpress baseAggrFeedExpress;

    // 由外部传入的事件监听者
    public INxFeedExpressListener customFeedListener;
    public float width;
    public float height;

    /**
     * Set by load and copied into each adapter in request before its load runs.
     */
    public int adCount;
    public IAggrLoadListener requestListener; // 监听真正的广告加载是否返回

    public AdProcessor processor;

    public String adxId; //当前正在调用的广告源

    /**
     * Set in load and cleared only by onRequestSuccess or onRequestFail. While it is true, further
     * load calls are dropped with a warning.
     */
    public boolean isRequesting; //是否正在请求当中，在请求结束之后设置false
    public List<NxFeedExpressAd> feedDataList; // 缓存广告数据，在请求成功后直接返回

    public SequenceRequest sequenceRequest;

    public AggrFeedExpress(Activity activity, String placeId, INxFeedExpressListener listener, float width, float height) {
        this.activityRef = new WeakReference<>(activity);
        this.placeId = placeId;
        this.customFeedListener = listener;
        this.width = width;
        this.height = height;

        processor = new AdProcessor();

        // 一次独立的请求序列
        sequenceRequest = new SequenceRequest(placeId, this);
    }

    @Override
    public void request(AdRequestConfigVO vo, IAggrLoadListener adLoadListener) {
        // Stored first so that later adapter callbacks (_onAdLoaded, _onAdNotLoaded) relay to the
        // listener of the latest request.
        this.requestListener = adLoadListener;

        if (activityRef.get() == null || activityRef.get().isFinishing()) {
            adLoadListener._onAdNotLoaded(AdError.ERROR_NOACTIVITY);
            return;
        }

        AdSourceType type = AdSourceType.getType(vo.getSource());
        if (type == null) {
            adLoadListener._onAdNotLoaded(AdError.ERROR_SOURCE_UNSUPPORT);
            return;
        }

        // Both listener arguments are this object, so the adapter's load results and ad events
        // come back here. A null result means getAggrFeedExpress has no adapter for that type.
        baseAggrFeedExpress = BaseAggrFeedExpress.getAggrFeedExpress(type, activityRef.get(), vo.getPlaceId(), this, this, width, height);
        if (baseAggrFeedExpress == null) {
            adLoadListener._onAdNotLoaded(AdError.ERROR_SOURCE_UNSUPPORT);
            return;
        }
        baseAggrFeedExpress.setAdCount(adCount);

        // adxId is set only once an adapter exists, so reports are tagged with the source actually
        // being loaded.
        adxId = vo.getSource();
        AdReporter.reportRequest(placeId, adxId, sequenceRequest.getSequenceId());
        // runOnUiThread runs startLoad immediately if request is already on the UI thread, and
        // otherwise posts it there.
        activityRef.get().runOnUiThread(this::startLoad);
    }

    private void startLoad() {
        baseAggrFeedExpress.load();
    }

    public synchronized void load(int adCount) {
        if (isRequesting) {
            LogUtils.w("上一次信息流请求未结束");
            return;
        }
        isRequesting = true;
        this.adCount = adCount;

        sequenceRequest.start();
        processor.start(activityRef.get(), placeId);
    }

    @Override
    public void _onAdLoaded(List<AggrFeedExpressData> list) {
        // Each adapter item is copied field by field into a new NxFeedExpressAd, and the new list
        // replaces any previous one. It is held until onRequestSuccess hands it to the caller.
        feedDataList = new ArrayList<>();
        for (AggrFeedExpressData adData : list) {
            NxFeedExpressAd data = new NxFeedExpressAd();
            data.copy(adData);
            feedDataList.add(data);
        }

        // 通知请求监听者广告拉取成功
        if (null != requestListener) {
            requestListener._onAdLoaded();
        }
    }

    @Override
    public void _onAdNotLoaded(AdError adError) {
        if (requestListener != null) {
            requestListener._onAdNotLoaded(adError);
        }
    }

    @Override
    public void onRequestSuccess() {
        AdReporter.reportRequestSuccess(placeId, adxId, sequenceRequest.getSequenceId());
        customFeedListener.onAdLoaded(feedDataList);
        isRequesting = false;
    }

    @Override
    public void onRequestFail(RequestError error) {
        // Every RequestError is reported to the caller as ERROR_NOAD.
        customFeedListener.onError(AdError.ERROR_NOAD);
        isRequesting = false;
    }

    @Override
    public void onAdClicked() {
        // The processor and reporter are told before the caller's listener, so both record the
        // click even if that listener throws. onAdShow follows the same order.
        processor.onClick(activityRef.get());

        AdReporter.reportClick(placeId, adxId, sequenceRequest.getSequenceId());

        customFeedListener.onAdClicked();
    }

    @Override
    public void onAdClose() {
        customFeedListener.onAdClose();
    }

    @Override
    public void onAdShow() {
        processor.onShow(activityRef.get());

        AdReporter.reportShow(placeId, adxId, sequenceRequest.getSequenceId());

        customFeedListener.onAdShow();
    }

    @Override
    public void onRenderFail(AggrFeedExpressData data, AdError adError) {
        customFeedListener.onRenderFail((NxFeedExpressAd) data, adError);
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        customFeedListener.onRenderSuccess(view, width, height);
    }

    @Override
    public void onError(AdError adError) {
        customFeedListener.onError(adError);
    }

    @Override
    public void _onAdLoaded() {
        if (requestListener != null) {
            requestListener._onAdLoaded();
        }
    }

}
