/*
 * Runs the engine's worker on the "applog" HandlerThread. dispatch puts events into the
 * MessageQueue. The SenderTask runs on the worker's looper: first after sender.getDelay(), then
 * every getIntervals()[0] while isEnabled() holds. flush posts a run right away, and MSG_PAUSE
 * sets AppLog.paused from msg.obj.
 */
package app.sender;

import android.app.Application;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

import app.analytics.AppLog;

/**
 * The engine's worker: queues dispatched events, runs the uploader on its own thread and handles
 * the pause message (15).
 */
public class EventHandler implements Handler.Callback {

    private static final int MSG_SEND = 1;
    public static final int MSG_PAUSE = 15;

    public final AppEngine engine;
    public final ConfigStore config;
    public final BuildInfo buildInfo = new BuildInfo();
    public final Handler handler;
    private final MessageQueue queue = new MessageQueue();
    private final BaseTask sender;

    public EventHandler(Application app, AppEngine engine, ConfigStore config) {
        this.engine = engine;
        this.config = config;
        HandlerThread thread = new HandlerThread("applog");
        thread.start();
        // The handler is bound to the worker's looper with this class as its callback, so
        // handleMessage and sender.send run on the worker and never on the caller's thread.
        handler = new Handler(thread.getLooper(), this);
        sender = new SenderTask(this);
        handler.sendEmptyMessageDelayed(MSG_SEND, sender.getDelay());
    }

    public MessageQueue getMessageQueue() {
        return queue;
    }

    /** Queues the event for upload and tells the EventCallbacks; nothing before init. */
    public static void dispatch(Event event) {
        EventHandler dispatcher = AppLog.eventHandler;
        if (dispatcher == null) {
            return;
        }
        // queue.add is synchronized, so dispatch can be called from any thread; EventDispatcher is
        // told on the caller's thread.
        dispatcher.queue.add(event);
        JSONObject params = null;
        try {
            // Params that are not valid JSON are still queued as text, but EventDispatcher gets
            // null for them.
            params = event.params != null ? new JSONObject(event.params) : null;
        } catch (JSONException ignored) {
        }
        EventDispatcher.getInstance().onEventV3(event.name, params);
    }

    /** Posts a run of the uploader now. */
    public void flush(Object obj, boolean now) {
        handler.sendEmptyMessage(MSG_SEND);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_PAUSE) {
            // msg.obj must be an Object[] whose first element is a Boolean; the second element is
            // only logged.
            Object[] args = (Object[]) msg.obj;
            AppLog.paused = (Boolean) args[0];
            LogUtils.log("paused " + args[0] + " " + args[1], null);
        } else if (msg.what == MSG_SEND) {
            // One schedule: a flush replaces the pending periodic run.
            handler.removeMessages(MSG_SEND);
            // The result of send is ignored, and rescheduling depends only on isEnabled. For
            // example, an interval of 30000 posts the next run 30 s after this one finishes.
            sender.send();
            if (sender.isEnabled()) {
                handler.sendEmptyMessageDelayed(MSG_SEND, sender.getIntervals()[0]);
            }
        }
        return true;
    }
}
