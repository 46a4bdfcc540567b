package cn.net.dalralor.adsdk.ad;

import android.app.Activity;

import cn.net.dalralor.adsdk.ad.impls.aggregate.feed.express.AggrFeedExpress;

/**
 * 信息流模版广告
 *
 */
public class NxFeedExpress extends AggrFeedExpress {

    /**
     * 信息流模版广告
     *
     * @param activity
     * @param placeId  广告位id
     * @param listener 信息流模版广告监听器
     * @param width 广告渲染视图宽度
     * @param height 广告渲染视图高度
     */
    public NxFeedExpress(Activity activity, String placeId, INxFeedExpressListener listener, float width, float height) {
        // Width and height are the expected rendered view size, passed unchanged to
        // AggrFeedExpress.
        super(activity, placeId, listener, width, height);
    }

}
