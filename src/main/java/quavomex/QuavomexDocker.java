/*
 * Supplies configuration and startup steps for v3.a_2. The constructor keeps a QuavomexConfig, b()
 * turns it into a NovelConfig, and the other factory overrides return fresh instances of fg, fh,
 * fi, fj, fk, fl and ff. t() runs the base startup, optionally initialises AppLog, sets up r1.g_2
 * through initNovelSdk, registers a dq with u3.c_2 and posts a DockerStarter. v() returns an
 * object that builds request parameters, runs the preload check, and returns a string from fe.a or
 * fd.a, the font size and the ad flag, reading shared state through v3.a_2.o.
 */
package quavomex;

import android.content.Context;
import android.os.Build;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.bytedance.novel.proguard.bc;
import com.bytedance.novel.proguard.bd;
import com.bytedance.novel.proguard.bh;
import com.bytedance.novel.proguard.bt;
import com.bytedance.novel.proguard.bv;
import com.bytedance.novel.proguard.cb;
import com.bytedance.novel.proguard.cj;
import com.bytedance.novel.proguard.ck;
import com.bytedance.novel.proguard.dd;
import com.bytedance.novel.proguard.dl;
import com.bytedance.novel.proguard.do_;
import com.bytedance.novel.proguard.dq;
import com.bytedance.novel.proguard.ds;
import com.bytedance.novel.proguard.fd;
import com.bytedance.novel.proguard.fe;
import com.bytedance.novel.proguard.ff;
import com.bytedance.novel.proguard.fg;
import com.bytedance.novel.proguard.fh;
import com.bytedance.novel.proguard.fi;
import com.bytedance.novel.proguard.fj;
import com.bytedance.novel.proguard.fk;
import com.bytedance.novel.proguard.fl;
import com.bytedance.novel.proguard.hp;

import java.util.HashMap;

import app.analytics.AppLog;
import app.analytics.InitConfig;

public final class QuavomexDocker extends v3.a_2 {

    /**
     * Singleton that PreLoadChecker uses to reach the log tag.
     */
    public static final Companion COMPANION = new Companion();

    /**
     * Passed with NATIVE_LIBRARIES to r1.g_2.e in initNovelSdk.
     */
    private static final String[] HOST_PACKAGES = new String[]{"com.bytedance.novel"};

    private static final String[] NATIVE_LIBRARIES = new String[]{"libnovelencrypt.so"};

    /**
     * Computed once when the class loads; getLogTag() and Companion.getLogTag() return it.
     */
    private static final String LOG_TAG = cj.a.a("QuavomexDocker");

    private QuavomexConfig quavomexConfig;

    /**
     * Rejects a null config; its values are read only when b() runs, not copied here.
     */
    public QuavomexDocker(QuavomexConfig quavomexConfig) {
        super();
        Intrinsics.checkNotNullParameter(quavomexConfig, "quavomexConfig");
        this.quavomexConfig = quavomexConfig;
    }

    /**
     * Builds r1.g_2 from fixed values plus the two arrays above, then copies the channel and host
     * aid from k(). It reads k(), and t() calls it only after super.t(app).
     */
    private void initNovelSdk(Context ctx) {
        r1.g_2 initConfig = r1.g_2.e(ctx,
                "YOUR_APP_ID",
                361L,
                "3.6.1",
                HOST_PACKAGES,
                NATIVE_LIBRARIES);
        initConfig.b().a(k().getChannel());
        initConfig.a("host_appid", k().getHostAid());
    }

    public static final String getLogTag() {
        return LOG_TAG;
    }

    public final QuavomexConfig getQuavomexConfig() {
        return quavomexConfig;
    }

