/*
 * Passes the app id to the Baidu ads SDK via AdView.setAppSid.
 */
package cn.net.dalralor.adsdk.baidu.adapter;

import android.content.Context;

import com.baidu.mobads.AdView;

public class AggrBdSdk {

    public static void init(Context context, String appId) {
        AdView.setAppSid(context, appId);
    }
}
