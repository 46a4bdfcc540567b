/*
 * Load callbacks for feeds, which add a form that carries the loaded ads as a list.
 */
package cn.net.dalralor.adsdk.ad.impls.aggregate.feed;

import cn.net.dalralor.adsdk.ad.impls.aggregate.IAggrLoadListener;

import java.util.List;

public interface IAggrFeedLoadListener extends IAggrLoadListener {
    void _onAdLoaded(List<AggrFeedData> feeds);
}
