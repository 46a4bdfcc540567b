/*
 * Static entry point for an analytics engine, where init must run first. Under the class lock,
 * init builds the engine, a ConfigStore over it, an EventHandler over both and an activity
 * tracker, and stores them in static fields. Many other methods read or write through the
 * ConfigStore and fall back to "", null or a given default while it is still null. Events flow
 * from trackBundleEvent or trackEvent into trackEventWithType, which wraps them in an Event for
 * EventHandler.dispatch. Pause requests travel as messages to the EventHandler's handler.
 */
package app.analytics;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.sender.ActivityLifecycleTracker;
import app.sender.AppEngine;
import app.sender.BuildInfo;
import app.sender.ConfigStore;
import app.sender.DeviceInfo;
import app.sender.Event;
import app.sender.EventHandler;
import app.sender.LogUtils;
import app.sender.NetworkUtils;
import app.sender.ProcessUtils;
import app.sender.ServiceRegistry;
import app.sender.SessionManager;

import app.storage.Storage;

import org.json.JSONObject;

public final class AppLog {

    /**
     * Set once inside init; volatile so threads that read it without taking the class lock see the
     * fully built instance.
     */
    @SuppressLint("StaticFieldLeak")
    public static volatile AppEngine engine;
    @SuppressLint("StaticFieldLeak")
    public static volatile ConfigStore config;
    public static EventHandler eventHandler;
    public static boolean enabled = true;
    /**
     * Stays 0 until init has built every component, then becomes 1.
     */
    public static int initState = 0;
    public static Application application;
    public static volatile ActivityLifecycleTracker lifecycleCallbacks;
    public static volatile SessionManager service;
    public static HeaderListener headerListener;
    public static volatile boolean paused = false;

    public AppLog() {
        LogUtils.log("U SHALL NOT PASS!", null);
    }

    public static DeviceInfo getClientInfo() {
        return null;
    }

    /**
     * Sends the current header, or null before init, together with the request parameters to
     * NetworkUtils.
     */
    public static void sendRequest(Context context, Map<String, String> params, boolean isGetMethod, Mode mode) {
        JSONObject header = config != null ? config.getHeader() : null;
        NetworkUtils.sendRequest(context, header, isGetMethod, params, mode);
    }

    public static String fetchString(Context context, String urlHost, boolean isGetMethod, Mode mode) {
        JSONObject header = config != null ? config.getHeader() : null;
        return NetworkUtils.fetchString(context, header, urlHost, isGetMethod, mode);
    }

    public static boolean isTracking() {
        return config.isTracking();
    }

