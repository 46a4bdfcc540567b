/*
 * Per-ad callbacks that a template feed adapter sends upward, adding close and render results to
 * those of IAggrBaseListener.
 */
package cn.net.dalralor.adsdk.ad.impls.aggregate.feed.express;

import android.view.View;

import cn.net.dalralor.adsdk.ad.AdError;
import cn.net.dalralor.adsdk.ad.impls.aggregate.IAggrBaseListener;

// 渠道信息流广告监听类
public interface IAggrFeedExpressListener extends IAggrBaseListener {
    void onAdClose();

    void onRenderFail(AggrFeedExpressData feedData, AdError error);

    void onRenderSuccess(View view, float width, float height);
}
