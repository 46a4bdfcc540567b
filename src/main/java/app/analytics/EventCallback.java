/*
 * Callback for events passed as JSON params or as separate fields.
 */
package app.analytics;

import org.json.JSONObject;

public interface EventCallback {

    void onEventV3(String category, JSONObject params);

    void onEvent(String category, String tag, String label, long value, long extValue, String extJson);

}
