/*
 * Plain holder for one ad's display fields and its typed network object; adapters fill it when
 * results arrive, and AggrFeedData reads it.
 */
package cn.net.dalralor.adsdk.ad.impls.aggregate.feed;

import cn.net.dalralor.adsdk.ad.NxFeedAd;

import java.util.List;

/**
 * Fields shared across networks. sourceAd keeps the network's own ad object so that bindView can
 * use it later.
 */
public class FeedData<T> {
    public String title;
    public String desc;
    public String source;
    public List<String> imageList;
    /**
     * bindView casts this back to the concrete network type, so it must hold the object that the
     * same adapter stored.
     */
    public T sourceAd;
    /**
     * Stays null when no layout matches, for example a Mobius ad with no images or a GDT pattern
     * type outside 1 to 4.
     */
    public NxFeedAd.AdType type;

    /**
     * Leaves source, type and sourceAd null; the GDT adapter uses this form and sets type and
     * sourceAd afterwards, so source stays null for its ads.
     */
    public FeedData(String title, String desc, List<String> imageList) {
        this.title = title;
        this.desc = desc;
        this.imageList = imageList;
    }

    public FeedData(String title, String desc, String source, List<String> imageList) {
        this.title = title;
        this.desc = desc;
        this.source = source;
        this.imageList = imageList;
    }

    public T getSourceAd() {
        return sourceAd;
    }

    public String getDesc() {
        return desc;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public String getSource() {
        return source;
    }

    public String getTitle() {
        return title;
    }

    public NxFeedAd.AdType getType() {
        return type;
    }

    public void setSourceAd(T sourceAd) {
        this.sourceAd = sourceAd;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(NxFeedAd.AdType type) {
        this.type = type;
    }
}
