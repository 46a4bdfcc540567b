/*
 * One entry of AdPlaceConfigVO.requestConfigs as Gson reads it: source, place id and timeout, each
 * null when its key is absent, so check the Integer timeout before unboxing.
 */
package cn.net.dalralor.adsdk.models;

import com.google.gson.annotations.SerializedName;

public class AdRequestConfigVO {

    @SerializedName("source")
    public String source = null;

    @SerializedName("placeId")
    public String placeId = null;

    @SerializedName("timeout")
    public Integer timeout = null;


      /**
     * 广告来源
     **/
    public String getSource() {
        return source;
    }

    /**
     * 广告位ID
     **/
    public String getPlaceId() {
        return placeId;
    }

    
      /**
     * 超时时间
     **/
    public Integer getTimeout() {
        return timeout;
    }
}
