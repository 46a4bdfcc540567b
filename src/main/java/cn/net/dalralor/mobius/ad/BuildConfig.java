package cn.net.dalralor.mobius.ad;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "cn.net.dalralor.mobius.ad";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "1.0.2";
    public static final int VERSION_CODE = 10002;
    public static final Boolean NEED_ENCRYPT = false;
    public static final String SYSTEM = "android";
    public static final String SDK_NAME = "ad";
    public static final String NX_AD_SERVER = "https://api.ad-server.example";
    public static final String NX_LOAD_AD_ACTION = "/api/v1/advert/fetch";
}
