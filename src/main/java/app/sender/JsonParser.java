package app.sender;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonParser {

    /** A snapshot of json, taken under its lock; null on failure. */
    public static JSONObject copy(JSONObject json) {
        // The lock ConfigStore's writers take.
        synchronized (json) {
            try {
                // Round-trips through text, so nested objects are not shared with the original.
                return new JSONObject(json.toString());
            } catch (JSONException e) {
                return null;
            }
        }
    }
}
