/*
 * Adapts a Baidu AdView banner to the aggregate banner contract. The constructor creates the
 * AdView for the unit id and registers this object as its listener. load() places the view in the
 * caller's container. The SDK callbacks are then relayed to the load listener for readiness or
 * failure, and to the banner listener for shows, clicks and closes.
 */
package cn.net.dalralor.adsdk.baidu.adapter.banner;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.net.dalralor.adsdk.ad.AdError;
import cn.net.dalralor.adsdk.ad.impls.aggregate.IAggrLoadListener;
import cn.net.dalralor.adsdk.ad.impls.aggregate.banner.BaseAggrBanner;
import cn.net.dalralor.adsdk.ad.impls.aggregate.banner.IAggrBannerListener;
import cn.net.dalralor.adsdk.library.utils.LogUtils;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;

import org.json.JSONObject;

public class BdAggrBanner extends BaseAggrBanner implements AdViewListener {

    public final AdView adView;

    @SuppressWarnings("ConstantConditions")
    public BdAggrBanner(Activity activity, String unitId, ViewGroup adContainer,
                        IAggrBannerListener bannerListener, IAggrLoadListener loadListener, int autoRefreshInterval, float width, float height) {

        super(activity, unitId, adContainer, bannerListener, loadListener, autoRefreshInterval, width, height);

        // 创建AdView
        adView = new AdView(activity, unitId);
        // 设置监听器
        adView.setListener(this);

    }

    @Override
    public void load() {
        // A missing or finishing activity is reported as ERROR_NOACTIVITY, and nothing is added to
        // the container.
        if (activityRef.get() == null || activityRef.get().isFinishing()) {
            loadListener._onAdNotLoaded(AdError.ERROR_NOACTIVITY);
            return;
        }
        if (adView != null) {
            // 将adView添加到父控件中(注：该父控件不一定为您的根控件，只要该控件能通过addView能添加广告视图即可)
            adContainer.removeAllViews();
            // Clearing first keeps a single banner in the container across repeated loads. Width
            // is truncated after adding 0.1, and height is width divided by 6.4, rounded: a width
            // of 320 gives a 320 by 50 view.
            adContainer.addView(adView, new FrameLayout.LayoutParams((int) (width + 0.1), Math.round(width / 6.4f)));
        }
    }

    @Override
    public void show() {
    }

    @Override
    public void onAdReady(AdView adView) {
        // Only this callback reports success; load() itself never calls _onAdLoaded.
        loadListener._onAdLoaded();
    }

    @Override
    public void onAdShow(JSONObject jsonObject) {
        bannerListener.onAdShow();
    }

    @Override
    public void onAdClick(JSONObject jsonObject) {
        bannerListener.onAdClicked();
    }

    @Override
    public void onAdFailed(String reason) {
        LogUtils.e("NxAdSDK", "bd banner load error " + reason);
        // Every SDK failure reason collapses to ERROR_NOAD; the reason text appears only in the
        // log.
        loadListener._onAdNotLoaded(AdError.ERROR_NOAD);
    }

    @Override
    public void onAdSwitch() {

    }

    @Override
    public void onAdClose(JSONObject jsonObject) {
        if (adView != null) {
            adView.destroy();
            adContainer.removeAllViews();
        }
        bannerListener.onAdClose();
    }
}
