/*
 * Holds one loaded KsDrawAd and exposes it through INxDrawVodListener. Callers first obtain a
 * container from getMediaView and then call render. render puts the SDK's draw view into that
 * container and registers this object for the ad's interaction callbacks. Shows, clicks and play
 * errors are then forwarded to the shared IAggrDrawListener.
 */
package cn.net.dalralor.adsdk.ks.adapter.draw;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.net.dalralor.adsdk.ad.INxDrawVodListener;
import cn.net.dalralor.adsdk.ad.impls.aggregate.draw.IAggrDrawListener;

import com.kwad.sdk.api.KsDrawAd;

import java.lang.ref.WeakReference;

public class KsAggrDrawVodData implements INxDrawVodListener, KsDrawAd.AdInteractionListener {
    public KsDrawAd ksDrawAd;
    public FrameLayout frameLayout;
    public IAggrDrawListener mDrawListener;
    public WeakReference<Activity> activityRef;

    public KsAggrDrawVodData(IAggrDrawListener mDrawListener, WeakReference<Activity> activityRef) {
        this.mDrawListener = mDrawListener;
        this.activityRef = activityRef;
    }

    public void setKsDrawAd(KsDrawAd ksDrawAd) {
        this.ksDrawAd = ksDrawAd;
    }

    @Override
    public View getMediaView(ViewGroup viewGroup) {
        // The FrameLayout is created on the first call with a non-null parent and reused after
        // that. A call with a null viewGroup before then returns null.
        if (frameLayout == null && viewGroup != null) {
            frameLayout = new FrameLayout(viewGroup.getContext());
        }
        return frameLayout;
    }

    @Override
    public void render(ViewGroup viewGroup) {
        // render uses frameLayout without a null check, so getMediaView must have produced it
        // first. The viewGroup argument is not used.
        if (ksDrawAd != null && activityRef.get() != null) {
            View videoView = ksDrawAd.getDrawView(activityRef.get());
            // A view that already has a parent is not added again, because Android throws when
            // adding a child that already has a parent. The interaction listener is still bound in
            // that case.
            if (videoView != null && videoView.getParent() == null) {
                frameLayout.removeAllViews();
                frameLayout.addView(videoView);
            }
            bindAdListener();
        }
    }

    private void bindAdListener() {
        if (ksDrawAd != null) {
            ksDrawAd.setAdInteractionListener(this);
        }
    }

    @Override
    public void onVideoPlayError() {
        // A playback error is reported to the listener as a close. The other playback events are
        // ignored.
        mDrawListener.onAdClose();
    }

    @Override
    public void onVideoPlayPause() {

    }

    @Override
    public void onVideoPlayStart() {

    }

    @Override
    public void onVideoPlayEnd() {

    }

    @Override
    public void onVideoPlayResume() {

    }

    @Override
    public void onAdShow() {
        mDrawListener.onAdShow();
    }

    @Override
    public void onAdClicked() {
        mDrawListener.onAdClicked();
    }
}
