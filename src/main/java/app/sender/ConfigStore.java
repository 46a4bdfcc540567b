/*
 * Builds the JSON header that goes with uploads and keeps it current. The constructor fills it
 * under the header lock: aid and channel from the init config, then the fields of LocaleInfo and
 * RomInfo. putHeader, putCustomParams and setUserId all write through setHeaderValue and then call
 * onHeaderUpdate, which gives each registered EventListener a snapshot copy rather than the live
 * object. getReadyState turns 1 only once the constructor has filled the header without a
 * JSONException.
 */
package app.sender;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.analytics.EventListener;

/**
 * The header sent with every upload: aid, channel, locale and ROM fields, custom params and the
 * user id. Writers lock the header object, as JsonParser.copy does.
 */
public class ConfigStore {

    public final Context context;
    public final AppEngine engine;
    public final JSONObject header = new JSONObject();
    public volatile boolean headerLoaded;
    public volatile boolean simSerialEnabled;

    public ConfigStore(Application app, AppEngine engine) {
        this.context = app;
        this.engine = engine;
        // If any put throws, headerLoaded stays false and no listener is told, so getReadyState
        // keeps returning 0.
        try {
            synchronized (header) {
                header.put("aid", engine.initConfig.getAid());
                header.put("channel", engine.initConfig.getChannel());
                new LocaleInfo(context).populate(header);
                new RomInfo().populate(header);
            }
            headerLoaded = true;
            // This runs outside the lock because JsonParser.copy takes the same lock itself.
            onHeaderUpdate(true);
        } catch (JSONException e) {
            LogUtils.error("header", e);
        }
    }

    public JSONObject getHeader() {
        return header;
    }

    /** 0 until the header is filled; nothing is sent before. */
    public int getReadyState() {
        return headerLoaded ? 1 : 0;
    }

    public void putHeader(String key, Object value) {
        setHeaderValue(key, value);
        onHeaderUpdate(false);
    }

    /** Puts one key; a null value removes it. */
    public void setHeaderValue(String key, Object value) {
        synchronized (header) {
            try {
                header.put(key, value);
            } catch (JSONException e) {
                LogUtils.error(key, e);
            }
        }
    }

    public void putCustomParams(HashMap<String, Object> params) {
        // Each entry is locked on its own, and listeners are told once after all the entries, not
        // once per key.
        for (Map.Entry<String, Object> e : params.entrySet()) {
            setHeaderValue(e.getKey(), e.getValue());
        }
        onHeaderUpdate(false);
    }

    public void setUserId(String userId) {
        putHeader("user_unique_id", userId);
    }

    public boolean isTracking() {
        return true;
    }

    /**
     * Returns "" when the key is missing.
     */
    public String getDid() {
        return header.optString("bd_did", "");
    }

    public String getAbVersions() {
        return header.optString("ab_version", "");
    }

    public String getAppKey() {
        return header.optString("appkey", "");
    }

    /** Puts value under key, leaving out an empty value. */
    public static void putString(JSONObject json, String key, String value) throws JSONException {
        if (!TextUtils.isEmpty(value)) {
            json.put(key, value);
        }
    }

    private void onHeaderUpdate(boolean isFirstTime) {
        // Listeners get a copy, so they cannot change the shared header; copy returns null if
        // serialization fails, and that null is what they receive.
        JSONObject copy = JsonParser.copy(header);
        for (EventListener listener : ServiceRegistry.getInstance().listeners) {
            listener.onHeaderUpdate(isFirstTime, copy);
        }
    }
}
