package app.sender;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The events queued since the last upload, and the messages not sent yet (in memory). */
public class MessageQueue {

    private final ArrayList<JSONObject> events = new ArrayList<>();
    private final ArrayList<UploadMessage> pending = new ArrayList<>();

    public synchronized void add(Event event) {
        try {
            // params stays JSON text, so it is sent as a string; null params leave the key out.
            events.add(new JSONObject().put("event", event.name).put("params", event.params)
                    .put("local_time_ms", System.currentTimeMillis()));
        } catch (JSONException e) {
            LogUtils.error(event.name, e);
        }
    }

    /** Packs the queued events with the header into one message: {"header": .., "event_v3": [..]}. */
    public synchronized ArrayList<UploadMessage> buildMessages(JSONObject header) {
        ArrayList<UploadMessage> list = new ArrayList<>();
        // An empty queue builds no message.
        if (!events.isEmpty()) {
            try {
                String body = new JSONObject().put("header", header).put("event_v3", new JSONArray(events)).toString();
                // Kind 0 picks NetworkUtils' first path.
                list.add(new UploadMessage(body.getBytes(StandardCharsets.UTF_8), 0));
                // Cleared only once the body is built; on JSONException the events wait for the
                // next run.
                events.clear();
            } catch (JSONException e) {
                LogUtils.error("buildMessages", e);
            }
        }
        return list;
    }

    public synchronized ArrayList<UploadMessage> loadPending() {
        // A copy, so the caller can iterate while onSendResult changes pending.
        return new ArrayList<>(pending);
    }

    /** Drops the sent messages and keeps every message of current that was not sent. */
    public synchronized void onSendResult(ArrayList<UploadMessage> ok, ArrayList<UploadMessage> fail, ArrayList<UploadMessage> current) {
        // UploadMessage has no equals, so messages match by identity only.
        pending.removeAll(ok);
        for (UploadMessage m : current) {
            // Each unsent message is kept once, even if already pending.
            if (!ok.contains(m) && !pending.contains(m)) {
                pending.add(m);
            }
        }
    }
}
