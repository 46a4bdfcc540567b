/*
 * Load callback for feed ads that also carries the loaded ads, each wrapped as an
 * INxDrawVodListener by the source adapter.
 */
package cn.net.dalralor.adsdk.ad.impls.aggregate.draw;

import cn.net.dalralor.adsdk.ad.INxDrawVodListener;
import cn.net.dalralor.adsdk.ad.impls.aggregate.IAggrLoadListener;

import java.util.List;

public interface IAggrDrawLoadListener extends IAggrLoadListener {
    /**
     * 信息流回调
     *
     * @param ad 成功信息流集合
     */
    void _onAdLoaded(List<INxDrawVodListener> ad);
}
