package app.sender;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class SendResult {

    /** POSTs body to url and returns the HTTP status, or -1 when the request fails. */
    public static int send(String url, byte[] body, AppEngine engine) {
        HttpURLConnection c = null;
        try {
            c = open(url, "application/json; charset=utf-8", body);
            // Any status is returned as is; only an IOException gives -1.
            return c.getResponseCode();
        } catch (IOException e) {
            LogUtils.error(url, e);
            return -1;
        } finally {
            if (c != null) {
                c.disconnect();
            }
        }
    }

    /** Server errors ask the client to slow down. */
    public static boolean needsBackoff(int code) {
        // Exactly 500 to 599.
        return code >= 500 && code < 600;
    }

    /** Opens url; with a body, POSTs it. */
    static HttpURLConnection open(String url, String contentType, byte[] body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // Without a body the request stays a GET and nothing is written; it connects when the
        // status is read.
        if (body != null) {
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", contentType);
            // Written here, before the caller reads the status.
            try (OutputStream out = c.getOutputStream()) {
                out.write(body);
            }
        }
        return c;
    }
}
