/*
 * Adapts the host's settings to bd's constructor. It takes the values in its own order and passes
 * them up with appId moved after versionCode and an empty string added after it. It then rejects
 * null for every String parameter.
 */
package quavomex;

import com.bytedance.novel.proguard.bd;

import kotlin.jvm.internal.Intrinsics;

public final class NovelConfig extends bd {
    public NovelConfig(String appId, String appName, String appVersionName, int versionCode, String channel,
                       boolean preloadEnabled, boolean adEnabled, String siteId,
                       String preAdCodeId, String midAdCodeId, String endAdCodeId,
                       String excitingAdCodeId, String interstitialCodeId, String bannerAdCodeId,
                       String novelVersion, String jsonFileName, String normalFontSize, int fontSizeMode) {
        // Java requires the super call to come first, so bd receives the arguments before any null
        // check below runs; a null String reaches bd's constructor before it is rejected here.
        super(appName, channel, appVersionName, versionCode,
                appId, "",
                preloadEnabled, adEnabled, siteId,
                preAdCodeId, midAdCodeId, endAdCodeId,
                excitingAdCodeId, interstitialCodeId, bannerAdCodeId,
                novelVersion, jsonFileName, normalFontSize, fontSizeMode);
        // Each check throws, naming the parameter; the int and boolean parameters need no check.
        Intrinsics.checkNotNullParameter(appId, "appId");
        Intrinsics.checkNotNullParameter(appName, "appName");
        Intrinsics.checkNotNullParameter(appVersionName, "appVersionName");
        Intrinsics.checkNotNullParameter(channel, "channel");
        Intrinsics.checkNotNullParameter(siteId, "siteId");
        Intrinsics.checkNotNullParameter(preAdCodeId, "preAdCodeId");
        Intrinsics.checkNotNullParameter(midAdCodeId, "midAdCodeId");
        Intrinsics.checkNotNullParameter(endAdCodeId, "endAdCodeId");
        Intrinsics.checkNotNullParameter(excitingAdCodeId, "excitingAdCodeId");
        Intrinsics.checkNotNullParameter(interstitialCodeId, "interstitialCodeId");
        Intrinsics.checkNotNullParameter(bannerAdCodeId, "bannerAdCodeId");
        Intrinsics.checkNotNullParameter(novelVersion, "novelVersion");
        Intrinsics.checkNotNullParameter(jsonFileName, "jsonFileName");
        Intrinsics.checkNotNullParameter(normalFontSize, "normalFontSize");
    }
}
