package cn.net.dalralor.adsdk.ad;

import android.app.Activity;

import cn.net.dalralor.adsdk.ad.impls.aggregate.feed.AggrFeed;

/**
 * 信息流广告
 *
 */
public class NxFeed extends AggrFeed {

    /**
     * 信息流广告
     *
     * @param activity
     * @param placeId  广告id
     * @param nxFeedListener 流广告监听器
     */
    public NxFeed(Activity activity, String placeId, INxFeedListener nxFeedListener, float width, float height) {
        // Width and height are handed unchanged to AggrFeed, which owns all loading behaviour.
        super(activity, placeId, nxFeedListener, width, height);
    }

}
