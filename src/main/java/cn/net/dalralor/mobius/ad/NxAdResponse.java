/*
 * Holds one ad returned by a load: text, image and icon URLs, link targets and app details.
 * NxAdFeed hands lists of these to its listener and bindView takes one, while NxAdBanner and
 * NxAdSplash show the first element of a list. The class has no logic: fields are public and the
 * getters and setters only read and write them.
 */
package cn.net.dalralor.mobius.ad;

import java.util.List;

public class NxAdResponse {

    public String id;
    public String title;
    public String desc;
    /**
     * Getters return the stored list itself, not a copy, so a caller changing it changes this
     * response.
     */
    public List<String> icons;
    public List<String> images;
    /**
     * Plain ints, so they read as 0 when never set; no meaning for their values is defined here.
     */
    public int creativeType;
    public String downloadUrl;
    public String deeplink;
    public String reqId;
    public String appName;
    public int interactionType;
    public String packageName;
    public String source;
    public String clickAdUrl;

    public String getAppName() {
        return this.appName;
    }

    public String getClickAdUrl() {
        return clickAdUrl;
    }

    public int getCreativeType() {
        return creativeType;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public String getDesc() {
        return desc;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public List<String> getIcons() {
        return icons;
    }

    public String getId() {
        return id;
    }

    public List<String> getImages() {
        return images;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getReqId() {
        return reqId;
    }

    public String getSource() {
        return source;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Setters do no checks; null and any int are stored as given.
     */
    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setClickAdUrl(String clickAdUrl) {
        this.clickAdUrl = clickAdUrl;
    }

    public void setCreativeType(int creativeType) {
        this.creativeType = creativeType;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setIcons(List<String> icons) {
        this.icons = icons;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setInteractionType(int interactionType) {
        this.interactionType = interactionType;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
