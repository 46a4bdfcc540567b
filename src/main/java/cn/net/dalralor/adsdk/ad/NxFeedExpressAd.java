package cn.net.dalralor.adsdk.ad;

import cn.net.dalralor.adsdk.ad.impls.aggregate.feed.express.AggrFeedExpressData;

/**
 * 信息流模版广告描述类
 *
 */
public class NxFeedExpressAd extends AggrFeedExpressData {
}
