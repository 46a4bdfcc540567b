package cn.net.dalralor.adsdk.ks.adapter;

import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;

public class AggrKsSdk {
    /**
     * 初始化快手ad sdk
     *
     * @param ctx     上下文
     * @param adAppId 广告appId
     * @param appName 广告appName
     * @param isDebug 是否开启debug
     */
    public static void init(Context ctx, String adAppId, String appName, boolean isDebug) {
        // The notification setting is fixed. Only the ids and the debug flag vary by caller.
        KsAdSDK.init(ctx, new SdkConfig.Builder()
                .appId(adAppId)
                .appName(appName)
                .showNotification(true) // 开启后会在通知栏展示下载进度
                .debug(isDebug) // 是否开启debug
                .build());
    }
}
