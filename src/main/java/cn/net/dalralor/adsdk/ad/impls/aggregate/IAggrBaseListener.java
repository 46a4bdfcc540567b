/*
 * Display-time callbacks shared by ad adapters: shown, clicked, or failed with an AdError.
 */
package cn.net.dalralor.adsdk.ad.impls.aggregate;

import cn.net.dalralor.adsdk.ad.AdError;

public interface IAggrBaseListener {

    void onAdShow();

    void onAdClicked();

    void onError(AdError adError);

}
