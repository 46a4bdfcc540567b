package app.sender;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The events queued since the last upload, and the messages not sent yet (in memory). */
public class MessageQueue {

    private final ArrayList<JSONObject> events = new ArrayList<>();
    private final ArrayList<Message2> pending = new ArrayList<>();

    public synchronized void add(Event event) {
        try {
            events.add(new JSONObject().put("event", event.name).put("params", event.params)
                    .put("local_time_ms", System.currentTimeMillis()));
        } catch (JSONException e) {
            Log2.error(event.name, e);
        }
    }

    /** Packs the queued events with the header into one message: {"header": .., "event_v3": [..]}. */
    public synchronized ArrayList<Message2> buildMessages(JSONObject header) {
        ArrayList<Message2> list = new ArrayList<>();
        if (!events.isEmpty()) {
            try {
                String body = new JSONObject().put("header", header).put("event_v3", new JSONArray(events)).toString();
                list.add(new Message2(body.getBytes(StandardCharsets.UTF_8), 0));
                events.clear();
            } catch (JSONException e) {
                Log2.error("buildMessages", e);
            }
        }
        return list;
    }

    public synchronized ArrayList<Message2> loadPending() {
        return new ArrayList<>(pending);
    }

    /** Drops the sent messages and keeps every message of current that was not sent. */
    public synchronized void onSendResult(ArrayList<Message2> ok, ArrayList<Message2> fail, ArrayList<Message2> current) {
        pending.removeAll(ok);
        for (Message2 m : current) {
            if (!ok.contains(m) && !pending.contains(m)) {
                pending.add(m);
            }
        }
    }
}
