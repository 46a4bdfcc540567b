/*
 * A process-wide fan-out for analytics events: the lazily created singleton is itself an
 * EventCallback and forwards each onEvent and onEventV3 call, with its arguments unchanged, to
 * every callback in listeners.
 */
package app.sender;

import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

import app.analytics.EventCallback;

public class EventDispatcher implements EventCallback {

    /**
     * A copy-on-write set lets callbacks be added or removed while a dispatch loop iterates, and
     * adding the same callback twice keeps a single entry.
     */
    public final CopyOnWriteArraySet<EventCallback> listeners = new CopyOnWriteArraySet<>();

    public static volatile EventDispatcher instance;

    public static EventDispatcher getInstance() {
        if (instance == null) {
            synchronized (EventDispatcher.class) {
                if (instance == null) {
                    instance = new EventDispatcher();
                }
            }
        }
        return instance;
    }

    @Override
    public void onEvent(String tag, String event, String label, long logType, long value, String extJson) {
        for (EventCallback callback : listeners) {
            callback.onEvent(tag, event, label, logType, value, extJson);
        }
    }

    @Override
    public void onEventV3(String event, JSONObject params) {
        for (EventCallback callback : listeners) {
            callback.onEventV3(event, params);
        }
    }
}
