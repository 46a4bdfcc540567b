package app.sender;

import android.os.Bundle;

/** The SDK's version code, and the timing of play_session events. */
public class BuildInfo {

    /** Goes with AppLog.getVersionName() "6.6.2". */
    public static final int versionCode = 662;

    /**
     * Counts from construction, so the first session lasts from then.
     */
    private long lastSession = System.currentTimeMillis();

    /** The params of a play_session event once ms have passed since the last one, else null. */
    public Bundle createSessionBundle(long now, long ms) {
        // With ms = 60 000, a call 59 s after the last returns null and keeps lastSession.
        if (now - lastSession < ms) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putLong("duration", now - lastSession);
        lastSession = now;
        return bundle;
    }
}
