/*
 * Ad event callbacks for feed ads, adding close and render failure to the shared base events.
 */
package cn.net.dalralor.adsdk.ad.impls.aggregate.draw;

import cn.net.dalralor.adsdk.ad.AdError;
import cn.net.dalralor.adsdk.ad.impls.aggregate.IAggrBaseListener;

public interface IAggrDrawListener extends IAggrBaseListener {
    void onAdClose();

    void onRenderFail(AdError error);
}
