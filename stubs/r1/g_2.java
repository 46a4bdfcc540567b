// Stand-in for the closed novel-reader SDK (Bytedance): its native-encryption init config. Loads no library.
package r1;

import android.content.Context;

import java.util.HashMap;

public final class g_2 {
    private final HashMap<String, String> values = new HashMap<>();
    private final Channel channel = new Channel();

    private g_2() {
    }

    public static g_2 e(Context context, String appId, long versionCode, String versionName,
                        String[] packages, String[] soNames) {
        g_2 config = new g_2();
        config.a("app_id", appId);
        config.a("version_code", String.valueOf(versionCode));
        config.a("version_name", versionName);
        return config;
    }

    public Channel b() {
        return channel;
    }

    public void a(String key, String value) {
        values.put(key, value);
    }

    public final class Channel {
        public void a(String channel) {
            values.put("channel", channel);
        }
    }
}
