/*
 * Callback told when a task is recorded with its header or dropped by id.
 */
package app.analytics;

import org.json.JSONObject;

public interface EventReporter {

    void onRecord(long taskId, String timeStr, JSONObject header);

    void onDrop(long id, String type);

}
