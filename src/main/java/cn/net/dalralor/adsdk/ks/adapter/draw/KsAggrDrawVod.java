/*
 * Requests a batch of draw video ads from KsAdSDK's load manager and hands each returned KsDrawAd
 * to the caller wrapped in a KsAggrDrawVodData. The KsScene is built once in the constructor from
 * the numeric place id and the requested count. load passes that scene with this object as the
 * callback, and onDrawAdLoad or onError then reports to loadListener. Display, clicks and closes
 * are handled per ad by the wrappers, and show and destroy here have empty bodies.
 */
package cn.net.dalralor.adsdk.ks.adapter.draw;

import android.app.Activity;

import cn.net.dalralor.adsdk.ad.AdError;
import cn.net.dalralor.adsdk.ad.INxDrawVodListener;
import cn.net.dalralor.adsdk.ad.impls.aggregate.draw.BaseAggrDraw;
import cn.net.dalralor.adsdk.ad.impls.aggregate.draw.IAggrDrawListener;
import cn.net.dalralor.adsdk.ad.impls.aggregate.draw.IAggrDrawLoadListener;
import cn.net.dalralor.adsdk.library.utils.LogUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class KsAggrDrawVod extends BaseAggrDraw implements KsLoadManager.DrawAdListener {
    public final KsScene ksScene;
    public KsAggrDrawVod(WeakReference<Activity> activity, String placeId, IAggrDrawLoadListener loadListener, int adCount, IAggrDrawListener drawListener, float width, float height) {
        super(activity, placeId, loadListener, adCount, drawListener, width, height);
        // placeId must be a decimal number string. Long.parseLong throws NumberFormatException on a
        // non-numeric id, so construction fails.
        ksScene = new KsScene.Builder(Long.parseLong(placeId)).adNum(adCount).build();
    }

    @Override
    public void show() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void load() {
        if (activityRef.get() == null || activityRef.get().isFinishing()) {
            loadListener._onAdNotLoaded(AdError.ERROR_NOACTIVITY);
            return;
        }
        KsAdSDK.getLoadManager().loadDrawAd(ksScene,this);
    }

    @Override
    public void onDrawAdLoad(List<KsDrawAd> list) {
        // A null or empty list counts as no fill (ERROR_NOAD), not as a load error.
        if (list == null || list.size() == 0) {
            loadListener._onAdNotLoaded(AdError.ERROR_NOAD);
            return;
        }
        List<INxDrawVodListener> nxDrawAds = new ArrayList<>();
        for (KsDrawAd drawAd : list) {
            // Every wrapper shares the same draw listener and the same WeakReference. Events from
            // any ad therefore reach one listener, and no wrapper holds the activity strongly.
            KsAggrDrawVodData ksAggrDrawVodData = new KsAggrDrawVodData(mDrawListener, activityRef);
            ksAggrDrawVodData.setKsDrawAd(drawAd);
            nxDrawAds.add(ksAggrDrawVodData);
        }
        // For example, a callback with three ads yields one _onAdLoaded call carrying three
        // wrappers in the SDK's order.
        loadListener._onAdLoaded(nxDrawAds);
    }

    @Override
    public void onError(int code, String msg) {
        LogUtils.e("NxAdSDK", "ks native draw load error " + code + " " + msg);
        // The SDK's code and message are only logged, and callers always receive ERROR_LOAD_ERR.
        loadListener._onAdNotLoaded(AdError.ERROR_LOAD_ERR);
    }
}
