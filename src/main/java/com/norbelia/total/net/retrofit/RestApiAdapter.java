/*
 * Owns the single shared Retrofit instance and a cache of service proxies keyed by interface name.
 * Both live in static fields guarded by the class lock. init stores the config and builds Retrofit
 * only when none exists, while reset drops Retrofit and the proxy cache so the next init rebuilds
 * the client. getRequest needs init first and returns the same proxy for an interface until the
 * cache is replaced. isSuccessCode and handlerErrorCode let response code check results against
 * the configured codes and pass other codes to the configured handler.
 */
package com.norbelia.total.net.retrofit;

import android.text.TextUtils;

import com.norbelia.total.net.retrofit.interceptor.OkHttpNetworkInterceptor;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;



public final class RestApiAdapter {
    public static final RestApiAdapter INSTANCE = new RestApiAdapter();
    private static Retrofit sRetrofit;
    private static Map<String, Object> mRequestMap;
    private static RestConfig sRestConfig;

    private RestApiAdapter() {
    }

    /**
     * Does nothing when init has not stored a config or the config has no handler.
     */
    public final void handlerErrorCode(int code) {
        if (sRestConfig != null) {
            if (sRestConfig.getApiCodeHandler() != null) {
                ApiErrorCodeHandler apiErrorCodeHandler = sRestConfig.getApiCodeHandler();
                if (apiErrorCodeHandler != null) {
                    apiErrorCodeHandler.handleCode(code);
                }
            }
        }
    }

    public final boolean isSuccessCode(int code) {
        // Before any init only code 1 counts as success; with GranaryConfig's config the list is
        // [1, 0], so 0 succeeds too.
        return sRestConfig == null ? code == RestConfig.DEFAULT_SUCCESS_CODE : sRestConfig.getSuccessCodes().contains(code);
    }

    public final void init(RestConfig restConfig) {
        synchronized (RestApiAdapter.class) {
            sRestConfig = restConfig;
            // The proxy cache is replaced on every init, so proxies made earlier are dropped even
            // when the existing Retrofit is kept.
            mRequestMap = new HashMap<String, Object>();
            // Only the first init, or the first after reset, builds the client; later calls change
            // the config but not the client's cache, domains or interceptors.
            if (sRetrofit == null) {

                // Global RxJava error handler; errors are swallowed here
                RxJavaPlugins.setErrorHandler(e -> {
                });


                String baseHost = null;
                String cacheDir = restConfig == null ? null : restConfig.getCacheDir();
                Cache httpCache = null;
                // A disk cache is attached only when a directory is given; missing directories are
                // created first.
                if (!TextUtils.isEmpty(cacheDir)) {
                    File file = new File(cacheDir);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    httpCache = restConfig == null ? null : new Cache(file, restConfig.getCacheSize());
                }
                // Each domain is registered with RetrofitUrlManager before the client builder is
                // wrapped, and a null URL is stored as an empty string.
                HashMap<String, String> domains = restConfig == null ? null : restConfig.getDomains();
                if (domains != null && !domains.isEmpty()) {
                    for (Map.Entry<String, String> entry : domains.entrySet()) {
                        String key = entry.getKey();
                        String value = entry.getValue();
                        RetrofitUrlManager.INSTANCE.putDomain(key, value == null ? "" : value);
                    }
                }
                OkHttpClient.Builder builder = RetrofitUrlManager.INSTANCE.with(new OkHttpClient.Builder());
                if (httpCache != null) {
                    builder.cache(httpCache);
                }
                LinkedHashSet<Interceptor> customInterceptors = restConfig == null ? null : restConfig.getCustomInterceptors();
                if (!customInterceptors.isEmpty()) {
                    // LinkedHashSet keeps the order in which interceptors were added, so they run
                    // in that order as application interceptors.
                    for(Interceptor interceptor : customInterceptors){
                        builder.addInterceptor(interceptor);
                    }
                }
                // The network interceptor sees the request as it goes onto the wire, after all
                // application interceptors; reads, writes and connects each time out after 60
                // seconds.
                OkHttpClient client = builder.addNetworkInterceptor(new OkHttpNetworkInterceptor()).readTimeout(60, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS).connectTimeout(60, TimeUnit.SECONDS).retryOnConnectionFailure(true).build();
                Retrofit.Builder retrofitBuilder = new Retrofit.Builder().client(client);
                if (restConfig != null) {
                    baseHost = restConfig.getBaseHost();
                }
                // Calls return RxJava 3 types and bodies are parsed with Gson.
                sRetrofit = retrofitBuilder.baseUrl(baseHost).addCallAdapterFactory(RxJava3CallAdapterFactory.create()).addConverterFactory(GsonConverterFactory.create()).build();
            }
        }
    }

    /**
     * The stored config is kept, so isSuccessCode and handlerErrorCode still use it after reset.
     */
    public final void reset() {
        synchronized (RestApiAdapter.class) {
            sRetrofit = null;
            if (mRequestMap != null) {
                mRequestMap.clear();
                mRequestMap = null;
            }
        }
    }

    public final <T> T getRequest(Class<T> service) {
        Object request;
        synchronized (RestApiAdapter.class) {
            if (sRetrofit == null) {
                throw new RuntimeException("NetWorkManager 尚未初始化，使用前请调用 init(baseHost) 初始化。");
            }
            // Proxies are cached by fully qualified class name, so repeated calls for one
            // interface share a single instance.
            request = mRequestMap.get(service.getName());
            if (request == null) {
                request = sRetrofit.create(service);
                mRequestMap.put(service.getName(), request);
            }
        }
        // The cast holds because the value under a name was created from the class with that name.
        return (T) request;
    }

}
