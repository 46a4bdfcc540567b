package app.sender;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import app.analytics.InitConfig;

/** The SDK's settings: the init config, its preferences and the upload throttle. */
public class AppEngine {

    public final InitConfig initConfig;
    public final SharedPreferences preferences;
    /** Share of messages dropped, out of 10 000; 0 drops none. */
    public int throttleRate;
    /**
     * Throttle window start in ms and the sends counted in it.
     */
    public long windowStart;
    public int sentInWindow;
    public int maxPerWindow;

    public AppEngine(Application app, InitConfig config) {
        initConfig = config;
        // A private preferences file; SendLimiter keeps its downgrade level and change time here.
        preferences = app.getSharedPreferences("applog_engine", Context.MODE_PRIVATE);
    }

    /** The uploader's first delay and the throttle window, in ms. */
    public long getSendInterval() {
        // 30 000 ms.
        return 30 * 1000L;
    }

    public String getAbSdkVersion() {
        return "";
    }
}
