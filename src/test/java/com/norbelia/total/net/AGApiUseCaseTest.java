/*
 * Calls AGApiUseCase the way the screens do, against a MockWebServer, and checks both the request
 * sent and the value or ApiException received. Each test queues JSON envelopes with answer,
 * subscribes through await, and idles the main looper until exactly one value or error arrives. It
 * then reads the recorded request. setUp clears the token, resets RestApiAdapter and runs
 * GranaryConfig.init after setting anguo.server, so each test's client targets that test's fresh
 * server port. The envelope tests show that codes 0 and 1 unwrap data, while other codes, HTTP
 * errors, bad data and lost connections all become ApiException codes.
 */
package com.norbelia.total.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.norbelia.total.bean.AGPackageNames;
import com.norbelia.total.bean.AnguoAdParams;
import com.norbelia.total.bean.FreeWeather;
import com.norbelia.total.common.ApiConstant;
import com.norbelia.total.net.retrofit.GranaryConfig;
import com.norbelia.total.net.retrofit.RestApiAdapter;
import com.norbelia.total.net.retrofit.exception.ApiErrorCodeDesc;
import com.norbelia.total.net.retrofit.exception.ApiException;
import com.norbelia.total.net.retrofit.usecase.AGApiUseCase;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The server API client as the screens call it: AGApiUseCase over GranaryConfig's client. */
@RunWith(RobolectricTestRunner.class)
public class AGApiUseCaseTest {
    private MockWebServer server;
    private final AGApiUseCase api = new AGApiUseCase();

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        // Here the base URL keeps its trailing slash.
        System.setProperty("anguo.server", server.url("/").toString());
        // The token is cleared, then the adapter is reset, then the config is initialised, in that
        // order after the property is set, so the client is built for this test's server and sends
        // no Authorization unless a test sets a token.
        ApiConstant.TOKEN = null;
        RestApiAdapter.INSTANCE.reset();
        GranaryConfig.INSTANCE.init(RuntimeEnvironment.getApplication(), false);
    }

    @After
    public void tearDown() throws Exception {
        // The property is cleared so a later test class does not inherit this server's port.
        System.clearProperty("anguo.server");
        server.shutdown();
    }

    /**
     * Queues one reply; MockWebServer serves queued replies in order, one per request.
     */
    private void answer(String json) {
        server.enqueue(new MockResponse().setBody(json));
    }

    /** Subscribes as the screens do and runs the main looper until the call ends. */
    private static List<Object> await(Observable<?> observable) throws InterruptedException {
        // The list is thread-safe because onNext or onError may run off the test thread.
        List<Object> results = new CopyOnWriteArrayList<>();
        // A value and an error both land in the same list; an error is stored as its Throwable.
        observable.subscribe(results::add, results::add);
        // Polls for up to 15 seconds in 5 ms steps, idling the main looper so results posted there
        // get delivered.
        long end = System.currentTimeMillis() + 15000;
        while (results.isEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        // Exactly one item at the moment the loop ends: either a single value or a single error.
        assertEquals(1, results.size());
        return results;
    }

    @SuppressWarnings("unchecked")
    private static <T> T value(Observable<T> observable) throws InterruptedException {
        // Throws ClassCastException if the call failed, because an ApiException arrived instead of
        // a value of type T.
        return (T) await(observable).get(0);
    }

    private static ApiException failure(Observable<?> observable) throws InterruptedException {
        // Throws ClassCastException if the call produced a value instead of an error.
        return (ApiException) await(observable).get(0);
    }

    @Test
    public void dailyWeatherCarriesTheHeaders() throws Exception {
        // With a token set, each request carries Authorization "Bearer t0k".
        ApiConstant.TOKEN = "t0k";
        answer("{\"code\":1,\"msg\":\"\",\"data\":{\"air\":\"良\",\"city\":\"北京\",\"cityid\":\"101010100\",\"tem\":\"12\","
                + "\"tem_day\":\"15\",\"tem_night\":\"3\",\"update_time\":\"08:00\",\"wea\":\"晴\",\"wea_img\":\"qing\","
                + "\"win\":\"北风\",\"win_meter\":\"2级\",\"win_speed\":\"<12km/h\"}}");
        FreeWeather weather = value(api.getDailyWeather());
        assertEquals("北京", weather.getCity());
        assertEquals("晴", weather.getWea());

        RecordedRequest request = server.takeRequest();
        assertEquals("GET", request.getMethod());
        assertEquals("/app/lib/v3/weather/index.php", request.getPath());
        // The User-Agent ends with the app's version name, 1.0.
        assertTrue(request.getHeader("User-Agent"), request.getHeader("User-Agent").endsWith(" AppVer/1.0"));
        // App-Key is the MD5 hex of today's date as yyyyMMdd followed by "appkey.example";
        // Locale.US keeps the digits ASCII, and %032x pads back the leading zeros that BigInteger
        // drops.
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        byte[] md5 = MessageDigest.getInstance("MD5").digest((day + "appkey.example").getBytes("UTF-8"));
        assertEquals(String.format("%032x", new BigInteger(1, md5)), request.getHeader("App-Key"));
        assertEquals("Bearer t0k", request.getHeader("Authorization"));
        assertNull(request.getHeader("Domain-Name"));

        // a device language with other digits sends the same key
        Locale locale = Locale.getDefault();
        // The Persian locale writes other digits; the key must stay the same. The reply is a
        // failure because only the header matters here.
        Locale.setDefault(new Locale("fa"));
        try {
            answer("{\"code\":500,\"msg\":\"\",\"data\":null}");
            failure(api.getDailyWeather());
            // Reuses the earlier digest, which holds only while both requests fall on the same
            // day.
            assertEquals(String.format("%032x", new BigInteger(1, md5)), server.takeRequest().getHeader("App-Key"));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void feedbackIsPostedAsAForm() throws Exception {
        answer("{\"code\":1,\"msg\":\"ok\",\"data\":null}");
        // An envelope with null data still yields a value, a plain Object, because RxJava 3 cannot
        // emit null.
        assertEquals(Object.class, value(api.feedBack("com.norbelia.book", "好书", "qq 123", "sample free book",
                "Pixel", "1.0", "15")).getClass());

        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("/app/lib/v2/feedback/feed_back.php", request.getPath());
        // The fields follow the call's argument order and are percent-encoded UTF-8, with spaces
        // as %20.
        assertEquals("package_name=com.norbelia.book&content=%E5%A5%BD%E4%B9%A6&contact=qq%20123"
                + "&app_name=sample%20free%20book&model=Pixel&app_version=1.0&android_version=15",
                request.getBody().readUtf8());
        // Without a token, no Authorization header is sent.
        assertNull(request.getHeader("Authorization"));
    }

    @Test
    public void networkParamsOfAPackage() throws Exception {
        // Code 0 also counts as success here, as code 1 does in the other tests.
        answer("{\"code\":0,\"msg\":\"\",\"data\":{\"package_name\":\"com.norbelia.book\",\"quavomex_app_id\":\"5001\","
                + "\"quavomex_open_screen_id\":\"887\"}}");
        AnguoAdParams params = value(api.getNetWorkParams("com.norbelia.book"));
        assertEquals("5001", params.getQuavomex_app_id());
        assertEquals("887", params.getQuavomex_open_screen_id());
        // A field missing from the JSON reads as an empty string, not null.
        assertEquals("", params.getQuavomex_banner_id());

        RecordedRequest request = server.takeRequest();
        assertEquals("/app/ad/v4/network_params.php", request.getPath());
        // The package is posted as a form, with market_type=android added.
        assertEquals("package_name=com.norbelia.book&market_type=android", request.getBody().readUtf8());
    }

    @Test
    public void otherAppsAndPackageNames() throws Exception {
        answer("{\"code\":1,\"msg\":\"\",\"data\":[{\"package_name\":\"a.b\",\"name\":\"A\"},{\"package_name\":\"c.d\"}]}");
        // The second entry has no name, yet both entries parse.
        List<AnguoAdParams> apps = value(api.getDevlepOtherApps("com.norbelia.book", 2));
        assertEquals(2, apps.size());
        assertEquals("A", apps.get(0).getName());
        // Page and package travel in the query, after market_type.
        assertEquals("/app/ad/v5/other_apps_list.php?market_type=android&package_name=com.norbelia.book&page=2",
                server.takeRequest().getPath());

        answer("{\"code\":1,\"msg\":\"\",\"data\":[{\"package_name\":\"a.b\"}]}");
        List<AGPackageNames> names = value(api.getAllPackageNames());
        assertEquals("a.b", names.get(0).getPackage_name());
        assertEquals("/app/lib/v2/all_packagename/index.php", server.takeRequest().getPath());
    }

    @Test
    public void failedEnvelopesBecomeApiExceptions() throws Exception {
        // A server code is kept on the exception, and getErrorMsg returns the server's msg for it.
        answer("{\"code\":500,\"msg\":\"参数错误\",\"data\":null}");
        ApiException error = failure(api.getDailyWeather());
        assertEquals(500, error.getCode());
        assertEquals("参数错误", ApiErrorCodeDesc.INSTANCE.getErrorMsg(error));

        // -201 maps to a fixed login-expired message, ignoring the server's "token expired".
        answer("{\"code\":-201,\"msg\":\"token expired\",\"data\":null}");
        error = failure(api.getDailyWeather());
        assertEquals(-201, error.getCode());
        assertEquals("登录已失效，请重新登录", ApiErrorCodeDesc.INSTANCE.getErrorMsg(error));
    }

    @Test
    public void transportAndParseFailures() throws Exception {
        // An HTTP 502 becomes code 1002 with the network message.
        server.enqueue(new MockResponse().setResponseCode(502));
        ApiException error = failure(api.getDailyWeather());
        assertEquals(1002, error.getCode());
        assertEquals("网络出错啦~", error.getDisplayMessage());

        // An array where the weather object is expected fails to parse and becomes code 1001.
        answer("{\"code\":1,\"msg\":\"\",\"data\":[1,2]}");
        error = failure(api.getDailyWeather());
        assertEquals(1001, error.getCode());
        assertEquals("数据出错啦~", error.getDisplayMessage());

        // With the server gone, the connection fails and also gives 1002.
        server.shutdown();
        error = failure(api.getDailyWeather());
        assertEquals(1002, error.getCode());
    }
}
