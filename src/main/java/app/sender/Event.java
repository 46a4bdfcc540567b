package app.sender;

/** One tracked event: its name, its params as JSON text and its upload type. */
public class Event {

    public final String name;
    /** Always false; its meaning is not in the code. */
    public final boolean flag;
    /**
     * JSON text; dispatch passes null params to listeners when it is null or not valid JSON.
     */
    public final String params;
    /**
     * Kept with the event; MessageQueue stores only name, params and time.
     */
    public final int atOnceUploadType;

    public Event(String name, boolean flag, String params, int atOnceUploadType) {
        this.name = name;
        this.flag = flag;
        this.params = params;
        this.atOnceUploadType = atOnceUploadType;
    }
}
