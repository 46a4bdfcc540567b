package app.sender;

/** A task that EventHandler runs on its worker: first after getDelay(), then every getIntervals()[0]. */
public abstract class BaseTask {

    public final EventHandler dispatcher;

    public BaseTask(EventHandler dispatcher) {
        this.dispatcher = dispatcher;
    }

    public abstract boolean send();

    public abstract String getName();

    /**
     * EventHandler reads only element 0, so the array needs at least one entry.
     */
    public abstract long[] getIntervals();

    public abstract boolean isEnabled();

    public abstract long getDelay();
}
