/*
 * Callback interface reporting an error with its event name and cause.
 */
package app.analytics;

/**
 * 错误信息回调
 */

public interface ErrorCallback {
    void onError(String event, Throwable throwable);
}