    /**
     * Builds the SDK config from quavomexConfig. Every string field read here goes through a check
     * before it is passed to NovelConfig.
     */
    @Override
    protected final bd b() {
        // contentEquals is case-sensitive, so a mode of -1 with "L" gives 1, not 3; a mode already
        // set, such as 2, skips this block and stays 2.
        int fontSizeMode = this.quavomexConfig.getFontSizeMode();
        if (fontSizeMode == -1) {
            String tmpNormalFont = this.quavomexConfig.getNormalFontSize();
            if (tmpNormalFont != null && tmpNormalFont.contentEquals("l")) {
                fontSizeMode = 3;
            } else {
                fontSizeMode = 1;
            }
        }
        // A Builder left without appName, appVersionName, channel or jsonFileName fails at these
        // checks, before NovelConfig is built.
        String appId;
        Intrinsics.checkNotNullExpressionValue(
                appId = this.quavomexConfig.getAppId()
                , "quavomexConfig.appId");
        String appName;
        Intrinsics.checkNotNullExpressionValue(
                appName = this.quavomexConfig.getAppName()
                , "quavomexConfig.appName");
        String appVersionName;
        Intrinsics.checkNotNullExpressionValue(
                appVersionName = this.quavomexConfig.getAppVersionName()
                , "quavomexConfig.appVersionName");
        int versionCode = this.quavomexConfig.getVersionCode();
        String channel;
        Intrinsics.checkNotNullExpressionValue(
                channel = this.quavomexConfig.getChannel()
                , "quavomexConfig.channel");
        boolean preloadEnabled = this.quavomexConfig.isPreloadEnabled();
        boolean adEnabled = this.quavomexConfig.isAdEnabled();
        String siteId;
        Intrinsics.checkNotNullExpressionValue(
                siteId = this.quavomexConfig.getSiteId()
                , "quavomexConfig.siteId");
        String preAdCodeId;
        Intrinsics.checkNotNullExpressionValue(
                preAdCodeId = this.quavomexConfig.getPreAdCodeId()
                , "quavomexConfig.preAdCodeId");
        String midAdCodeId;
        Intrinsics.checkNotNullExpressionValue(
                midAdCodeId = this.quavomexConfig.getMidAdCodeId()
                , "quavomexConfig.midAdCodeId");
        String endAdCodeId;
        Intrinsics.checkNotNullExpressionValue(
                endAdCodeId = this.quavomexConfig.getEndAdCodeId()
                , "quavomexConfig.endAdCodeId");
        String excitingAdCodeId;
        Intrinsics.checkNotNullExpressionValue(
                excitingAdCodeId = this.quavomexConfig.getExcitingAdCodeId()
                , "quavomexConfig.excitingAdCodeId");
        String interstitialCodeId;
        Intrinsics.checkNotNullExpressionValue(
                interstitialCodeId = this.quavomexConfig.getInterstitialCodeId()
                , "quavomexConfig.interstitialCodeId");
        String bannerAdCodeId;
        Intrinsics.checkNotNullExpressionValue(
                bannerAdCodeId = this.quavomexConfig.getBannerAdCodeId()
                , "quavomexConfig.bannerAdCodeId");
        String jsonFileName;
        Intrinsics.checkNotNullExpressionValue(
                jsonFileName = this.quavomexConfig.getJsonFileName()
                , "quavomexConfig.jsonFileName");
        String normalFontSize;
        Intrinsics.checkNotNullExpressionValue(
                normalFontSize = this.quavomexConfig.getNormalFontSize()
                , "quavomexConfig.normalFontSize");
        // novelVersion is fixed at "3.6.1", the same version string that initNovelSdk passes to
        // r1.g_2.e.
        return new NovelConfig(appId, appName, appVersionName, versionCode, channel, preloadEnabled, adEnabled, siteId,
                preAdCodeId, midAdCodeId, endAdCodeId, excitingAdCodeId, interstitialCodeId, bannerAdCodeId, "3.6.1",
                jsonFileName, normalFontSize, fontSizeMode);
    }

    /**
     * c() through i() each return a new object per call; no instance is kept here.
     */
    @Override
    protected bh c() {
        return new fg();
    }

    @Override
    protected final bt d() {
        return new fh();
    }

    @Override
    protected final dd e() {
        return new fi();
    }

    @Override
    protected final bv f() {
        return new fj();
    }

    @Override
    protected final cb h() {
        return new fk();
    }

    @Override
    protected final ck i() {
        return new fl();
    }

    @Override
    public final void t(Context app) {
        // Order: super.t(app) first, then AppLog when k().getInitInnerApplog() is true, then
        // initNovelSdk, then the dq registration, and last the delayed DockerStarter.
        Intrinsics.checkNotNullParameter(app, "app");
        super.t(app);
        if (k().getInitInnerApplog()) {
            // AppLog gets the host aid and channel from k(), URI config 0 and automatic tracking
            // turned on.
            InitConfig config = new InitConfig(k().getHostAid(), k().getChannel());
            config.setUriConfig(0);
            config.setAutoTrackEnabled(true);
            AppLog.init(app, config);
        }
        initNovelSdk(app);
        // dq is handed to u3.c_2.b before DockerStarter is posted.
        u3.c_2.b(new dq());
        DockerStarter starter = new DockerStarter(app);
        // hp.a receives DockerStarter together with 500L, so the list registration and fa.a.a(app)
        // happen in DockerStarter.run() rather than inside t().
        hp.a(starter, 500L);
    }

