/*
 * Wraps one network-neutral FeedData and exposes its fields through getters, so callers read the
 * title, images and type without touching the network object.
 */
package cn.net.dalralor.adsdk.ad.impls.aggregate.feed;

import cn.net.dalralor.adsdk.ad.NxFeedAd;

import java.util.List;

public class AggrFeedData {

    public FeedData feedData;

    public AggrFeedData() {
    }

    /**
     * Copies only the reference, so both wrappers share one FeedData; the getters need feedData to
     * be set first.
     */
    public void copy(AggrFeedData data) {
        this.feedData = data.feedData;
    }

    public AggrFeedData(FeedData feedData) {
        this.feedData = feedData;
    }

    public FeedData getFeedData() {
        return feedData;
    }

    public NxFeedAd.AdType getAdType() {
        return feedData.getType();
    }

    public String getTitle() {
        return feedData.getTitle();
    }

    public String getDesc() {
        return feedData.getDesc();
    }

    public List<String> getImages() {
        return feedData.getImageList();
    }

    public String getSource() {
        return feedData.getSource();
    }
}
