/*
 * Sends the SDK's HTTP GET requests through one shared OkHttp client: media configuration, ad
 * place configuration and ad events. Each public method fills an o2 with query parameters under
 * the constant keys and hands it to asyncGet, which joins a fixed base address, the path and
 * params.b() into the URL and enqueues the call. Results and failures reach the caller only
 * through the given s2 callback, never as a return value.
 */
package cn.net.dalralor.adsdk.models;

import cn.net.dalralor.adsdk.library.utils.LogUtils;
import cn.net.dalralor.adsdk.n2;
import cn.net.dalralor.adsdk.o2;
import cn.net.dalralor.adsdk.q2;
import cn.net.dalralor.adsdk.s2;
import cn.net.dalralor.adsdk.t2;

import java.net.URLEncoder;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class Requests {
    public static Requests instance;

    public OkHttpClient client;

    public static final String PARAMS_KEY_USER_ID = "udid";
    public static final String PARAMS_KEY_ADX_ID = "adxId";
    public static final String PARAMS_KEY_AD_PLACE_ID = "placeId";
    public static final String PARAMS_KEY_AD_EVENT_TYPE = "type";
    public static final String PARAMS_KEY_SIGNED_INFO = "info";

    public static final String PATH_GET_MEDIA_CONFIG = "/media/config";
    public static final String PATH_GET_AD_PLACE_CONFIG = "/media/place/config";

    public static final String PATH_AD_EVENT = "/ad/event";

    public Requests() {
        client = new OkHttpClient();
    }

    /**
     * Creates the shared instance on the first call; the lock keeps two threads calling here at
     * once from each building one.
     */
    public synchronized static Requests getInstance() {
        if (instance == null) {
            instance = new Requests();
        }
        return instance;
    }

    /**
     * @param callback 处理请求返回或错误
     */
    public void getMediaConfig(s2 callback) {
        o2 params = new o2();
        String uuid = n2.c().b();
        // The device id from n2.c().b() is URL-encoded before it goes into the query.
        params.a(PARAMS_KEY_USER_ID, URLEncoder.encode(uuid));
        asyncGet(PATH_GET_MEDIA_CONFIG, params, callback);
    }

    /**
     * @param callback 处理请求返回或错误
     */
    public void getAdPlaceConfig(String placeId, s2 callback) {
        o2 params = new o2();
        String uuid = n2.c().b();
        params.a(PARAMS_KEY_AD_PLACE_ID, placeId);
        params.a(PARAMS_KEY_USER_ID, URLEncoder.encode(uuid));
        asyncGet(PATH_GET_AD_PLACE_CONFIG, params, callback);
    }

    /**
     * @param type     事件类型
     * @param callback 处理请求返回或错误
     */
    public void sendEvent(int type, String placeId, String adxId, String info, s2 callback) {
        o2 params = new o2();
        params.a(PARAMS_KEY_AD_EVENT_TYPE, Integer.valueOf(type));
        params.a(PARAMS_KEY_AD_PLACE_ID, placeId);
        params.a(PARAMS_KEY_ADX_ID, adxId);
        params.a(PARAMS_KEY_SIGNED_INFO, info);
        asyncGet(PATH_AD_EVENT, params, callback);

    }


    private void asyncGet(String path, o2 params, s2 callback) {
        try {
            // The format adds no separator between the path and params.b(), so the query text
            // comes entirely from what params.b() returns.
            String url = String.format("%s%s%s", "https://ads.example/api", path, params.b());
            Request request = new Request.Builder()
                    .url(url)
                    .build();
            t2 cb = new t2(callback);
            if (LogUtils.isEnabled()) {
                LogUtils.d("NxAdSDK", "asyncGet " + url);
            }
            // enqueue returns at once and OkHttp runs the call on its own threads, so the t2 built
            // from the callback is invoked later and off the calling thread.
            client.newCall(request).enqueue(cb);
        } catch (Throwable e) {
            if (LogUtils.isEnabled()) {
                LogUtils.d("NxAdSDK", "asyncGet exception: ", e);
            }
            // Any Throwable from building or enqueueing the request is passed into a new q2 that
            // goes to callback.a, so callers see these failures through the same callback.
            callback.a(new q2(e));
        }
    }


}
