/*
 * Reports whether an adapter's load ended with an ad or an AdError.
 */
package cn.net.dalralor.adsdk.ad.impls.aggregate;

import cn.net.dalralor.adsdk.ad.AdError;

public interface IAggrLoadListener {

    void _onAdLoaded();

    void _onAdNotLoaded(AdError adError);

}
