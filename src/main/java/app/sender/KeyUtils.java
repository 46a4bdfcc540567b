package app.sender;

public final class KeyUtils {

    /** Appends prefix and key, e.g. "sender_downgrade_time". */
    public static String join(StringBuilder sb, String prefix, String key) {
        // Appends to sb, so callers pass a fresh builder for each key.
        return sb.append(prefix).append(key).toString();
    }
}
