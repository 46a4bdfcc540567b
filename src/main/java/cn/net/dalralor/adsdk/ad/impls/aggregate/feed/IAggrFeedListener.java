/*
 * Ad event callbacks for feeds, which add a close event to the shared base set.
 */
package cn.net.dalralor.adsdk.ad.impls.aggregate.feed;

import cn.net.dalralor.adsdk.ad.impls.aggregate.IAggrBaseListener;

public interface IAggrFeedListener extends IAggrBaseListener {
    void onAdClose();
}
