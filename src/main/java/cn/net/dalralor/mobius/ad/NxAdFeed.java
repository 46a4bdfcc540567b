/*
 * Loads a feed of ads by sending adCount separate requests through the base class k and merging
 * what they return. Each request ends in the load listener, which turns success or failure into
 * one onResponse call; onResponse adds any ads to a shared queue and counts the return. When the
 * count reaches adCount, the caller's listener is told once, with all gathered ads or with no-ad.
 */
package cn.net.dalralor.mobius.ad;

import android.content.Context;
import android.view.ViewGroup;

import cn.net.dalralor.mobius.c;
import cn.net.dalralor.mobius.f0;
import cn.net.dalralor.mobius.i0;
import cn.net.dalralor.mobius.k;
import cn.net.dalralor.mobius.s0;
import cn.net.dalralor.mobius.y;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class NxAdFeed extends k {

    public NxAdFeedListener feedListener;

    /**
     * Requests of the current load that have returned, successful or not; reset by loadAd.
     */
    public AtomicInteger requestReturned;
    /**
     * Ads gathered from the current load; a concurrent queue lets responses arriving together add
     * without a lock.
     */
    public ConcurrentLinkedQueue<NxAdResponse> adDataList;
    /**
     * Requests per load and the count onResponse waits for; the builder defaults it to 1.
     */
    public int adCount;

    public NxAdFeed(NxAdFeedListener listener){
        this.feedListener = listener;
        requestReturned = new AtomicInteger(0);
        adDataList = new ConcurrentLinkedQueue<NxAdResponse>();
        setLoadListener();
    }

    private void setLoadListener() {
        this.setAdListener(new y() {
            @Override
            public void onAdLoaded(List<NxAdResponse> adData) {
                // An empty list goes through onNoAd so that it too is counted exactly once.
                if (adData == null || adData.size() == 0) {
                    onNoAd(NxAdError.ERROR_CODE_NO_AD, NxAdError.ERROR_MSG_NO_AD);
                } else {
                    onResponse(adData);
                }
            }

            @Override
            public void onNoAd(int errorCode, String msg) {
                s0.a("NxAd", new Object[]{"获取自渲染信息流广告失败 " + errorCode + " " + msg});
                // A failed request still counts as returned, with no ads, so the remaining
                // requests can complete the load.
                onResponse(null);
            }
        });
    }

    @Override
    public c getSlotParams() {
        return f0.a(this.slotId, this.width, this.height, 2);
    }

    @Override
    public void loadAd(Context context) {
        // Reset per load, so ads from an earlier load are not reported again.
        requestReturned.set(0);
        adDataList.clear();
        // With adCount zero or less the loop makes no request and the listener is never called.
        for(int i = 0; i < adCount; i++){
            super.loadAd(context);
        }
    }

    public void onResponse(List<NxAdResponse> result){
        if(result != null && result.size() > 0){
            adDataList.addAll(result);
        }
        // 所有请求都返回后才回调
        if(requestReturned.addAndGet(1) == adCount){
            if(feedListener != null){
                if(adDataList.size() == 0){
                    feedListener.onNoAd(NxAdError.ERROR_CODE_NO_AD, NxAdError.ERROR_MSG_NO_AD);
                } else {
                    // A copy, so the next loadAd clearing the queue leaves the listener's list
                    // unchanged.
                    List<NxAdResponse> callback = new ArrayList<NxAdResponse>();
                    callback.addAll(adDataList);
                    feedListener.onAdLoaded(callback);
                }
            }
        }
    }

    public void setAdCount(int adCount){
        this.adCount = adCount;
    }

    /**
     * Static and independent of any feed; each call builds a new i0 for the given container and
     * response.
     */
    public static void bindView(Context context, ViewGroup adContainer, NxAdResponse response, NxAdFeedEventListener feedEventListener){
        i0 feedView = new i0(context, adContainer, feedEventListener);
        feedView.a(response);
    }


    public static class Builder{

        public int width;
        public int height;
        public int adCount = 1;
        public NxAdFeedListener nxAdFeedListener;
        public String slotId;

        public Builder listener(NxAdFeedListener listener){
            this.nxAdFeedListener = listener;
            return this;
        }

        public Builder slotId(String slotId){
            this.slotId = slotId;
            return this;
        }

        public Builder width(int width){
            this.width = width;
            return this;
        }

        public Builder height(int height){
            this.height = height;
            return this;
        }

        public Builder adCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public NxAdFeed build(){
            NxAdFeed adFeed = new NxAdFeed(nxAdFeedListener);
            adFeed.setSlotId(slotId);
            adFeed.setWidth(width);
            adFeed.setHeight(height);
            adFeed.setAdCount(adCount);
            return adFeed;
        }
    }

}
