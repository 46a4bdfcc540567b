/*
 * Error codes and matching Chinese messages shared by the ad types; as interface fields they are
 * implicitly public, static and final.
 */
package cn.net.dalralor.mobius.ad;

public interface NxAdError {

    int ERROR_CODE_DATA_LOAD_ERROR = 1000;
    int ERROR_CODE_AD_CONTAINER_NULL = 1001;
    int ERROR_CODE_AD_RES_ERROR = 1002;
    int ERROR_CODE_AD_LOAD_IMAGE = 1003;
    int ERROR_CODE_AD_RESPONSE_NULL = 1005;
    /**
     * Sent with ERROR_MSG_NO_AD by NxAdBanner, NxAdFeed and NxAdSplash when a load gives no usable
     * ad.
     */
    int ERROR_CODE_NO_AD = 1006;

    String ERROR_MSG_NO_AD = "未请求到广告";
    String ERROR_MSG_DATA_LOAD_ERROR = "数据获取错误";
    String ERROR_MSG_AD_CONTAINER_NULL = "广告视图不存在";
    String ERROR_MSG_AD_LOAD_IMAGE = "广告资源图片加载失败";
    String ERROR_MSG_AD_RES_ERROR = "广告资源错误";
    String ERROR_MSG_AD_RESPONSE_NULL = "广告内容不存在";

}
