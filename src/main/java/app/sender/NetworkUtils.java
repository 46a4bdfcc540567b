package app.sender;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

import app.analytics.AppLog;
import app.analytics.InitConfig;
import app.analytics.Mode;

/** The SDK's requests: upload addresses, header values in the query, and the network access type. */
public final class NetworkUtils {

    /**
     * Upload address sets, picked by InitConfig.getUriConfig(): the system property that holds the
     * base address, and its default.
     */
    private static final String[][] URI_SETS = {{"applog.server", "https://applog.example"}};
    /** URL paths by UploadMessage.kind. */
    private static final String[] PATHS = {"/service/2/app_log/"};

    public static String getBaseUrl(int uriConfig) {
        // A system property of that name overrides the default address.
        return System.getProperty(URI_SETS[uriConfig][0], URI_SETS[uriConfig][1]);
    }

    public static String buildUrl(EventHandler dispatcher, JSONObject header, boolean flag, int kind) {
        // kind indexes PATHS, so only 0 is valid; kind 0 gives base +
        // "/service/2/app_log/?aid=..&channel=..".
        Uri.Builder b = Uri.parse(getBaseUrl(dispatcher.engine.initConfig.getUriConfig()) + PATHS[kind]).buildUpon();
        appendHeader(b, header);
        return b.build().toString();
    }

    /**
     * def when the key is absent or holds another type; no conversion, so an Integer asked for as
     * Long gives def.
     */
    public static <T> T getValue(JSONObject json, String key, T def, Class<T> type) {
        Object value = json.opt(key);
        return type.isInstance(value) ? type.cast(value) : def;
    }

    /** Sends params and the header values to the base address of the init config's set. */
    public static String sendRequest(Context context, JSONObject header, boolean isGet, Map<String, String> params, Mode mode) {
        InitConfig config = AppLog.getEngineConfig();
        // Before init, with no engine config, set 0 is used.
        return request(getBaseUrl(config != null ? config.getUriConfig() : 0), header, isGet, params);
    }

    /** Requests urlHost with the header values; the body, or null on failure. */
    public static String fetchString(Context context, JSONObject header, String urlHost, boolean isGet, Mode mode) {
        return request(urlHost, header, isGet, null);
    }

    /** "wifi", "mobile", or "" when offline. */
    public static String getAccessType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network gives null here.
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        if (info == null || !info.isConnected()) {
            return "";
        }
        // Any connected type other than Wi-Fi counts as mobile.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    private static void appendHeader(Uri.Builder b, JSONObject header) {
        if (header != null) {
            // Reads under the header lock, matching ConfigStore's writers.
            synchronized (header) {
                // optString gives "" for a missing key, so aid and channel are always in the
                // query.
                b.appendQueryParameter("aid", header.optString("aid"));
                b.appendQueryParameter("channel", header.optString("channel"));
            }
        }
    }

    /** A GET with params in the query, or a POST with params as a form body. */
    private static String request(String url, JSONObject header, boolean isGet, Map<String, String> params) {
        Uri.Builder target = Uri.parse(url).buildUpon();
        appendHeader(target, header);
        Uri.Builder form = new Uri.Builder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                (isGet ? target : form).appendQueryParameter(e.getKey(), e.getValue());
            }
        }
        // Null with no params; a POST then sends an empty body.
        String body = form.build().getEncodedQuery();
        HttpURLConnection c = null;
        try {
            c = SendResult.open(target.build().toString(), "application/x-www-form-urlencoded",
                    isGet ? null : (body != null ? body : "").getBytes(StandardCharsets.UTF_8));
            // Any status other than 200 counts as failure, 204 included.
            if (c.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                // Stops at end of stream (-1), and also on a read of 0.
                for (int n; (n = in.read(buf)) > 0; ) {
                    bytes.write(buf, 0, n);
                }
                return bytes.toString("UTF-8");
            }
        } catch (IOException e) {
            LogUtils.error(url, e);
            return null;
        } finally {
            if (c != null) {
                c.disconnect();
            }
        }
    }
}
