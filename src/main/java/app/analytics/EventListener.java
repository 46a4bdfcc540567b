/*
 * Listener for A/B test values, errors, header updates, config changes and session events;
 * registered through AppLog.registerListener, which adds it to ServiceRegistry.
 */
package app.analytics;

import org.json.JSONObject;

/**
 * 服务管理的各个事件监听，事件监听
 */
public interface EventListener {

    void onAbTest(String key, String value, String traceInfo);

    void onError(String event, String params);

    void onHeaderUpdate(boolean isFirstTime, JSONObject header);

    void onConfigChanged(boolean isLocalChanged, JSONObject newConf);

    void onSessionEvent(boolean isLaunch, String sessionId,
                        String lastUserUniqueId, String nowUserUniqueId,
                        String lastSsId, String nowSsId, String traceInfo);
}
