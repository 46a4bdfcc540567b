package com.norbelia.total.net;

import android.os.Handler;
import android.os.Looper;

import com.norbelia.total.activity.FeedBackJsonCallback;
import com.norbelia.total.common.ApiConstant;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Form posts of the old screens on the shared OkHttp client. A request to the app's server host
 * goes to the server the settings name (ApiConstant). The answer goes to the JSON callback; errors
 * (-1 for a failed call, else the HTTP status) reach the error callback on the main thread.
 */
public class OkManager {
    private static final OkManager INSTANCE = new OkManager();
    private final Handler main = new Handler(Looper.getMainLooper());

    public interface CallBackError {
        void onResponse(int errorCode);
    }

    public static OkManager getInstance() {
        return INSTANCE;
    }

    public void sendStringByPostMethod(String url, HashMap<String, String> params,
                                       FeedBackJsonCallback callback, CallBackError error) {
        // HttpUrl.get throws on a malformed url, on the caller's thread, before either callback
        // runs.
        HttpUrl target = HttpUrl.get(url);
        // Only requests to the default server's host are moved. Scheme, host and port come from
        // the online setting, while the path and query stay. Other hosts are sent as given.
        if (target.host().equals(HttpUrl.get(ApiConstant.DEFAULT_SERVER).host())) {
            HttpUrl server = HttpUrl.get(new ApiConstant.PassportUrl().getOnline());
            target = target.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            form.add(entry.getKey(), entry.getValue());
        }
        Request request = new Request.Builder().url(target).post(form.build()).build();
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> error.onResponse(-1));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The response is closed on every path.
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        main.post(() -> error.onResponse(r.code()));
                        return;
                    }
                    // Unlike the error callback, this runs on OkHttp's worker thread, not the main
                    // thread.
                    callback.onResponse(r.body().string());
                } catch (Exception e) {
                    // A body that fails to read or is null is also reported as -1.
                    main.post(() -> error.onResponse(-1));
                }
            }
        });
    }
}
