/*
 * Banner adapter over the TTAdNative express banner API. load() requests one ad sized from the
 * width and height, keeps the first result, and reports through the load listener. show() attaches
 * this object as the interaction listener, binds the dislike dialog and renders; a successful
 * render puts the view in the container. Render failure and dislike selection go through the
 * banner listener.
 */
package cn.net.dalralor.adsdk.ad.impls.aggregate.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import cn.net.dalralor.adsdk.ad.AdError;
import cn.net.dalralor.adsdk.ad.impls.aggregate.IAggrLoadListener;
import cn.net.dalralor.adsdk.library.utils.DeviceUtils;
import cn.net.dalralor.adsdk.library.utils.LogUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public class TTAggrBanner extends BaseAggrBanner implements TTNativeExpressAd.ExpressAdInteractionListener {


    public TTAdNative ttAdNative;
    /**
     * First ad from the last successful load; it is null before that, which makes show() do
     * nothing.
     */
    public TTNativeExpressAd expressAd;

    public TTAggrBanner(Activity activity, String placeId, ViewGroup adContainer,
                        IAggrBannerListener bannerListener, IAggrLoadListener loadListener, int autoRefreshInterval, float width, float height) {
        super(activity, placeId, adContainer, bannerListener, loadListener, autoRefreshInterval, width, height);
        ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
    }

    @Override
    public void load() {
        if (activityRef.get() == null || activityRef.get().isFinishing()) {
            loadListener._onAdNotLoaded(AdError.ERROR_NOACTIVITY);
            return;
        }

        // Sizes are sent in dp via DeviceUtils.px2dp. A height within 0.00001 of zero is sent as
        // 0, so a height of 0f leaves the height open while 150f is converted.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(placeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                // 模版广告期望的大小，单位dp；高度为0时不限定
                .setExpressViewAcceptedSize(DeviceUtils.px2dp(activityRef.get(), width),
                        Math.abs(height - 0.0f) < 0.00001 ?
                                0.0f :
                                DeviceUtils.px2dp(activityRef.get(), height))
                .build();
        ttAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.e("NxAdSDK", "tt banner load error " + code + " " + message);
                loadListener._onAdNotLoaded(AdError.ERROR_LOAD_ERR);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty list is reported as ERROR_NOAD, separate from the ERROR_LOAD_ERR
                // used in onError.
                if (list == null || list.size() == 0) {
                    loadListener._onAdNotLoaded(AdError.ERROR_NOAD);
                    return;
                }
                expressAd = list.get(0);
                // The interval is passed unconverted, unlike the division by 1000 in
                // GDTAggrBanner.
                expressAd.setSlideIntervalTime(autoRefreshInterval);
                loadListener._onAdLoaded();
            }
        });
    }

    @Override
    public void onAdClicked(View view, int type) {
        bannerListener.onAdClicked();
    }

    @Override
    public void onAdShow(View view, int type) {
        bannerListener.onAdShow();
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        LogUtils.e("NxAdSDK", "tt banner render error " + code + " " + msg);
        // Render failure happens after the load succeeded, so it goes to onError on the banner
        // listener, not to the load listener.
        bannerListener.onError(AdError.ERROR_RENDER_ERR);
    }

    /**
     * The parameters shadow the fields. The container is cleared first so it holds only the newly
     * rendered view.
     */
    @Override
    public void onRenderSuccess(View view, float width, float height) {
        adContainer.removeAllViews();
        adContainer.addView(view);
    }

    @Override
    public void show() {
        if (expressAd != null) {
            // The listener is set before render() so the render callbacks reach this object.
            expressAd.setExpressInteractionListener(this);
            bindDislike(expressAd);
            expressAd.render();
        }
    }

    private void bindDislike(TTNativeExpressAd ad) {
        // Without a live activity, the dislike callback is never bound.
        if (activityRef.get() == null) {
            return;
        }
        ad.setDislikeCallback(activityRef.get(), new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                // Choosing any dislike reason closes the banner: the app is told first, then the
                // ad is destroyed and the container emptied.
                LogUtils.i("NxAdSDK", "tt banner closed, reason = " + value);
                bannerListener.onAdClose();
                ad.destroy();
                adContainer.removeAllViews();
            }

            // Cancelling or refusing the dialog leaves the banner shown.
            @Override
            public void onCancel() {
            }

            @Override
            public void onRefuse() {
            }

        });
    }

}
