/*
 * Template feed adapter for the com.qq.e ads library. The constructor builds one NativeExpressAD
 * with the size converted to dp and a download confirmation policy taken from AdConfig. load sets
 * video options and requests adCount ads. Each loaded NativeExpressADView is wrapped as
 * AggrFeedExpressData and stores that wrapper as a view tag, so per-view callbacks can find it,
 * and the list goes to loadListener. Exposure, click, close and render callbacks are forwarded to
 * feedExpressListener, and the overlay and leave-application callbacks do nothing.
 */
package cn.net.dalralor.adsdk.ad.impls.aggregate.feed.express;

import android.app.Activity;

import cn.net.dalralor.adsdk.AdConfig;
import cn.net.dalralor.adsdk.library.utils.DeviceUtils;
import cn.net.dalralor.adsdk.library.utils.LogUtils;

import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * 广点通模板信息流广告
 */
public class GDTAggrFeedExpress extends BaseAggrFeedExpress implements NativeExpressAD.NativeExpressADListener {
    /**
     * Key for the view tag that links each NativeExpressADView to its wrapper. bindAdListener sets
     * it and onRenderFail reads it.
     */
    public static final int UNIQUE_TAG_KEY = 1357924680;

    public NativeExpressAD nativeExpressAD;

    public GDTAggrFeedExpress(Activity activity, String placeId, IAggrFeedExpressLoadListener loadListener, IAggrFeedExpressListener feedExpressListener, float width, float height) {
        super(activity, placeId, loadListener, feedExpressListener, width, height);

        // 宽高转成dp
        nativeExpressAD = new NativeExpressAD(activity, new ADSize((int) DeviceUtils.px2dp(activity, width), Math.abs(height) < 0.0001 ? 0 : (int) DeviceUtils.px2dp(activity, height)), placeId, this);
        // The policy is read once here, so a later change to the AdConfig download setting affects
        // only adapters built afterwards.
        nativeExpressAD.setDownAPPConfirmPolicy(AdConfig.getInstance().isDownloadConfirm() ? DownAPPConfirmPolicy.Default : DownAPPConfirmPolicy.NOConfirm);
    }

    private void bindAdListener(AggrFeedExpressData adData, NativeExpressADView adView) {
        adView.setTag(UNIQUE_TAG_KEY, adData);
        // Every video callback has an empty body, so the media listener forwards nothing.
        adView.setMediaListener(new NativeExpressMediaListener() {
            @Override
            public void onVideoInit(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onVideoLoading(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onVideoReady(NativeExpressADView nativeExpressADView, long videoDuration) {

            }

            @Override
            public void onVideoStart(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onVideoPause(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onVideoComplete(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {

            }

            @Override
            public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onVideoPageClose(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onVideoCached(NativeExpressADView nativeExpressADView) {

            }
        });
    }

    @Override
    public void load() {
        if (activityRef.get() == null || activityRef.get().isFinishing()) {
            // AdError is imported from com.qq.e in this file, so the SDK's own error constants
            // need the full package name.
            loadListener._onAdNotLoaded(cn.net.dalralor.adsdk.ad.AdError.ERROR_NOACTIVITY);
            return;
        }

        VideoOption.Builder videoOptionBuilder = new VideoOption.Builder();
        videoOptionBuilder.setAutoPlayPolicy(0)
                .setAutoPlayMuted(true)
                .setDetailPageMuted(false);
        nativeExpressAD.setVideoOption(videoOptionBuilder.build());
        // Results arrive asynchronously through onNoAD or onADLoaded on this object, which the
        // constructor passed as the listener.
        nativeExpressAD.loadAD(adCount);
    }

    @Override
    public void onNoAD(AdError adError) {
        LogUtils.e("NxAdSDK", "gdt express feed load error " + adError.getErrorCode() + " " + adError.getErrorMsg());
        loadListener._onAdNotLoaded(cn.net.dalralor.adsdk.ad.AdError.ERROR_NOAD);
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        // A null or empty list is reported as no ad, the same as onNoAD.
        if (list == null || list.size() == 0) {
            loadListener._onAdNotLoaded(cn.net.dalralor.adsdk.ad.AdError.ERROR_NOAD);
            return;
        }

        List<AggrFeedExpressData> adDataList = new ArrayList<>();
        for (NativeExpressADView adView : list) {
            AggrFeedExpressData adData = new AggrFeedExpressData(adView);
            bindAdListener(adData, adView);
            adDataList.add(adData);
        }

        loadListener._onAdLoaded(adDataList);
    }

    @Override
    public void onRenderFail(NativeExpressADView adView) {
        LogUtils.e("NxAdSDK", "gdt express feed render error " + adView.getTag(UNIQUE_TAG_KEY));
        // The wrapper comes from the tag set in bindAdListener, so it is the same object passed to
        // loadListener for this view. Render errors are reported as ERROR_LOAD_ERR.
        feedExpressListener.onRenderFail((AggrFeedExpressData) adView.getTag(UNIQUE_TAG_KEY), cn.net.dalralor.adsdk.ad.AdError.ERROR_LOAD_ERR);
    }

    @Override
    public void onRenderSuccess(NativeExpressADView adView) {
        // The size reported is the configured width and height, converted as in the constructor,
        // not a size measured from the rendered view.
        feedExpressListener.onRenderSuccess(adView, (int) DeviceUtils.px2dp(activityRef.get(), width), Math.abs(height) < 0.0001 ? 0 : (int) DeviceUtils.px2dp(activityRef.get(), height));
    }

    @Override
    public void onADClicked(NativeExpressADView adView) {
        feedExpressListener.onAdClicked();
    }

    @Override
    public void onADExposure(NativeExpressADView adView) {
        feedExpressListener.onAdShow();
    }

    @Override
    public void onADClosed(NativeExpressADView adView) {
        feedExpressListener.onAdClose();
    }

    @Override
    public void onADLeftApplication(NativeExpressADView adView) {

    }

    @Override
    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {

    }
}
