/*
 * Holds one ad place's configuration as Gson reads it: a signed info string, a list of per-source
 * request configurations and a timeout; a key missing from the JSON leaves its field null.
 */
package cn.net.dalralor.adsdk.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 广告位配置信息
 */
public class AdPlaceConfigVO {

    @SerializedName("info")
    public String info;

    @SerializedName("requestConfigs")
    public ArrayList<AdRequestConfigVO> requestConfigs;

    @SerializedName("timeout")
    public Integer timeout;

    /**
     * 签名信息
     */
    public String getInfo() {
        return info;
    }

    /**
     * 广告请求配置
     */
    public ArrayList<AdRequestConfigVO> getRequestConfigs() {
        return requestConfigs;
    }

    /**
     * 超时时长
     */
    public Integer getTimeout() {
        return timeout;
    }
}
