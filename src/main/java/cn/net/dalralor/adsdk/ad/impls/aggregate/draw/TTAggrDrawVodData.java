/*
 * Wraps one loaded express ad for the caller. Setting the ad registers an interaction listener
 * that forwards clicks, shows and render failures to the shared draw listener. getMediaView hands
 * out a container, render asks the SDK to draw the ad, and the rendered view is then put into that
 * container. The container must exist before rendering succeeds, so getMediaView has to be called
 * before render or the rendered view is not placed.
 */
package cn.net.dalralor.adsdk.ad.impls.aggregate.draw;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.net.dalralor.adsdk.ad.AdError;
import cn.net.dalralor.adsdk.ad.INxDrawVodListener;
import cn.net.dalralor.adsdk.library.utils.LogUtils;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class TTAggrDrawVodData implements INxDrawVodListener, TTNativeExpressAd.ExpressVideoAdListener {
    public TTNativeExpressAd ttNativeExpressAd;
    public FrameLayout frameLayout;
    public IAggrDrawListener mDrawListener;
    public void setTtNativeExpressAd(TTNativeExpressAd ttNativeExpressAd) {
        this.ttNativeExpressAd = ttNativeExpressAd;
        bindAdListener();
    }

    public TTAggrDrawVodData(IAggrDrawListener drawListener) {
        this.mDrawListener = drawListener;
    }

    /**
     * Does nothing while no ad is set.
     */
    private void bindAdListener() {
        if (ttNativeExpressAd != null) {
            ttNativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {

                @Override
                public void onAdClicked(View view, int type) {
                    mDrawListener.onAdClicked();
                }

                @Override
                public void onAdShow(View view, int type) {
                    mDrawListener.onAdShow();
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    LogUtils.e("NxAdSDK", "tt express feed render error " + code + " " + msg);
                    mDrawListener.onRenderFail(AdError.ERROR_RENDER_ERR);
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {

                    // Without a container from getMediaView the rendered view is dropped;
                    // otherwise it replaces whatever the container held.
                    if (frameLayout != null) {
                        frameLayout.removeAllViews();
                        frameLayout.addView(view);
                    }
                }
            });

        }
    }

    @Override
    public View getMediaView(ViewGroup parent) {
        // The container is created once, on the first call with a non-null parent, and the same
        // one is returned on every later call; with no container and a null parent this returns
        // null.
        if (frameLayout == null && parent != null) {
            frameLayout = new FrameLayout(parent.getContext());
        }
        return frameLayout;
    }

    @Override
    public void render(ViewGroup parent) {
        // The parent is not used; the rendered view arrives through onRenderSuccess.
        if (ttNativeExpressAd != null)
            ttNativeExpressAd.render();
    }

    @Override
    public void onProgressUpdate(long current, long duration) {

    }

    @Override
    public void onVideoLoad() {

    }

    @Override
    public void onVideoError(int errorCode, int extraCode) {

    }

    @Override
    public void onVideoAdStartPlay() {

    }

    @Override
    public void onVideoAdPaused() {

    }

    @Override
    public void onVideoAdContinuePlay() {

    }

    @Override
    public void onVideoAdComplete() {

    }

    @Override
    public void onClickRetry() {

    }
}
