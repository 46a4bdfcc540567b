/*
 * Rewrites each outgoing OkHttp request to carry a User-Agent, a date-based App-Key and, when a
 * token is set, a bearer Authorization header. The rewritten request is then passed down the
 * chain. GranaryConfig.init registers this interceptor as a custom interceptor. Building the user
 * agent calls GranaryConfig.getApp, so a request made before init throws.
 */
package com.norbelia.total.net.retrofit;

import android.os.Build;
import android.text.TextUtils;

import com.norbelia.total.common.ApiConstant;
import com.norbelia.total.utils.DeviceUtils;
import com.norbelia.total.utils.Md5Utils;

import java.io.IOException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        String appKey = createAppKey();

        String token = ApiConstant.TOKEN;
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        String userAgent = createUserAgent();
        // Each header is removed before it is added, so a value set by the caller is replaced
        // rather than sent twice.
        Request.Builder headerBuilder = builder.removeHeader("User-Agent").addHeader("User-Agent", userAgent).removeHeader("App-Key").addHeader("App-Key", appKey);
        String method = request.method();
        Request.Builder requestBuilder = headerBuilder.method(method, request.body());
        // A null or empty token sends the request with no Authorization header at all.
        if (!TextUtils.isEmpty(token)) {
            requestBuilder.addHeader("Authorization", "Bearer " + token);
        }
        Request newRequest = requestBuilder.build();
        return chain.proceed(newRequest);
    }

    /**
     * The key changes once a day: the local date, such as 20240131, is prefixed to a fixed suffix
     * and hashed, so client and server clocks must agree on the day. The date has Latin digits
     * whatever the device's language.
     */
    private String createAppKey() {
        String format = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(System.currentTimeMillis()));
        String appKey = format + "appkey.example";
        return Md5Utils.Companion.encode(appKey);
    }

    private String createUserAgent() {
        String userAgent = System.getProperty("http.agent");
        // The fallback has the form "(Android <release>;<model>)" built from the device's Build
        // fields.
        if (userAgent == null || TextUtils.isEmpty(userAgent)) {
            userAgent = "(Android " + Build.VERSION.RELEASE + ";" + Build.MODEL + ")";
        }
        StringBuffer sb = new StringBuffer();
        int i = 0;
        // The length is read once; i advances at the end of the body, so each character is visited
        // once.
        for (int length = userAgent.length(); i < length; length = length) {
            char charAt = userAgent.charAt(i);
            // Characters outside printable ASCII are URL-encoded
            if (charAt <= 31 || charAt >= 127) {
                // URLEncoder uses the platform default charset here; on UTF-8 a character such as
                // é becomes "%C3%A9", keeping the header in printable ASCII.
                sb.append(URLEncoder.encode(String.valueOf(charAt)));
            } else {
                sb.append(charAt);
            }
            i++;
        }
        // Needs GranaryConfig.init to have run, because getApp throws otherwise; debug builds also
        // get a " BuildType/debug" suffix.
        sb.append(" AppVer/" + DeviceUtils.INSTANCE.getVersionName(GranaryConfig.INSTANCE.getApp()));
        if (GranaryConfig.INSTANCE.isDebug()) {
            sb.append(" BuildType/debug");
        }
        return sb.toString();
    }
}
