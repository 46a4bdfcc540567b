package app.sender;

/** A task that EventDispatcher2 runs on its worker: first after getDelay(), then every getIntervals()[0]. */
public abstract class BaseTask {

    public final EventDispatcher2 dispatcher;

    public BaseTask(EventDispatcher2 dispatcher) {
        this.dispatcher = dispatcher;
    }

    public abstract boolean send();

    public abstract String getName();

    public abstract long[] getIntervals();

    public abstract boolean isEnabled();

    public abstract long getDelay();
}
