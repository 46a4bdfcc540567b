/*
 * Logs every HTTP exchange that passes through an OkHttp chain. It records the request's form
 * parameters and send time, proceeds down the chain, then records the receive time. When the
 * response is gzip-encoded and has a body, it wraps the body in a decompressing source and removes
 * the encoding and length headers, so both the log and the returned response carry plain content.
 * The body is logged through a peeked copy, which leaves the returned body unread for the caller.
 * A static counter numbers each exchange so its request and response lines can be paired.
 */
package com.norbelia.total.net.retrofit.interceptor;

import okhttp3.internal.http.HttpHeaders;

import com.norbelia.total.utils.AGLogger;
import com.norbelia.total.utils.AGTimeUtils;

import okhttp3.internal.http.RealResponseBody;

import okio.BufferedSource;
import okio.GzipSource;
import okio.Okio;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class OkHttpNetworkInterceptor implements Interceptor {
    private static final String TAG = "OkHttpNetworkInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Post-increment gives the first exchange sequence 0, the next 1, and so on; the same
        // string tags both halves of the log entry.
        String sequence = String.valueOf(sRequestId++);
        Request request = chain.request();
        String params = getRequestParams(request);
        String method = request.method();
        long requestTime = System.currentTimeMillis();
        // The two timestamps bracket proceed, so the logged duration covers all work downstream of
        // this interceptor; for example, 1000 and 1250 log 250.
        Response response = chain.proceed(request);
        long responseTime = System.currentTimeMillis();
        // The rebuilt response carries the request as this interceptor saw it, and the log later
        // reads the URL back from newResponse.
        Response.Builder newBuilder = response.newBuilder().request(request);

        // 响应体为 gzip 压缩时，解压后替换响应体，并去掉对应的响应头
        boolean isGzip = "gzip".equalsIgnoreCase(response.header("Content-Encoding")) && HttpHeaders.promisesBody(response);
        if (isGzip) {
            ResponseBody body = response.body();
            BufferedSource compressedSource = body.source();
            GzipSource decompressedSource = new GzipSource(compressedSource);
            // Content-Length described the compressed bytes, so it is dropped together with
            // Content-Encoding once the body is served decompressed.
            Headers decompressedHeaders = response.headers().newBuilder()
                    .removeAll("Content-Encoding")
                    .removeAll("Content-Length")
                    .build();
            newBuilder.headers(decompressedHeaders);

            BufferedSource decompressedBufferedSource = Okio.buffer(decompressedSource);


            String contentType = response.header("Content-Type");

            // A length of -1 marks the decompressed size as unknown; the content type is carried
            // over from the original headers.
            RealResponseBody realResponseBody = new RealResponseBody(contentType,
                    -1L,
                    decompressedBufferedSource);

            newBuilder.body(realResponseBody);
        }
        Response newResponse = newBuilder.build();
        // peekBody copies at most 2 * 1024 * 1024 = 2097152 bytes into a separate body, so logging
        // never consumes the stream the caller reads; longer bodies appear truncated in the log.
        ResponseBody peekBody = newResponse.peekBody(2 * 1024 * 1024);
        // The first %s takes the Chinese label, and %n is the platform line separator;
        // chain.connection() prints null when this runs as an application interceptor rather than
        // a network one.
        AGLogger
                .INSTANCE.d(TAG,
                        String.format("%s%n--> sending request %s on %s%nsequence: %s%nrequestTime: %s%nparams: %s%nmethod: %s%nheader: %n{%n%s}%n" +
                                        "<--received response for %s%nsequence: %s%nreceivedTime: %s%nduration: %s%nresponse: %s%nheader: %n{%n%s}%n", "\u7f51\u7edc\u65e5\u5fd7\uff1a",
                                request.url(), chain.connection(), sequence, AGTimeUtils.INSTANCE.formatTime(requestTime, "yyyy-MM-dd HH:mm:ss " + "SSS"), params, method, request.headers(), newResponse.request().url(), sequence, AGTimeUtils.INSTANCE.formatTime(responseTime, "yyyy-MM-dd HH:mm:ss " + "SSS"), responseTime - requestTime, peekBody.string(), newResponse.headers()));
        return newResponse;
    }

    /**
     * 将 POST 表单请求的参数拼接为 key=value&amp;key=value 形式
     *
     * @param request 请求
     * @return 参数字符串，非表单 POST 请求或无参数时为 null
     */
    private String getRequestParams(Request request) {
        // Returns null for non-POST requests, non-form bodies, empty forms, or when reading fails;
        // otherwise joins the pairs, so fields a=1 and b=2 give "a=1&b=2".
        String params = null;
        try {
            String method = request.method();
            if ("POST".equals(method)) {
                RequestBody body = request.body();
                if (body != null && body instanceof FormBody) {
                    FormBody formBody = (FormBody) body;
                    int size = formBody.size();
                    if (size <= 0) {
                        return params;
                    }
                    StringBuilder stringBuilder = new StringBuilder();
                    int p = 0;
                    if (size > 0) {
                        int i;
                        do {
                            i = p + 1;
                            String name = formBody.name(p);
                            String value = formBody.value(p);
                            stringBuilder.append(name).append("=").append(value);
                            // The separator follows every pair except the last, where p equals
                            // size - 1.
                            if (p < size - 1) {
                                stringBuilder.append("&");
                            }
                            p = i;
                        } while (i < size);
                    }
                    params = stringBuilder.toString();
                } else {
                    return params;
                }
            }
        } catch (Exception e) {
            // Failures are printed and swallowed, and null is returned, so building the log never
            // stops the request.
            e.printStackTrace();
        }
        return params;
    }

    public static final Companion Companion = new Companion();
    private static long sRequestId;

    public final static class Companion {
        private Companion() {
        }
    }
}
