/*
 * Load callback carrying the wrapped ads an adapter fetched, alongside the inherited
 * IAggrLoadListener callbacks.
 */
package cn.net.dalralor.adsdk.ad.impls.aggregate.feed.express;

import cn.net.dalralor.adsdk.ad.impls.aggregate.IAggrLoadListener;

import java.util.List;

public interface IAggrFeedExpressLoadListener extends IAggrLoadListener {
    void _onAdLoaded(List<AggrFeedExpressData> list);
}
