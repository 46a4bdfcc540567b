package app.analytics;

import app.sender.LogUtils;
import app.storage.Storage;

/**
 * The argument of AppLog.init: aid, channel, the auto-track flag and the upload address set.
 */
public class InitConfig {

    /**
     * Fixed at construction; the header copies it once in ConfigStore.
     */
    private final String aid;
    private final String channel;
    private boolean autoTrackEnabled;
    /**
     * Index into NetworkUtils' address sets; only 0 exists, and a larger value makes getBaseUrl
     * throw ArrayIndexOutOfBoundsException.
     */
    private int uriConfig;

    public InitConfig(String aid, String channel) {
        this.aid = aid;
        this.channel = channel;
    }

    public String getAid() {
        return aid;
    }

    public String getChannel() {
        return channel;
    }

    /** When true, init registers the ActivityLifecycleTracker. */
    public void setAutoTrackEnabled(boolean autoTrackEnabled) {
        this.autoTrackEnabled = autoTrackEnabled;
    }

    public boolean isAutoTrackEnabled() {
        return autoTrackEnabled;
    }

    /** Picks the upload address set of NetworkUtils; 0 is the default. */
    public void setUriConfig(int uriConfig) {
        this.uriConfig = uriConfig;
    }

    public int getUriConfig() {
        return uriConfig;
    }

    /**
     * No extra logger by default; with isLogEnabled false as well, nothing is logged.
     */
    public LogUtils.Logger getLogger() {
        return null;
    }

    public boolean isLogEnabled() {
        return false;
    }

    /**
     * The same object, not a separate tracker config.
     */
    public InitConfig getTrackerConfig() {
        return this;
    }

    public void onInitEnd() {
    }

    public Storage getStorage() {
        return null;
    }
}
