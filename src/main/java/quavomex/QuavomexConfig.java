/*
 * Settings holder filled through its nested Builder: build() copies the builder's fields into a
 * fresh instance, and QuavomexDocker.b() later reads them through the getters to create a
 * NovelConfig. appName, versionCode, appVersionName, channel, the two flags, jsonFileName and the
 * font settings can only be set on the Builder. appId, siteId and the ad code ids can also be
 * changed afterwards through setters on the built object.
 */
package quavomex;

public class QuavomexConfig {
    /**
     * Ad code ids, appId and siteId have setters on this class; QuavomexDocker.b() throws on any
     * of them that is null when it runs.
     */
    private String bannerAdCodeId;
    private String appId;
    private String appName;
    private String appVersionName;
    private String channel;
    private String siteId;
    private String preAdCodeId;
    private String midAdCodeId;
    private String jsonFileName;
    private String endAdCodeId;
    private String excitingAdCodeId;
    private String normalFontSize;
    private String interstitialCodeId;
    /**
     * Stays 0 unless Builder.setVersionCode was called.
     */
    private int versionCode;
    /**
     * A value of -1 passes through build() unchanged and is resolved by QuavomexDocker.b().
     */
    private int fontSizeMode;
    private boolean preloadEnabled;
    private boolean adEnabled;

    /**
     * Private, so instances come only from Builder.build().
     */
    private QuavomexConfig() {
    }

    /**
     * Getters return the stored values as they are; none substitutes a default for null.
     */
    public String getJsonFileName() {
        return jsonFileName;
    }

    public String getMidAdCodeId() {
        return midAdCodeId;
    }

    public String getNormalFontSize() {
        return normalFontSize;
    }

    public String getPreAdCodeId() {
        return preAdCodeId;
    }

    public int getFontSizeMode() {
        return fontSizeMode;
    }

    public String getSiteId() {
        return siteId;
    }

    public boolean isPreloadEnabled() {
        return preloadEnabled;
    }

    public boolean isAdEnabled() {
        return adEnabled;
    }

    /**
     * A change made here only affects later calls of QuavomexDocker.b(), since b() reads the
     * getters at call time.
     */
    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setBannerAdCodeId(String bannerAdCodeId) {
        this.bannerAdCodeId = bannerAdCodeId;
    }

    public void setEndAdCodeId(String endAdCodeId) {
        this.endAdCodeId = endAdCodeId;
    }

    public void setExcitingAdCodeId(String excitingAdCodeId) {
        this.excitingAdCodeId = excitingAdCodeId;
    }

    public void setInterstitialCodeId(String interstitialCodeId) {
        this.interstitialCodeId = interstitialCodeId;
    }

    public void setMidAdCodeId(String midAdCodeId) {
        this.midAdCodeId = midAdCodeId;
    }

    public void setPreAdCodeId(String preAdCodeId) {
        this.preAdCodeId = preAdCodeId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public String getBannerAdCodeId() {
        return bannerAdCodeId;
    }

    public String getChannel() {
        return channel;
    }

    public String getEndAdCodeId() {
        return endAdCodeId;
    }

    public String getExcitingAdCodeId() {
        return excitingAdCodeId;
    }

    public String getInterstitialCodeId() {
        return interstitialCodeId;
    }

    /**
     * Collects the values and copies them into a new QuavomexConfig on build(). Fields without a
     * default stay null until set; appId, siteId and the ad code ids, which have no Builder setter,
     * default to "".
     */
    public static class Builder {
        private String appId = "";
        /**
         * appName, appVersionName, channel and jsonFileName have no default; if never set they
         * stay null and QuavomexDocker.b() throws on them.
         */
        private String appName;
        private int versionCode;
        private String appVersionName;
        private String channel;
        private boolean preloadEnabled = false;
        private boolean adEnabled = false;
        private String siteId = "";
        private String preAdCodeId = "";
        private String midAdCodeId = "";
        private String endAdCodeId = "";
        private String excitingAdCodeId = "";
        private String interstitialCodeId = "";
        private String bannerAdCodeId = "";
        private String jsonFileName;
        /**
         * Default "n"; with fontSizeMode left at -1 this gives mode 1.
         */
        private String normalFontSize = "n";
        /**
         * -1 means "not chosen". QuavomexDocker.b() then derives the mode from normalFontSize: "l"
         * gives 3 and anything else, including null, gives 1.
         */
        private int fontSizeMode = -1;

        /**
         * Each setter stores one value and returns this, so calls can be chained before build().
         */
        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setVersionCode(int versionCode) {
            this.versionCode = versionCode;
            return this;
        }

        public Builder setAppVersionName(String appVersionName) {
            this.appVersionName = appVersionName;
            return this;
        }

        /**
         * Copies the current values, so the builder can be changed and built again without
         * touching configs already returned.
         */
        public QuavomexConfig build() {
            QuavomexConfig config = new QuavomexConfig();
            config.appId = appId;
            config.appName = appName;
            config.versionCode = versionCode;
            config.appVersionName = appVersionName;
            config.channel = channel;
            config.preloadEnabled = preloadEnabled;
            config.adEnabled = adEnabled;
            config.siteId = siteId;
            config.preAdCodeId = preAdCodeId;
            config.midAdCodeId = midAdCodeId;
            config.endAdCodeId = endAdCodeId;
            config.excitingAdCodeId = excitingAdCodeId;
            config.interstitialCodeId = interstitialCodeId;
            config.bannerAdCodeId = bannerAdCodeId;
            config.jsonFileName = jsonFileName;
            config.normalFontSize = normalFontSize;
            config.fontSizeMode = fontSizeMode;
            return config;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        /**
         * Stored as given; QuavomexDocker.b() passes it straight to NovelConfig.
         */
        public Builder setPreloadEnabled(boolean enabled) {
            this.preloadEnabled = enabled;
            return this;
        }

        public Builder setAdEnabled(boolean adEnabled) {
            this.adEnabled = adEnabled;
            return this;
        }

        public Builder setJsonFileName(String jsonFileName) {
            this.jsonFileName = jsonFileName;
            return this;
        }

        /**
         * Only "l" changes the derived font mode; a null is stored as is and later fails the check
         * in QuavomexDocker.b().
         */
        public Builder setNormalFontSize(String normalFontSize) {
            this.normalFontSize = normalFontSize;
            return this;
        }

        /**
         * Any value other than -1 reaches NovelConfig as given; for example, 2 stays 2 whatever
         * normalFontSize holds.
         */
        public Builder setFontSizeMode(int mode) {
            this.fontSizeMode = mode;
            return this;
        }
    }
}
