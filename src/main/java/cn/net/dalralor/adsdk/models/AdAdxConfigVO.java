/*
 * Holds one entry of the media configuration, which Gson fills from JSON keys of the same names as
 * the fields; AdMediaConfigVO is a list of these. Fields are public and start as null, and the
 * getters and setters only read and write them, so an absent key leaves its field null.
 */
package cn.net.dalralor.adsdk.models;

import com.google.gson.annotations.SerializedName;

public class AdAdxConfigVO {

    @SerializedName("adxId")
    public String adxId = null;

    @SerializedName("mediaId")
    public String mediaId = null;

    @SerializedName("mediaName")
    public String mediaName = null;

    /**
     * A boxed Boolean stays null when the key is absent, and unboxing that null into a boolean
     * throws NullPointerException, so callers must check it first.
     */
    @SerializedName("downloadSwitch")
    public Boolean downloadSwitch = null;

    @SerializedName("skipSwitch")
    public Boolean skipSwitch = null;


    public String getAdxId() {
        return adxId;
    }

    public String getMediaId() {
        return mediaId;
    }

    
    public String getMediaName() {
        return mediaName;
    }

    
      /**
     * Download switch
     * @return downloadSwitch
     **/
    public Boolean getDownloadSwitch() {
        return downloadSwitch;
    }

    
      /**
     * Skip switch
     * @return skipSwitch
     **/
    public Boolean getSkipSwitch() {
        return skipSwitch;
    }

    public void setAdxId(String adxId) {
        this.adxId = adxId;
    }

    public void setDownloadSwitch(Boolean downloadSwitch) {
        this.downloadSwitch = downloadSwitch;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public void setSkipSwitch(Boolean skipSwitch) {
        this.skipSwitch = skipSwitch;
    }
}
