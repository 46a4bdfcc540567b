package app.sender;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.analytics.InitConfig;

/**
 * Registered by AppLog.init when auto-track is on. The code names no event that it records, so
 * the callbacks record nothing.
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    public final InitConfig config;

    /**
     * Holds the config that AppLog.init was given.
     */
    public ActivityLifecycleTracker(InitConfig config) {
        this.config = config;
    }

    /**
     * Every callback is empty, so registering this tracker queues no event and changes no state.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
