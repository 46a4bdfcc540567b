package app.sender;

/** The uploader's downgrade level and window counters; level and change time are kept in preferences. */
public class SendLimiter {

    /** Rows of {window ms, successes to step back up, sends per window}; row 0 is the normal level. */
    public static final long[][] downgradeLevels = {
            {60 * 1000L, 3, 60},
            {60 * 1000L, 3, 10},
            {300 * 1000L, 3, 5},
            {600 * 1000L, 3, 1},
    };

    /**
     * Start of every preferences key, e.g. "sender_" gives "sender_downgrade_index".
     */
    public final String prefix;
    public final AppEngine engine;
    public int downgradeIndex;
    public long windowStart;
    public int sendCount;
    public int successCount;
    public long lastChangeTime;

    public SendLimiter(String prefix, AppEngine engine) {
        this.prefix = prefix;
        this.engine = engine;
        downgradeIndex = engine.preferences.getInt(KeyUtils.join(new StringBuilder(), prefix, "downgrade_index"), 0);
        // With nothing stored, level 0 and change time 0.
        lastChangeTime = engine.preferences.getLong(KeyUtils.join(new StringBuilder(), prefix, "downgrade_time"), 0);
    }

    public boolean isActive() {
        return true;
    }
}
