/*
 * Entry points for the remote API. Each method builds the AGApiService proxy through
 * RestApiAdapter.getRequest and applies ResponseTransformer.handleResult to unwrap the envelope.
 * It subscribes on the io scheduler and delivers on the Android main thread. Nothing is sent until
 * a subscriber arrives, such as ObserveEx, which can track the call in a CompositeDisposable.
 * Failures reach subscribers as the exceptions produced in ResponseTransformer, and a success
 * reply without data arrives as a plain Object.
 */
package com.norbelia.total.net.retrofit.usecase;

import com.norbelia.total.bean.AGPackageNames;
import com.norbelia.total.bean.AnguoAdParams;
import com.norbelia.total.bean.FreeWeather;
import com.norbelia.total.net.retrofit.RestApiAdapter;
import com.norbelia.total.net.retrofit.remote.AGApiService;
import com.norbelia.total.net.retrofit.response.ResponseTransformer;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.schedulers.Schedulers;

public final class AGApiUseCase {


    /**
     * 反馈接口
     *
     * @param package_name    包名
     * @param content         反馈内容
     * @param contact         联系方式
     * @param model           设置的系统
     * @param app_version     app 版本号
     * @param android_version android os 版本号
     */
    public final Observable<Object> feedBack(
            String package_name,
            String content,
            String contact,
            String app_name,
            String model,
            String app_version,
            String android_version
    ) {
        // These checks throw before any request is built, so a null argument fails in the caller's
        // thread and never inside the stream.
        Intrinsics.checkNotNullParameter(package_name, "package_name");
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(contact, "contact");
        Intrinsics.checkNotNullParameter(app_name, "app_name");
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(app_version, "app_version");
        Intrinsics.checkNotNullParameter(android_version, "android_version");

        // subscribeOn after compose still moves the upstream subscription, and with it the HTTP
        // call, onto the io scheduler; observeOn makes onNext and onError run on the main thread.
        return (RestApiAdapter.INSTANCE.getRequest(AGApiService.class)
                .feedBack(package_name, content, contact, app_name, model, app_version, android_version)
                .compose(ResponseTransformer.INSTANCE.handleResult()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取网络请求参数信息
     *
     * @return 网络请求参数信息
     */
    public final Observable<AnguoAdParams> getNetWorkParams(String package_name) {
        Intrinsics.checkNotNullParameter(package_name, "package_name");
        // The market type is fixed, and getDevlepOtherApps sends the same value.
        String market_type = "android";
        return (RestApiAdapter.INSTANCE.getRequest(AGApiService.class)
                .netWorkParams(package_name, market_type)
                .compose(ResponseTransformer.INSTANCE.handleResult()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取开发者其他应用
     *
     * @return 获取开发者其他应用
     */
    public final Observable<List<AnguoAdParams>> getDevlepOtherApps(String packageName, int index) {
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        String market_type = "android";
        // Arguments follow the interface order: market type, package name, then the page as a
        // decimal string, so index 2 sends page=2.
        return (RestApiAdapter.INSTANCE.getRequest(AGApiService.class)
                .getDevlepOtherApps(market_type, packageName, String.valueOf(index))
                .compose(ResponseTransformer.INSTANCE.handleResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()));
    }

    /**
     * 获取全部包名
     *
     * @return 包名
     */
    public final Observable<List<AGPackageNames>> getAllPackageNames() {
        // Takes no arguments, so only the path and the shared header describe the request.
        return (RestApiAdapter.INSTANCE
                .getRequest(AGApiService.class)
                .getAllPackAgeNames())
                .compose(ResponseTransformer.INSTANCE.handleResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取天气信息
     *
     * @return 天气信息
     */

    public final Observable<FreeWeather> getDailyWeather() {
        // Same chain as the other calls, so a weather reply with a failing code reaches
        // subscribers as an ApiException and not as data.
        return (RestApiAdapter.INSTANCE
                .getRequest(AGApiService.class)
                .getDailyWeather())
                .compose(ResponseTransformer.INSTANCE.handleResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
