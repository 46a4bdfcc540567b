/*
 * Sets up the analytics SDK and provides two lookups: the device OAID and the distribution
 * channel. init reads the app key from manifest metadata and passes it to initPhone with a null
 * secret. The OAID is cached in the default MMKV store under "oaid". The channel falls back to
 * manifest metadata when the SDK reports none.
 */
package com.norbelia.total.utils;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.norbelia.total.AGBase;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import kotlin.jvm.internal.Intrinsics;

public final class UmUtils {
   public static final UmUtils INSTANCE = new UmUtils();

   private UmUtils() {
   }

   public  final void init(Context context, boolean debug) {
      ManifestUtils manifestUtils = ManifestUtils.INSTANCE;
      // A null context fails here with a NullPointerException, before the manifest is read.
      Intrinsics.checkNotNull(context);
      String appSecret = null;
      String appKey = manifestUtils.getMetadata(context, "UMENG_APPKEY");
      this.initPhone(context, appKey, appSecret, debug);
   }

   public  final void initPhone(Context context, String appId, String appSecret, boolean debug) {
      // In debug, SDK logging is on and uncaught-exception capture is off, so crashes surface
      // normally. Release builds invert both settings.
      UMConfigure.setLogEnabled(debug);
      UMConfigure.init(context, appId, (String)null, 1, appSecret);
      MobclickAgent.setCatchUncaughtExceptions(!debug);
   }

   public final String getAndInitOaid(Context context) {
      String oaid = MMKV.defaultMMKV().getString("oaid", "");
      // A non-empty cached value is returned without asking the SDK again, so the SDK callback
      // runs only until the first value is stored.
      if (!TextUtils.isEmpty(oaid)) {
         return oaid;
      } else {
         // Cache the OAID once the SDK delivers it; this call returns empty meanwhile.
         UMConfigure.getOaid(context, fetched -> MMKV.defaultMMKV().putString("oaid", fetched));
         return "";
      }
   }

   public final String getUmChannel() {
      Application application = AGBase.INSTANCE.getMContext();
      String channel = AnalyticsConfig.getChannel(application);
      // An empty or null channel from the SDK triggers the lookup of the UMENG_CHANNEL manifest
      // entry.
      if (TextUtils.isEmpty(channel)) {
         channel = ManifestUtils.INSTANCE.getMetadata(application, "UMENG_CHANNEL");
      }

      return channel;
   }

}
