package com.norbelia.total.net.retrofit;

import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Sends each request that names a domain in its "Domain-Name" header to the base URL registered
 * for that domain: the header is dropped and the scheme, host and port are replaced.
 */
public final class RetrofitUrlManager {
    public static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();
    private static final String DOMAIN_NAME = "Domain-Name";
    /**
     * Guarded by this object's lock, since putDomain and processRequest are both synchronized.
     */
    private final Map<String, HttpUrl> domains = new HashMap<>();

    private RetrofitUrlManager() {
    }

    public synchronized void putDomain(String domainName, String url) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        // An unparsable url unregisters the domain instead of keeping the old base.
        if (httpUrl == null) {
            domains.remove(domainName);
        } else {
            domains.put(domainName, httpUrl);
        }
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        // Added as an application interceptor, so the rewrite happens once per call, before
        // OkHttp's own retries and redirects.
        return builder.addInterceptor(chain -> chain.proceed(processRequest(chain.request())));
    }

    private synchronized Request processRequest(Request request) {
        String domainName = request.header(DOMAIN_NAME);
        if (domainName == null) {
            return request;
        }
        // The header is removed even for an unregistered domain, so it never reaches the server.
        // Such a request keeps its own url.
        Request.Builder builder = request.newBuilder().removeHeader(DOMAIN_NAME);
        HttpUrl domain = domains.get(domainName);
        if (domain != null) {
            // Only scheme, host and port change. The path of the registered url is not used.
            builder.url(request.url().newBuilder()
                    .scheme(domain.scheme())
                    .host(domain.host())
                    .port(domain.port())
                    .build());
        }
        return builder.build();
    }
}
