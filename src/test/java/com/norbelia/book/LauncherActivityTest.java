package com.norbelia.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.norbelia.total.activity.PolicyAgreementActivity;
import com.norbelia.total.activity.SplashAdActivity;
import com.norbelia.total.common.ApiConstant;
import com.norbelia.total.net.retrofit.GranaryConfig;
import com.norbelia.total.net.retrofit.RestApiAdapter;
import com.norbelia.total.utils.AnGuoParams;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The manifest's launcher hands on to the agreement, the splash ad or the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();
    private final AtomicInteger paramsAsked = new AtomicInteger();

    @Before
    public void setUp() throws Exception {
        server.start();
        System.setProperty("anguo.server", server.url("").toString().replaceAll("/$", ""));
        RestApiAdapter.INSTANCE.reset();
        GranaryConfig.INSTANCE.init(app, false);
        // Bugly's crash report uploads go here too, not to its own server
        CrashReport.setServerUrl(server.url("/bugly").toString());
        clearParams();
    }

    /** The params and the ad SDK state are statics that outlive a test. */
    private static void clearParams() {
        ApiConstant.INSTANCE.setAPP_INFOS(null);
        AnGuoParams.INSTANCE.setNetWorkParams(null);
        ApiConstant.INSTANCE.setINIT_AD_APPID_QUAVOMEX(false);
    }

    @After
    public void tearDown() throws Exception {
        clearParams();
        System.clearProperty("anguo.server");
        server.shutdown();
    }

    /** The server answers the network params with this body. */
    private void params(String body) {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (!request.getPath().startsWith("/app/ad/v4/network_params.php")) {
                    return new MockResponse().setResponseCode(404);
                }
                paramsAsked.incrementAndGet();
                return new MockResponse().setBody(body);
            }
        });
    }

    /** Launches as Android does from the home screen and waits for the next screen. */
    private Intent launch() throws InterruptedException {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LauncherActivity.class.getName(), launch.getComponent().getClassName());
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, launch).setup().get();
        long end = System.currentTimeMillis() + 10_000;
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(launcher.isFinishing());
        return next;
    }

    @Test
    public void firstRunLeadsToAgreement() throws Exception {
        Intent next = launch();
        assertEquals(PolicyAgreementActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(MainActivity.class, next.getSerializableExtra("mainActivity"));
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void afterConsentParamsLeadToSplashAd() throws Exception {
        MMKV.defaultMMKV().encode("initFirst", true);
        params(
                "{\"code\":1,\"msg\":\"\",\"data\":{\"quavomex_app_id\":\"5100001\",\"quavomex_open_screen_id\":\"887\"}}");
        Intent next = launch();
        assertEquals(SplashAdActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("887", next.getStringExtra("postId"));
        assertEquals(MainActivity.class, next.getSerializableExtra("mainActivity"));
    }

    @Test
    public void afterConsentWithoutParamsLeadsToMainAfterOneSecond() throws Exception {
        MMKV.defaultMMKV().encode("initFirst", true);
        params("{\"code\":-1,\"msg\":\"未知的应用\",\"data\":null}");
        long start = System.currentTimeMillis();
        Intent next = launch();
        assertTrue(System.currentTimeMillis() - start >= 1000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, paramsAsked.get());
    }
}
