/*
 * Single-method callback that receives a header as JSON.
 */
package app.analytics;

import org.json.JSONObject;

/**
 * header回调监听
 */
public interface HeaderListener {
    void onHeader(JSONObject header);
}
