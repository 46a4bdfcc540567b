/*
 * Holds one app's identity and reporting settings (name, key, aliases, whitelist, domain, region,
 * channel, package, version name, token), built through the nested Builder. The private
 * constructor copies the ten values AppConfig keeps from a Builder, so a Builder is the only way
 * to assemble one here; createById instead hands an id to ConfigFactory. Arrays are stored by
 * reference, so an AppConfig, its Builder and the caller that passed the array all share one
 * array.
 */
package app.analytics;

import app.config.ConfigFactory;

public class AppConfig {
    public String appName;
    public String appKey;
    public String[] aliases;
    public String[] whitelist;
    public String domain;
    public String region;
    public String channel;
    public String packageName;
    public String versionName;
    public String token;

    /**
     * Plain field-by-field assignment with no checks: any value never set on the Builder stays
     * null here.
     */
    private AppConfig(Builder builder) {
        this.appName = builder.appName;
        this.appKey = builder.appKey;
        this.aliases = builder.aliases;
        this.whitelist = builder.whitelist;
        this.domain = builder.domain;
        this.region = builder.region;
        this.channel = builder.channel;
        this.packageName = builder.packageName;
        this.versionName = builder.versionName;
        this.token = builder.token;
    }

    /**
     * Delegates to ConfigFactory.create with the given id and returns its result unchanged.
     */
    public static AppConfig createById(int appId) {
        return ConfigFactory.create(appId);
    }

    public String getRegion() {
        return region;
    }

    public String getToken() {
        return token;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getChannel() {
        return channel;
    }

    /**
     * Returns the stored array itself, so a caller's edits to it change this config.
     */
    public String[] getWhitelist() {
        return whitelist;
    }

    public String getAppName() {
        return appName;
    }

    public String getDomain() {
        return domain;
    }

    public String[] getAliases() {
        return aliases;
    }

    /**
     * Mutable collector of settings; each setter stores one value and returns this so calls can be
     * chained before build().
     */
    public static class Builder {
        public String appName;
        public String appKey;
        public String[] aliases;
        public String[] whitelist;
        public String domain;
        public String region;
        public String channel;
        public String packageName;
        public String extra;
        public String versionName;
        public String token;

        public Builder setAppKey(String key) {
            this.appKey = key;
            return this;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        /**
         * Keeps the caller's array, not a copy.
         */
        public Builder setWhitelist(String[] whitelistArray) {
            this.whitelist = whitelistArray;
            return this;
        }

        public Builder setAliases(String[] aliases) {
            this.aliases = aliases;
            return this;
        }

        public Builder setDomain(String domain) {
            this.domain = domain;
            return this;
        }

        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }

        public Builder setExtra(String extra) {
            this.extra = extra;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setVersionName(String versionName) {
            this.versionName = versionName;
            return this;
        }

        public Builder setToken(String token) {
            this.token = token;
            return this;
        }

        /**
         * Each call makes a new AppConfig from the Builder's current values, and the Builder stays
         * usable; configs built from one Builder share its arrays.
         */
        public AppConfig build() {
            return new AppConfig(this);
        }
    }
}
