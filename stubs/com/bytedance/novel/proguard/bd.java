// Stand-in for the closed novel-reader SDK (Bytedance): the reader config that the host's docker builds.
package com.bytedance.novel.proguard;

public class bd {
    private final String appName;
    private final String channel;
    private final String appVersionName;
    private final int versionCode;
    private final String appId;
    private final String hostAid;
    private final boolean preload;
    private final boolean ad;
    private final String siteId;
    private final String preAdCodeId;
    private final String midAdCodeId;
    private final String endAdCodeId;
    private final String excitingAdCodeId;
    private final String interstitialCodeId;
    private final String bannerAdCodeId;
    private final String novelVersion;
    private final String jsonFileName;
    private final String normalFontSize;
    private final int fontSizeMode;

    public bd(String appName, String channel, String appVersionName, int versionCode, String appId,
              String hostAid, boolean preload, boolean ad, String siteId, String preAdCodeId,
              String midAdCodeId, String endAdCodeId, String excitingAdCodeId,
              String interstitialCodeId, String bannerAdCodeId, String novelVersion,
              String jsonFileName, String normalFontSize, int fontSizeMode) {
        this.appName = appName;
        this.channel = channel;
        this.appVersionName = appVersionName;
        this.versionCode = versionCode;
        this.appId = appId;
        this.hostAid = hostAid;
        this.preload = preload;
        this.ad = ad;
        this.siteId = siteId;
        this.preAdCodeId = preAdCodeId;
        this.midAdCodeId = midAdCodeId;
        this.endAdCodeId = endAdCodeId;
        this.excitingAdCodeId = excitingAdCodeId;
        this.interstitialCodeId = interstitialCodeId;
        this.bannerAdCodeId = bannerAdCodeId;
        this.novelVersion = novelVersion;
        this.jsonFileName = jsonFileName;
        this.normalFontSize = normalFontSize;
        this.fontSizeMode = fontSizeMode;
    }

    public String getHostAid() {
        return hostAid;
    }

    public String getAppName() {
        return appName;
    }

    public String getChannel() {
        return channel;
    }

    public String getNovelVersion() {
        return novelVersion;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getNormalFontSize() {
        return normalFontSize;
    }

    public int getFontSizeMode() {
        return fontSizeMode;
    }

    public boolean isPreload() {
        return preload;
    }

    /** The SDK starts its own app log. */
    public boolean getInitInnerApplog() {
        return true;
    }
}
