/*
 * Process-wide singleton holding the EventListeners that ConfigStore notifies on each header
 * update.
 */
package app.sender;

import java.util.concurrent.CopyOnWriteArraySet;

import app.analytics.EventListener;

/** Holds the listeners registered through AppLog.registerListener. */
public class ServiceRegistry {

    private static final ServiceRegistry instance = new ServiceRegistry();

    /**
     * A CopyOnWriteArraySet lets ConfigStore iterate while listeners are added, and adding an
     * equal listener again has no effect.
     */
    public final CopyOnWriteArraySet<EventListener> listeners = new CopyOnWriteArraySet<>();

    public static ServiceRegistry getInstance() {
        return instance;
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }
}
