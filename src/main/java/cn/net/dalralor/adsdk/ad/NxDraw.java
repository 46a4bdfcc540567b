package cn.net.dalralor.adsdk.ad;

import android.app.Activity;

import cn.net.dalralor.adsdk.ad.impls.aggregate.draw.AggrDraw;

import java.lang.ref.WeakReference;

/**
 * 抖音feed流视频广告
 */
public class NxDraw extends AggrDraw {

    /**
     * 抖音feed流视频广告
     *
     * @param activity
     * @param placeId  广告id
     * @param drawListener 流广告监听器
     * @param width 广告渲染视图宽度
     * @param height 广告渲染视图高度
     */
    public NxDraw(Activity activity, String placeId, INxDrawListener drawListener, float width, float height) {
        // The activity is wrapped in a WeakReference here, so the ad does not keep a finished
        // Activity alive.
        super(new WeakReference<>(activity), placeId, drawListener, width, height);
    }

}
