/*
 * Banner adapter over UnifiedBannerView. The view is created and given a refresh period in the
 * constructor, load() fetches an ad, and show() places the view in the container. The view's
 * callbacks become load outcomes and banner events, with vendor errors logged and mapped onto
 * AdError.
 */
package cn.net.dalralor.adsdk.ad.impls.aggregate.banner;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.net.dalralor.adsdk.ad.AdError;
import cn.net.dalralor.adsdk.ad.impls.aggregate.IAggrLoadListener;
import cn.net.dalralor.adsdk.library.utils.LogUtils;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;

public class GDTAggrBanner extends BaseAggrBanner implements UnifiedBannerADListener {

    public UnifiedBannerView bannerView;

    public GDTAggrBanner(Activity activity, String placeId, ViewGroup adContainer,
                         IAggrBannerListener bannerListener, IAggrLoadListener loadListener, int autoRefreshInterval, float width, float height) {
        super(activity, placeId, adContainer, bannerListener, loadListener, autoRefreshInterval, width, height);
        bannerView = new UnifiedBannerView(activity,
                placeId,
                this);
        // 刷新间隔换算为秒，限制在30到120之间
        int interval = autoRefreshInterval / 1000;
        // Clamps the period to 30 through 120 seconds: 45000 gives 45, 10000 gives 10 and then 30,
        // and 200000 gives 200 and then 120.
        bannerView.setRefresh(interval < 30 ? 30 : Math.min(interval, 120));
    }

    @Override
    public void load() {
        if (activityRef.get() == null || activityRef.get().isFinishing()) {
            loadListener._onAdNotLoaded(AdError.ERROR_NOACTIVITY);
            return;
        }
        bannerView.loadAD();
    }

    @Override
    public void show() {
        adContainer.removeAllViews();
        // Width is truncated after adding 0.1, and height comes from width alone: a width of 720
        // gives 720 by 113, since 720/6.4 is 112.5.
        adContainer.addView(bannerView,
                new FrameLayout.LayoutParams((int) (width + 0.1),
                        // 宽高比6.4:1
                        Math.round(width / 6.4f)));
    }

    @Override
    public void onADReceive() {
        loadListener._onAdLoaded();
    }

    @Override
    public void onNoAD(com.qq.e.comm.util.AdError adError) {
        LogUtils.e("NxAdSDK", "gdt banner load error " + adError.getErrorCode() + " " + adError.getErrorMsg());
        // The vendor code and message are only logged; the load listener always gets
        // ERROR_LOAD_ERR.
        loadListener._onAdNotLoaded(AdError.ERROR_LOAD_ERR);
    }

    @Override
    public void onADExposure() {
        bannerListener.onAdShow();
    }

    @Override
    public void onADClosed() {
        // The view is destroyed and removed before the close callback, so the container is already
        // empty when the app is notified.
        if (bannerView != null) {
            bannerView.destroy();
            adContainer.removeAllViews();
        }
        bannerListener.onAdClose();
    }

    @Override
    public void onADClicked() {
        bannerListener.onAdClicked();
    }

    @Override
    public void onADLeftApplication() {

    }

    @Override
    public void onADOpenOverlay() {

    }

    @Override
    public void onADCloseOverlay() {

    }

}
