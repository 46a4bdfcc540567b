/*
 * Public feed ad data type. Each getter returns the value inherited from AggrFeedData unchanged,
 * and the nested AdType lists the four layouts that getType can report: one small image, one large
 * image, three small images, or video.
 */
package cn.net.dalralor.adsdk.ad;

import cn.net.dalralor.adsdk.ad.impls.aggregate.feed.AggrFeedData;

import java.util.List;

/**
 * 信息流广告
 *
 */
public class NxFeedAd extends AggrFeedData {

    /**
     * 广告类型
     */
    public enum AdType {
        /**
         * 图片类型广告一张图，在广告右边
         */
        IMAGE_SINGLE_SMALL,
        /**
         * 图片类型广告一张图，横向显示比较大
         */
        IMAGE_SINGLE_LARGE,
        /**
         * 图片类型广告，横向3张图
         */
        IMAGE_THREE_SMALL,
        /**
         * 视频类型广告，横向显示
         */
        VIDEO
    }

    /**
     * 获取广告标题
     *
     * @return 标题
     */
    @Override
    public String getTitle() {
        return super.getTitle();
    }

    /**
     * 广告详细描述
     *
     * @return 描述
     */
    @Override
    public String getDesc() {
        return super.getDesc();
    }

    /**
     * 广告来源描述，比如广告sdk来源
     *
     * @return 广告来源
     */
    @Override
    public String getSource() {
        return super.getSource();
    }

    /**
     * 获取图片url
     *
     * @return 图片url
     */
    @Override
    public List<String> getImages() {
        return super.getImages();
    }

    /**
     * 获取广告类型
     *
     * @return 返回{@link AdType}
     */
    public AdType getType() {
        // Exposes the inherited getAdType under the name getType; like the overrides above, it
        // only returns what the superclass holds.
        return super.getAdType();
    }

}
