/*
 * Adapts the com.qq.e native unified ad SDK to BaseAggrFeed. The constructor creates the SDK
 * loader with this object as its listener. load asks it for adCount ads, and onADLoaded maps each
 * result to FeedData by its pattern type. bindView later puts the stored SDK object into the
 * caller's views. SDK callbacks are turned into the shared error codes and events: load outcomes
 * go to loadListener, and clicks, exposures and render errors go to feedListener.
 */
package cn.net.dalralor.adsdk.ad.impls.aggregate.feed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import cn.net.dalralor.adsdk.ad.AdError;
import cn.net.dalralor.adsdk.ad.NxFeedAd;
import cn.net.dalralor.adsdk.AdConfig;
import cn.net.dalralor.adsdk.library.utils.LogUtils;

import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.List;

public class GDTAggrFeed extends BaseAggrFeed implements NativeADUnifiedListener, NativeADEventListener,
        NativeADMediaListener{

    public NativeUnifiedAD nativeUnifiedAD;

    public GDTAggrFeed(Activity act, String placeId, IAggrFeedLoadListener loadListener, IAggrFeedListener feedListener, float w, float h) {
        super(act, placeId, loadListener, feedListener, w, h);
        this.nativeUnifiedAD = new NativeUnifiedAD(act, placeId, this);

        // The download confirmation policy is fixed here from the global AdConfig flag, read once
        // at construction, so changing the flag later does not affect this adapter.
        if (AdConfig.getInstance().isDownloadConfirm()) {
            this.nativeUnifiedAD.setDownAPPConfirmPolicy(DownAPPConfirmPolicy.Default);
        } else {
            this.nativeUnifiedAD.setDownAPPConfirmPolicy(DownAPPConfirmPolicy.NOConfirm);
        }
    }

    @Override
    public void bindView(AggrFeedData ad, ViewGroup adContainer, View clickView, ViewGroup mediaContainer, List<View> interceptClicks) {
        if (activityRef.get() == null || activityRef.get().isFinishing()) {
            return;
        }
        // The cast relies on onADLoaded having stored a NativeUnifiedADData as sourceAd.
        NativeUnifiedADData nativeUnifiedADData = (NativeUnifiedADData) ad.getFeedData().getSourceAd();
        MediaView mediaView = null;
        // pattern type 2 is a video ad
        if(nativeUnifiedADData.getAdPatternType() == 2) {
            // Only video ads get a MediaView, added into the caller's mediaContainer; other types
            // leave mediaContainer untouched.
            mediaView = new MediaView(activityRef.get());
            mediaContainer.addView(mediaView);
        }
        NativeAdContainer nativeAdContainer = new NativeAdContainer(activityRef.get());
        nativeUnifiedADData.bindAdToView(activityRef.get(), nativeAdContainer, null, interceptClicks);
        nativeUnifiedADData.setNativeAdEventListener(this);
        // An Android view can have only one parent, so clickView is taken off any earlier parent
        // before it moves into the new NativeAdContainer; without this, addView would throw.
        if (null != clickView.getParent()) {
            ((ViewGroup) clickView.getParent()).removeView(clickView);
        }
        nativeAdContainer.addView(clickView);
        if(mediaView != null) {
            nativeUnifiedADData.bindMediaView(mediaView, new VideoOption.Builder().setAutoPlayMuted(true)
                    .setAutoPlayPolicy(0)
                    .build(), this);
        }
        // Clearing first means a second bindView on the same container replaces the earlier ad
        // instead of stacking on it.
        adContainer.removeAllViews();
        adContainer.addView(nativeAdContainer);
    }

    @Override
    public void load() {
        // Fails at once through loadListener when the activity is gone, so AggrFeed gets
        // _onAdNotLoaded instead of waiting.
        if (activityRef.get() == null || activityRef.get().isFinishing()) {
            loadListener._onAdNotLoaded(AdError.ERROR_NOACTIVITY);
            return;
        }
        nativeUnifiedAD.setVideoPlayPolicy(1);
        nativeUnifiedAD.setVideoADContainerRender(1);
        // adCount was set through setAdCount before AggrFeed posted this load.
        nativeUnifiedAD.loadData(this.adCount);
    }

    @Override
    public void onADClicked() {
        feedListener.onAdClicked();
    }

    @Override
    public void onADError(com.qq.e.comm.util.AdError adError) {
        // The SDK's own code and message are only logged; the listener gets the generic
        // ERROR_RENDER_ERR.
        LogUtils.e("NxAdSDK", "gdt native feed render error " + adError.getErrorCode() + " " + adError.getErrorMsg());
        feedListener.onError(AdError.ERROR_RENDER_ERR);
    }

    @Override
    public void onADExposed() {
        // Exposure becomes onAdShow, which AggrFeed turns into a show report.
        feedListener.onAdShow();
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> list) {
        // A null or empty result counts as no fill, ERROR_NOAD, which differs from the
        // ERROR_LOAD_ERR sent by onNoAD.
        if(list == null || list.size() == 0){
            loadListener._onAdNotLoaded(AdError.ERROR_NOAD);
            return;
        }

        List<AggrFeedData> adList = new ArrayList<>();
        for (NativeUnifiedADData data : list) {
            List<String> images = new ArrayList<>();
            // Pattern 1 or 4 takes the single image URL and pattern 3 takes the whole list; any
            // other pattern, video 2 included, leaves images empty, and so does a null URL or
            // list. Example: a pattern 3 ad with three URLs gives a three-item list and
            // IMAGE_THREE_SMALL.
            switch (data.getAdPatternType()){
                case 1:
                case 4:
                    if (data.getImgUrl() != null) {
                        images.add(data.getImgUrl());
                    }
                    break;
                case 3:
                    if(data.getImgList() != null){
                        images.addAll(data.getImgList());
                    }
                    break;
            }
            FeedData feedData = new FeedData(data.getTitle(), data.getDesc(), images);
            //获取原生广告类型
            switch (data.getAdPatternType()) {
                case 1:
                case 4:
                    feedData.setType(NxFeedAd.AdType.IMAGE_SINGLE_LARGE);
                    break;
                case 3:
                    feedData.setType(NxFeedAd.AdType.IMAGE_THREE_SMALL);
                    break;
                case 2:
                    feedData.setType(NxFeedAd.AdType.VIDEO);
                    break;
            }
            // Each wrapper keeps its own NativeUnifiedADData, the object bindView later casts
            // back.
            feedData.setSourceAd(data);
            adList.add(new AggrFeedData(feedData));
        }

        // The whole batch goes to the load listener in one call, in the order the SDK returned it.
        loadListener._onAdLoaded(adList);
    }

    @Override
    public void onNoAD(com.qq.e.comm.util.AdError adError) {
        LogUtils.e("NxAdSDK", "gdt native feed load error " + adError.getErrorCode() + " " + adError.getErrorMsg());
        // Load failures keep the SDK details in the log only and report ERROR_LOAD_ERR.
        loadListener._onAdNotLoaded(AdError.ERROR_LOAD_ERR);
    }

    @Override
    public void onADStatusChanged() {

    }

    @Override
    public void onVideoClicked() {
    }

    @Override
    public void onVideoError(com.qq.e.comm.util.AdError error) {
         LogUtils.e("NxAdSDK", "gdt native feed video error " +
             error.getErrorCode() + " " + error.getErrorMsg());
         // Video playback errors get their own code, ERROR_VIDEO_RENDER_ERR, apart from render
         // errors.
         feedListener.onError(AdError.ERROR_VIDEO_RENDER_ERR);
    }

    @Override
    public void onVideoInit() {

    }

    @Override
    public void onVideoLoading() {

    }

    @Override
    public void onVideoCompleted() {

    }

    @Override
    public void onVideoReady() {

    }

    @Override
    public void onVideoLoaded(int videoDuration) {

    }

    @Override
    public void onVideoStart() {

    }

    @Override
    public void onVideoPause() {

    }

    @Override
    public void onVideoResume() {

    }

    @Override
    public void onVideoStop() {

    }

    @Override
    public void show() {

    }
}
