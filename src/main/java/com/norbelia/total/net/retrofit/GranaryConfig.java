/*
 * Holds the process-wide Application and debug flag and builds the REST configuration from them.
 * init must run before getApp is used, because HeaderInterceptor reads both values on each request
 * to build its user agent. init sets up RestApiAdapter with the passport URL as both base host and
 * the "Domain-passport" domain. It also sets success codes 1 and 0, a 10 MiB cache in the OkHttp
 * directory, the header interceptor and the error-code handler.
 */
package com.norbelia.total.net.retrofit;

import android.app.Application;

import com.norbelia.total.net.retrofit.constant.ServerUrlConfig;
import com.norbelia.total.utils.AGFileUtils;

/**
 * 运行时候传入参数
 */
public final class GranaryConfig  {
    public static final GranaryConfig INSTANCE = new GranaryConfig();

    private static boolean isDebug;
    private static Application app;

    private GranaryConfig() {
    }


    public final Application getApp() {
        Application application = app;
        if (application != null) {
            return application;
        }
        // Reached when init has not run yet, so any request sent through HeaderInterceptor before
        // init fails here.
        throw new IllegalStateException("lateinit property app has not been initialized");
    }

    public final boolean isDebug() {
        return isDebug;
    }


    public final void init(Application application, boolean debug) {
        isDebug = debug;
        app = application;
        RestConfig restConfig = new RestConfig.Builder()
            .baseHost(ServerUrlConfig.INSTANCE.getPassportUrl())
            .cancheSize(RestConfig.DEFAULT_CANCHE_SIZE)
            .cancheDir(AGFileUtils.INSTANCE.getOkhttpDir(application))
            .addSuccessCode(1)
            .addSuccessCode(0)
            .addInterceptors(new HeaderInterceptor())
            .apiCodeHandler(new ApiCodeHandler())
            .addDomains("Domain-passport", ServerUrlConfig.INSTANCE.getPassportUrl())
            .build();

        // RestApiAdapter builds Retrofit only on its first init, so calling this again swaps the
        // stored config but keeps the existing client unless reset runs first.
        RestApiAdapter.INSTANCE.init(restConfig);
    }
}
