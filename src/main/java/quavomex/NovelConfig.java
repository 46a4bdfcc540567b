package quavomex;

import com.bytedance.novel.proguard.bd;

/**
 * Adapts the config to bd. The host aid argument is always passed as an empty string.
 */
public final class NovelConfig extends bd {
    public NovelConfig(String appId, String appName, String appVersionName, int versionCode, String channel,
                       boolean preloadEnabled, boolean adEnabled, String siteId,
                       String preAdCodeId, String midAdCodeId, String endAdCodeId,
                       String excitingAdCodeId, String interstitialCodeId, String bannerAdCodeId,
                       String novelVersion, String jsonFileName, String normalFontSize, int fontSizeMode) {
        // The super order differs from this constructor's order: appName and channel come first,
        // and appId goes into the fifth slot.
        super(appName, channel, appVersionName, versionCode,
                appId, "",
                preloadEnabled, adEnabled, siteId,
                preAdCodeId, midAdCodeId, endAdCodeId,
                excitingAdCodeId, interstitialCodeId, bannerAdCodeId,
                novelVersion, jsonFileName, normalFontSize, fontSizeMode);
        // These checks run after super, so bd has already received the values by the time they are
        // checked.
        n7.k_2.f(appId, "appId");
        n7.k_2.f(appName, "appName");
        n7.k_2.f(appVersionName, "appVersionName");
        n7.k_2.f(channel, "channel");
        n7.k_2.f(siteId, "siteId");
        n7.k_2.f(preAdCodeId, "preAdCodeId");
        n7.k_2.f(midAdCodeId, "midAdCodeId");
        n7.k_2.f(endAdCodeId, "endAdCodeId");
        n7.k_2.f(excitingAdCodeId, "excitingAdCodeId");
        n7.k_2.f(interstitialCodeId, "interstitialCodeId");
        n7.k_2.f(bannerAdCodeId, "bannerAdCodeId");
        n7.k_2.f(novelVersion, "novelVersion");
        n7.k_2.f(jsonFileName, "jsonFileName");
        n7.k_2.f(normalFontSize, "normalFontSize");
    }
}
