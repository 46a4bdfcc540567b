package app.sender;

import org.json.JSONException;
import org.json.JSONObject;

/** A source of header fields. */
public abstract class InfoProvider {

    public final boolean optional;
    /** Whether the fields can change and are filled again on update. */
    public final boolean refillOnUpdate;

    public InfoProvider(boolean optional, boolean refillOnUpdate) {
        this.optional = optional;
        this.refillOnUpdate = refillOnUpdate;
    }

    /**
     * Writes into header; ConfigStore calls this while holding the header lock.
     */
    public abstract boolean populate(JSONObject header) throws JSONException;
}
