/*
 * Defines the fixed set of ad failure codes handed to listeners. Each constant pairs a negative
 * code with a Chinese message, and adapters map vendor errors onto these constants.
 */
package cn.net.dalralor.adsdk.ad;

/**
 * 错误码描述
 * 错误码: 广告状态信息
 * -1、请求超时
 * -2、无填充
 * -3、Activity为空或者isFinishing返回true
 * -4、广告来源不支持
 * -5、视频广告播放错误
 * -6、广告内容过期
 * -7、内部广告加载错误
 * -8、广告渲染失败
 * -9、广告类型不支持
 * -10、视频广告渲染失败
 * -11、广告初始化失败
 */
public enum AdError {
    /**
     * Codes run from -1 to -11 with no gaps, matching the table in the class comment.
     */
    ERROR_TIMEOUT(-1, "请求超时"),
    ERROR_NOAD(-2, "无填充"),
    ERROR_NOACTIVITY(-3, "Activity为空或者isFinishing返回true"),
    ERROR_SOURCE_UNSUPPORT(-4, "广告来源不支持"),
    ERROR_VIDEO_ERR(-5, "视频广告播放错误"),
    ERROR_AD_EXPIRED(-6, "广告内容过期"),
    ERROR_LOAD_ERR(-7, "内部广告加载错误"),
    ERROR_RENDER_ERR(-8, "广告渲染失败"),
    ERROR_PLACE_TYPE_UNSUPPORT(-9, "广告类型不支持"),
    ERROR_VIDEO_RENDER_ERR(-10, "视频广告渲染失败"),
    ERROR_INIT_ERR(-11,"广告初始化失败");

    public int errorCode;
    public String errorMsg;

    AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public String getErrorMsg()  {
        return this.errorMsg;
    }

    /**
     * Enum constants are process-wide singletons, so these setters change the value that every
     * later user of the constant sees.
     */
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
