/*
 * Adapts the KS SDK's full-screen video ads to the aggregate full-screen interfaces. load checks
 * the activity, requests ads and keeps the first one in mFullScreenVideoAd before telling
 * loadListener the load succeeded. show plays that ad only when an activity is present and the SDK
 * says the ad is enabled, attaching this object as the interaction listener just before playback.
 * The SDK's playback callbacks then map one to one onto fullscreenVideoListener, so a successful
 * load must come before show.
 */
package cn.net.dalralor.adsdk.ks.adapter.fullscreen;

import android.app.Activity;

import cn.net.dalralor.adsdk.ad.AdError;
import cn.net.dalralor.adsdk.ad.impls.aggregate.IAggrLoadListener;
import cn.net.dalralor.adsdk.ad.impls.aggregate.video.fullscreen.BaseAggrFullscreenVideo;
import cn.net.dalralor.adsdk.ad.impls.aggregate.video.fullscreen.IAggrFullscreenVideoListener;
import cn.net.dalralor.adsdk.library.utils.LogUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.util.List;

public class KsAggrFullscreenVideo extends BaseAggrFullscreenVideo implements KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    public KsScene ksScene;
    public KsFullScreenVideoAd mFullScreenVideoAd;

    public KsAggrFullscreenVideo(Activity activity, String posId, int orientation, boolean volumeOn,
                                       IAggrFullscreenVideoListener fullscreenVideoListener, IAggrLoadListener loadListener) {
        super(activity, posId, orientation, volumeOn, fullscreenVideoListener, loadListener);
        // A posId that is not a decimal number makes Long.parseLong throw, failing construction.
        ksScene = new KsScene.Builder(Long.parseLong(posId)).build();
    }

    @Override
    public void load() {
        // With no live activity, ERROR_NOACTIVITY is reported and no request is sent.
        if (activityRef.get() == null || activityRef.get().isFinishing()) {
            loadListener._onAdNotLoaded(AdError.ERROR_NOACTIVITY);
            return;
        }

        KsAdSDK.getLoadManager().loadFullScreenVideoAd(ksScene,
            new KsLoadManager.FullScreenVideoAdListener() {

                @Override
                public void onError(int code, String msg) {
                    LogUtils.e("NxAdSDK", "tt fullscreen load error " + code + " "+ msg);
                    // Load errors here are reported as ERROR_NOAD, not ERROR_LOAD_ERR as in the
                    // feed adapters.
                    loadListener._onAdNotLoaded(AdError.ERROR_NOAD);
                }

                @Override
                public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list) {
                    // Only the first ad is kept. An empty or null list is reported as ERROR_NOAD.
                    if (list != null && list.size() > 0) {
                        // A later successful load replaces the stored ad, dropping the earlier
                        // one.
                        mFullScreenVideoAd = list.get(0);
                        loadListener._onAdLoaded();
                    } else {
                        loadListener._onAdNotLoaded(AdError.ERROR_NOAD);
                    }
                }
            }
        );
    }

    @Override
    public void show() {
        if (activityRef.get() != null) {
            // If nothing has loaded or the ad is no longer enabled, show returns without playing
            // and without any callback.
            if (mFullScreenVideoAd != null && mFullScreenVideoAd.isAdEnable()) {
                // The listener is attached only at show time, so playback callbacks start with
                // this show.
                mFullScreenVideoAd.setFullScreenVideoAdInteractionListener(this);
                mFullScreenVideoAd.showFullScreenVideoAd(activityRef.get(), null);
            }
        }
    }

    @Override
    public void onVideoPlayStart() {
        // The impression is reported when playback starts.
        fullscreenVideoListener.onAdShow();
    }

    @Override
    public void onVideoPlayEnd() {
        fullscreenVideoListener.onVideoComplete();
    }

    @Override
    public void onVideoPlayError(int code, int extra) {
        LogUtils.e("NxAdSDK", "ks fullscreen video error " + code + " "+ extra);
        // A playback error after a successful load is reported through the fullscreen listener.
        fullscreenVideoListener.onError(AdError.ERROR_VIDEO_ERR);
    }

    @Override
    public void onAdClicked() {
        fullscreenVideoListener.onAdClicked();
    }

    @Override
    public void onPageDismiss() {
        // Closing the ad page is what callers see as onAdClose.
        fullscreenVideoListener.onAdClose();
    }

    @Override
    public void onSkippedVideo() {
        fullscreenVideoListener.onSkippedVideo();
    }
}
