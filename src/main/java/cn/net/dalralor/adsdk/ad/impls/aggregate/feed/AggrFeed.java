/*
 * Runs one feed ad request across ad networks and passes its results and events on to the app.
 * load marks a request as in progress and starts the SequenceRequest, which was built with this
 * object as its listener. request turns a config into a network adapter through
 * BaseAggrFeed.getAggrFeed, passing this object as both its load listener and its event listener,
 * and posts the adapter's load to the UI thread. Loaded ads come back through _onAdLoaded, are
 * kept in feedDataList and reach the app in onRequestSuccess. Show and click events are reported
 * with the placement, source and sequence id before they are forwarded.
 */
package cn.net.dalralor.adsdk.ad.impls.aggregate.feed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import cn.net.dalralor.adsdk.ad.AdError;
import cn.net.dalralor.adsdk.ad.INxFeedListener;
import cn.net.dalralor.adsdk.ad.NxFeedAd;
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

public class AggrFeed implements ISequenceRequestListener, IAggrFeedLoadListener, IAggrFeedListener {

    /**
     * Held weakly; request refuses to go on when the reference is cleared or the activity is
     * finishing.
     */
    public WeakReference<Activity> activityRef;
    public String placeId;
    public INxFeedListener customFeedListener;
    public IAggrLoadListener requestListener;
    public BaseAggrFeed baseAggrFeed;
    /**
     * Stops load calls from overlapping: load sets it, and only onRequestSuccess or onRequestFail
     * clears it.
     */
    public boolean isRequesting;
    public AdProcessor processor;
    public SequenceRequest sequenceRequest;
    /**
     * Source id of the config whose adapter was created last; the show, click and request-success
     * reports use it.
     */
    public String adxId;
    public int adCount;
    public float width, height;
    /**
     * Rebuilt on each adapter success; onRequestSuccess hands it to the app.
     */
    public List<NxFeedAd> feedDataList;

    public AggrFeed(Activity act, String placeId, INxFeedListener customFeedListener, float w, float h) {
        this.activityRef = new WeakReference<>(act);
        this.placeId = placeId;
        this.customFeedListener = customFeedListener;
        this.width = w;
        this.height = h;
        this.processor = new AdProcessor();
        sequenceRequest = new SequenceRequest(placeId, this);
    }


    @Override
    public void _onAdLoaded(List<AggrFeedData> list) {
        // A fresh list replaces any earlier batch, and each ad is copied into an NxFeedAd, the
        // type the app receives.
        feedDataList = new ArrayList<>();
        for (AggrFeedData aggrFeedData : list) {
            NxFeedAd data = new NxFeedAd();
            data.copy(aggrFeedData);
            feedDataList.add(data);
        }
        if (requestListener != null) {
            requestListener._onAdLoaded();
        }
    }

    @Override
    public void _onAdNotLoaded(AdError error) {
        if (requestListener != null) {
            requestListener._onAdNotLoaded(error);
        }
    }

    /**
     * Delegates to the adapter from the latest request and does nothing before any adapter exists.
     */
    public void bindView(NxFeedAd ad, ViewGroup adContainer, View clickView, ViewGroup mediaContainer, List<View> interceptClicks) {
        if(baseAggrFeed != null){
            baseAggrFeed.bindView(ad, adContainer, clickView, mediaContainer, interceptClicks);
        }
    }

    /**
     * adCount is stored before start so that request can pass it to the adapter. Example: calling
     * load(3) while a request is still running only logs a warning and returns, so the 3 is
     * ignored.
     */
    public synchronized void load(int count) {
        if (isRequesting) {
            LogUtils.w("上一次信息流请求未结束");
            return;
        }
        isRequesting = true;
        adCount = count;
        sequenceRequest.start();

        //开始处理
        processor.start(activityRef.get(), placeId);
    }

    private void loadBaseAd() {
        baseAggrFeed.load();
    }

    @Override
    public void onAdClicked() {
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
    public void onError(AdError error) {
        customFeedListener.onError(error);
    }

    @Override
    public void onRequestFail(RequestError error) {
        // Every request failure reaches the app as ERROR_NOAD, whatever the RequestError held.
        customFeedListener.onError(AdError.ERROR_NOAD);
        isRequesting = false;
    }

    @Override
    public void onRequestSuccess() {
        AdReporter.reportRequestSuccess(placeId, adxId, sequenceRequest.getSequenceId());
        customFeedListener.onAdLoaded(feedDataList);
        isRequesting = false;
    }

    @Override
    public void request(final AdRequestConfigVO configVO, IAggrLoadListener loadListener) {
        this.requestListener = loadListener;
        if (activityRef.get() == null || activityRef.get().isFinishing()) {
            loadListener._onAdNotLoaded(AdError.ERROR_NOACTIVITY);
            return;
        }
        // An unknown source string and a type the factory has no case for both end as
        // ERROR_SOURCE_UNSUPPORT.
        AdSourceType type = AdSourceType.getType(configVO.getSource());
        if (type == null) {
            loadListener._onAdNotLoaded(AdError.ERROR_SOURCE_UNSUPPORT);
            return;
        }

        baseAggrFeed = BaseAggrFeed.getAggrFeed(type, activityRef.get(), configVO.getPlaceId(), this, this, width, height);
        if(baseAggrFeed == null){
            loadListener._onAdNotLoaded(AdError.ERROR_SOURCE_UNSUPPORT);
            return;
        }

        // adxId changes only once the adapter exists, so a rejected config never replaces the
        // source the reports use.
        baseAggrFeed.setAdCount(adCount);
        this.adxId = configVO.getSource();

        AdReporter.reportRequest(placeId, adxId, sequenceRequest.getSequenceId());
        // The adapter's load is posted to the UI thread; its results arrive later through the
        // listener methods.
        activityRef.get().runOnUiThread(this::loadBaseAd);
    }

    /**
     * This list-less form only signals success upward and leaves feedDataList untouched.
     */
    @Override
    public void _onAdLoaded() {
        if (requestListener != null) {
            requestListener._onAdLoaded();
        }
    }
}