    @Override
    public final v3.d_2 v() {
        // getContext() must return non-null here; the check throws otherwise.
        Context context = this.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        return new v3.c_2(context) {
            @Override
            public HashMap<String, String> a() {
                // The map stays empty when v3.a_2.o.a() or its k() is null, so callers get no keys
                // rather than partial ones.
                HashMap<String, String> map = new HashMap<>();
                v3.a_2.a_3 provider = v3.a_2.o;
                w3.a_2 sdkConfig = provider.a();
                bd novelConfig;
                if (sdkConfig != null) {
                    if ((novelConfig = sdkConfig.k()) != null) {
                        map.put("aid", novelConfig.getHostAid());
                        map.put("app_name", novelConfig.getAppName());
                        w3.a_2 innerConfig = provider.a();
                        // The provider is looked up again; if it or its logger is missing, or the
                        // logger returns null, device_id and bd_did are sent as empty strings.
                        bc logger = null;
                        if (innerConfig != null) {
                            logger = innerConfig.j();
                        }
                        String deviceId = "";
                        String bdDid = "";
                        if (logger != null) {
                            if ((deviceId = logger.a()) == null) {
                                deviceId = "";
                            }
                            if ((bdDid = logger.f()) == null) {
                                bdDid = "";
                            }
                        }
                        map.put("device_id", deviceId);
                        map.put("bd_did", bdDid);
                        map.put("channel", novelConfig.getChannel());
                        map.put("novel_version", novelConfig.getNovelVersion());
                        String quavomexVersion = com.bytedance.novel.quavomex.a_2.a.a();
                        map.put("quavomex_version", quavomexVersion);
                        boolean debugMode = Quavomex.INSTANCE.isDebugMode();
                        // "test" in debug mode, otherwise "quavomex".
                        String novelHost = debugMode ? "test" : "quavomex";
                        map.put("novel_host", novelHost);
                        // The int version code is turned into text; for example, 361 becomes
                        // "361".
                        String appVersionCode = String.valueOf(novelConfig.getVersionCode());
                        map.put("version_code", appVersionCode);
                        String appVersionName = novelConfig.getAppVersionName();
                        map.put("version_name", appVersionName);
                        map.put("device_platform", "android");
                        String releaseBranch =
                                "kotlin.UninitializedPropertyAccessException: lateinit property projectDir has not been initialized";
                        map.put("release_branch", releaseBranch);
                        map.put("novel_ab_vids", dl.a_5.b());
                        // personal_recommendation_ad is "1" when do_.a.b() returns true and "0"
                        // otherwise; g() returns the same value.
                        boolean isAdDisabled = do_.a.b();
                        String adStatus = isAdDisabled ? "1" : "0";
                        map.put("personal_recommendation_ad", adStatus);
                        String osVersion = Build.VERSION.RELEASE;
                        // Build.VERSION.RELEASE and Build.MODEL are checked, so a null from the
                        // platform throws instead of entering the map.
                        Intrinsics.checkNotNullExpressionValue(osVersion, "Build.VERSION.RELEASE");
                        map.put("os_version", osVersion);
                        String deviceType = Build.MODEL;
                        Intrinsics.checkNotNullExpressionValue(deviceType, "Build.MODEL");
                        map.put("device_type", deviceType);
                    }
                }
                return map;
            }

            @Override
            public void d(Function1<? super Boolean, Unit> callback) {
                Intrinsics.checkNotNullParameter(callback, "callback");
                // The check runs when dl.a_5.a invokes PreLoadChecker; the callback gets true only
                // when web_preload.enable is "1", and false otherwise or on any error.
                PreLoadChecker act = new PreLoadChecker(callback);
                dl.a_5.a(act);
            }

            @Override
            public String e() {
                // Makes the same ds.a() choice as DockerStarter.run(): fe.a when true, fd.a
                // otherwise.
                boolean foldedSDK = ds.a();
                String abstractQuery;
                if (foldedSDK) {
                    abstractQuery = fe.a.b();
                } else {
                    abstractQuery = fd.a.b();
                }
                return abstractQuery;
            }

            @Override
            public String f() {
                w3.a_2 innerConfig = v3.a_2.o.a();
                // Falls back to "n" when the provider, its k() or the stored normalFontSize is
                // null.
                String fontSize = "n";
                if (innerConfig != null) {
                    bd novelConfig = innerConfig.k();
                    if (novelConfig != null) {
                        String normalFontSize = novelConfig.getNormalFontSize();
                        if (normalFontSize != null) {
                            fontSize = normalFontSize;
                        }
                    }
                }
                return fontSize;
            }

            @Override
            public String g() {
                boolean isAdDisabled = do_.a.b();
                String adStatus = isAdDisabled ? "1" : "0";
                return adStatus;
            }
        };

    }

    /**
     * Returns a new ff per call, like the other factory overrides.
     */
    @Override
    public ff j() {
        return new ff();
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Forwards to the static getLogTag(), so callers can reach the tag through COMPANION.
         */
        public final String getLogTag() {
            return QuavomexDocker.getLogTag();
        }
    }
}
