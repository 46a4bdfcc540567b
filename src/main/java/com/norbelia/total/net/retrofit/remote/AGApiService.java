/*
 * Retrofit declarations of the remote endpoints. Each call returns an RxJava Observable of the
 * shared Response envelope, which AGApiUseCase unwraps. Every method sends the same Domain-Name
 * header value. The POST methods are form-encoded, so each @Field becomes a key=value pair in a
 * form body, which is the shape the logging interceptor prints as parameters.
 */
package com.norbelia.total.net.retrofit.remote;

import com.norbelia.total.bean.AGPackageNames;
import com.norbelia.total.bean.AnguoAdParams;
import com.norbelia.total.bean.FreeWeather;
import com.norbelia.total.net.retrofit.response.Response;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AGApiService {

    @Headers({"Domain-Name: Domain-passport"})
    @GET("/app/lib/v3/weather/index.php")
    Observable<Response<FreeWeather>> getDailyWeather();

    /**
     * Sends seven form fields; AGApiUseCase rejects a null for any of them before the call is
     * made.
     */
    @Headers({"Domain-Name: Domain-passport"})
    @POST("/app/lib/v2/feedback/feed_back.php")
    @FormUrlEncoded
    Observable<Response<Object>> feedBack( /* 应用的包名 */@Field("package_name") String package_name, /** 反馈信息 */@Field("content") String content, /** 联系方式 */@Field("contact") String contact,/**app 名称*/ @Field("app_name") String app_name,
            @Field("model") String model, @Field("app_version") String app_version, @Field("android_version") String android_version);

    @Headers({"Domain-Name: Domain-passport"})
    @POST("/app/ad/v4/network_params.php")
    @FormUrlEncoded
    Observable<Response<AnguoAdParams>> netWorkParams(@Field("package_name") String package_name, @Field("market_type") String market_type);

    /**
     * 获取开发者其他应用
     */
    @Headers({"Domain-Name: Domain-passport"})
    @GET("/app/ad/v5/other_apps_list.php") // 获取开发者其他应用
    Observable<Response<List<AnguoAdParams>>> getDevlepOtherApps(@Query("market_type") String market_type, @Query("package_name") String packageName, @Query("page") String page);

    /**
     * 获取全部包名
     */
    @Headers({"Domain-Name: Domain-passport"})
    @GET("/app/lib/v2/all_packagename/index.php") // 获取全部包名
    Observable<Response<List<AGPackageNames>>> getAllPackAgeNames();

}