    public static void setUserId(String userId) {
        if (config != null) {
            config.setUserId(userId);
        }
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static Context getContext() {
        return application;
    }


    /**
     * Only the first call does work, since application being non-null skips the body, so a later
     * call with another InitConfig is ignored. LogUtils goes first so the log lines after it work;
     * the engine is built before ConfigStore and EventHandler because both take it.
     */
    public static void init(Context context, InitConfig engineConfig) {
        synchronized (AppLog.class) {
            if (application == null) {
                LogUtils.init(context, engineConfig.getLogger(), engineConfig.isLogEnabled());
                LogUtils.log("Inited Begin", null);
                // Keeps the application context, not the passed one, so the static field does not
                // hold on to a shorter-lived context; the cast requires that context to be an
                // Application.
                application = (Application) context.getApplicationContext();
                engine = new AppEngine(application, engineConfig);
                config = new ConfigStore(application, engine);
                eventHandler = new EventHandler(application, engine, config);
                // The tracker is always created but only receives activity callbacks when
                // auto-tracking is enabled.
                lifecycleCallbacks = new ActivityLifecycleTracker(engineConfig.getTrackerConfig());
                if (engineConfig.isAutoTrackEnabled()) {
                    application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
                }
                // Calls an optional helper class found by name via reflection; any failure,
                // including the class being absent, is swallowed so init still finishes.
                try {
                    Class<?> helperClass = Class.forName("com.bytedance.applog.metasec.AppLogSecHelper");
                    Method init = helperClass.getDeclaredMethod("init", Context.class);
                    init.setAccessible(true);
                    init.invoke(null, context);
                } catch (Exception ignored) {
                }
                // Set, and the init-end callback fired, only after all components exist.
                initState = 1;
                engineConfig.onInitEnd();
                LogUtils.log("Inited End", null);
            }
        }
    }

    /**
     * Unlike the other setters, this throws before init instead of doing nothing.
     */
    public static void setSimSerialEnabled(boolean enabled) {
        if (config == null) {
            throw new IllegalStateException("Applog还未init()");
        }
        config.simSerialEnabled = enabled;
        // Disabling clears the SIM serial from the header.
        if (!enabled) {
            config.putHeader("sim_serial_number", null);
        }
    }

    /**
     * A null or empty key, or a call before init, is silently ignored; the pair is wrapped in a
     * one-entry map so it takes the same path as setCustomParams.
     */
    public static void setCustomParam(String key, Object value) {
        if (config != null && !TextUtils.isEmpty(key)) {
            HashMap<String, Object> params = new HashMap<>();
            params.put(key, value);
            config.putCustomParams(params);
        }
    }

    public static void setCustomParams(HashMap<String, Object> params) {
        if (config != null) {
            config.putCustomParams(params);
        }
    }

    /**
     * Each id getter returns "" both before init and when the header lacks the key, because
     * optString falls back to its default.
     */
    public static String getAid() {
        return config != null ? config.header.optString("aid", "") : "";
    }

    public static String getBdDid() {
        return config != null ? config.header.optString("bd_did", "") : "";
    }

    public static String getOpenUdid() {
        return config != null ? config.header.optString("openudid", "") : "";
    }

    public static String getUdid() {
        return config != null ? config.header.optString("udid", "") : "";
    }

    /**
     * Before init this returns null, not "". Once the header is loaded the value comes from it,
     * otherwise from the engine, or "" with no engine.
     */
    public static String getAbSdkVersion() {
        if (config != null) {
            if (config.headerLoaded) {
                return config.header.optString("ab_sdk_version", "");
            } else {
                return config.engine != null ? config.engine.getAbSdkVersion() : "";
            }
        }
        return null;
    }

    public static String getVersionName() {
        return "6.6.2";
    }

    public static String getVersionCode() {
        return String.valueOf(BuildInfo.versionCode);
    }

    public static String getAbVersions() {
        return config != null ? config.getAbVersions() : "";
    }

    public static String getAppKey() {
        return config != null ? config.getAppKey() : "";
    }

    public static boolean isMainProcess(Context context) {
        return ProcessUtils.isMainProcess(context);
    }


    /**
     * No-op before init. The flag is boxed into an Object array with the info string and handled
     * later on the handler's thread, not in this call.
     */
    public static void setPauseState(boolean pause, String eventInfo) {
        if (eventHandler != null) {
            // 替换尚未处理的同类消息
            eventHandler.handler.removeMessages(EventHandler.MSG_PAUSE);
            eventHandler.handler.obtainMessage(EventHandler.MSG_PAUSE, new Object[]{pause, eventInfo}).sendToTarget();
        }
    }

    public static boolean isPaused() {
        return paused;
    }

    /**
     * A null or empty Bundle yields null params. If conversion throws, the error is logged and
     * whatever JSON was filled so far, or null, is still tracked.
     */
    public static void trackBundleEvent(String event, Bundle params, int atOnceUploadType) {
        JSONObject json = null;
        try {
            if (params != null && !params.isEmpty()) {
                json = new JSONObject();
                Iterator<String> keys = params.keySet().iterator();
                while (keys.hasNext()) {
                    String key = keys.next();
                    json.put(key, params.get(key));
                }
            }
        } catch (Throwable t) {
            LogUtils.log("U SHALL NOT PASS!", t);
        }
        trackEventWithType(event, json, atOnceUploadType);
    }

    public static void trackEvent(String category, JSONObject params) {
        // Upload type 0 is used for every event sent this way.
        trackEventWithType(category, params, 0);
    }

    /**
     * A null or empty name is logged and dropped. Params are turned into a string now, so later
     * changes to the JSONObject do not reach the event.
     */
    public static void trackEventWithType(final String category, JSONObject params, int atOnceUploadType) {
        if (TextUtils.isEmpty(category)) {
            LogUtils.log("event name is empty", null);
            return;
        }
        String paramsString = params != null ? params.toString() : null;
        EventHandler.dispatch(new Event(category, false, paramsString, atOnceUploadType));
    }

    public static void registerListener(EventListener listener) {
        ServiceRegistry.getInstance().addListener(listener);
    }

    /**
     * Before init this logs an error with a stack trace and returns null.
     */
    public static JSONObject getHeader() {
        if (config == null) {
            LogUtils.log("U SHALL NOT PASS!", new RuntimeException("init come first"));
            return null;
        }
        return config.getHeader();
    }

    public static HeaderListener getHeaderListener() {
        return headerListener;
    }

    public static String getDid() {
        return config != null ? config.getDid() : "";
    }

    public static <T> T getValue(String key, T defValue, Class<T> type) {
        // Returns defValue before init.
        return config != null ? NetworkUtils.getValue(config.header, key, defValue, type) : defValue;
    }

    public static Storage getStorage() {
        return engine.initConfig.getStorage();
    }

    /**
     * Null before init.
     */
    public static InitConfig getEngineConfig() {
        return engine != null ? engine.initConfig : null;
    }

    /**
     * No-op before init.
     */
    public static void flush() {
        if (eventHandler != null) {
            eventHandler.flush(null, true);
        }
    }

}
