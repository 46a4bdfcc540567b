/*
 * Works out which server environment is active and picks the matching base URL from an
 * ApiConstant.BaseUrl, with the passport URL as the one public lookup.
 */
package com.norbelia.total.net.retrofit.constant;

import com.norbelia.total.common.ApiConstant;
import com.norbelia.total.net.retrofit.GranaryConfig;
import com.tencent.mmkv.MMKV;

public final class ServerUrlConfig {

    private ServerUrlConfig() {

    }

    public static final ServerUrlConfig INSTANCE = new ServerUrlConfig();

    private String getUrl(ApiConstant.BaseUrl baseUrl) {
        ServerEnv env = getEnv();
        // CUSTOM has no case here, so it falls to default and the URL comes back null.
        switch (env) {
            default:
              return null;
            case PRE:
                return baseUrl.getPre();
            case DEV:
                return baseUrl.getDev();
            case QA:
                return baseUrl.getQA();
            case ONLINE:
                return baseUrl.getOnline();
        }
    }


    public final ServerEnv getEnv() {
        if (GranaryConfig.INSTANCE.isDebug()) {
            // Debug builds read the chosen code from MMKV, defaulting to QA's -1, so a stored -2
            // gives DEV; other builds always get ONLINE.
            int code = MMKV.defaultMMKV().getInt("dev_server_env", ServerEnv.QA.getCode());
            return ServerEnv.Companion.getEnvByCode(code);
        }
        return ServerEnv.ONLINE;
    }

    public final String getPassportUrl() {
        return getUrl(new ApiConstant.PassportUrl());
    }


}
