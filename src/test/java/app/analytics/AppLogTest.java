/*
 * Checks the analytics logger's static start-up, upload, retry, rate-step, pause, timing and
 * header behaviour against a MockWebServer in a process that has not started it. Each test clears
 * the logger's statics, starts the server and points the "applog.server" property at it, then
 * calls init through the helper. Event handling runs on the logger's own worker looper, which
 * Robolectric keeps paused, so the tests track or flush and then idle that looper by hand before
 * reading recorded requests, preferences or the header.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Build;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.util.ReflectionHelpers;

import app.sender.EventDispatcher;

/** AppLog in a process that has not started it (a plain Application, not MyApplication). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppLogTest {

    /**
     * JUnit makes a new instance for every test, so each test gets its own server and an empty
     * response queue.
     */
    private final MockWebServer server = new MockWebServer();
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Statics outlive a test, so they are cleared before init in case an earlier test left
        // them set.
        reset();
        app = RuntimeEnvironment.getApplication();
        ((QueueDispatcher) server.getDispatcher()).setFailFast(true);
        server.start();
        // The property carries this test's host and port, so the logger's uploads reach this
        // server.
        System.setProperty("applog.server", "http://" + server.getHostName() + ":" + server.getPort());
    }

    @After
    public void tearDown() throws Exception {
        // Clearing here quits the worker looper, so its thread does not outlive the test.
        reset();
        System.clearProperty("applog.server");
        server.shutdown();
    }

    /** AppLog keeps its state in statics: each test starts from a process without init. */
    private static void reset() {
        // The looper is quit before the handler reference is dropped; once the reference is gone
        // there is no way left to stop that thread.
        if (AppLog.eventHandler != null) {
            AppLog.eventHandler.handler.getLooper().quit();
        }
        AppLog.application = null;
        AppLog.engine = null;
        AppLog.config = null;
        AppLog.eventHandler = null;
        AppLog.lifecycleCallbacks = null;
        // Zero is the not-started state that lets the next init run.
        AppLog.initState = 0;
        AppLog.paused = false;
    }

    private void init(String aid, boolean autoTrack) {
        InitConfig config = new InitConfig(aid, "test");
        config.setUriConfig(0);
        config.setAutoTrackEnabled(autoTrack);
        AppLog.init(app, config);
    }

    private static void runWorker() {
        // idle() runs only the worker tasks that are due now. Delayed sends stay queued until the
        // shadow clock is advanced.
        shadowOf(AppLog.eventHandler.handler.getLooper()).idle();
    }

    /**
     * Tracks one event with params {"book":7}, forces a flush and runs the worker, so the upload
     * happens before this returns.
     */
    private static void upload(String event) throws Exception {
        AppLog.trackEvent(event, new JSONObject().put("book", 7));
        AppLog.flush();
        runWorker();
    }

    private boolean trackerRegistered() {
        // Reads the Application's private list of registered lifecycle callbacks to see whether
        // the logger's tracker is in it.
        List<?> callbacks = ReflectionHelpers.getField(app, "mActivityLifecycleCallbacks");
        return callbacks.contains(AppLog.lifecycleCallbacks);
    }

    @Test
    public void initOnceAndTrackerByAutoTrackFlag() {
        init("1", false);
        InitConfig first = AppLog.getEngineConfig();
        // A second init is ignored. The config object stays the same, the aid stays "1" and no
        // tracker is added, even though autoTrack is now true.
        init("2", true);
        assertSame(first, AppLog.getEngineConfig());
        assertEquals("1", AppLog.getAid());
        assertFalse(trackerRegistered());

        reset();
        // After a reset, the same call does take effect, and autoTrack true registers the tracker.
        init("2", true);
        assertEquals("2", AppLog.getAid());
        assertTrue(trackerRegistered());
    }

    @Test
    public void trackedEventUploadedWithHeader() throws Exception {
        List<String> told = new ArrayList<>();
        EventCallback callback = new EventCallback() {
            public void onEventV3(String category, JSONObject params) {
                told.add(category + params);
            }
            public void onEvent(String category, String tag, String label, long value, long extValue, String extJson) { }
        };
        // The dispatcher is a shared singleton, so the callback is removed right after the upload
        // to keep it out of other tests.
        EventDispatcher.getInstance().listeners.add(callback);
        server.enqueue(new MockResponse());
        init("1", true);
        upload("read");
        EventDispatcher.getInstance().listeners.remove(callback);

        RecordedRequest request = server.takeRequest(1, TimeUnit.SECONDS);
        assertEquals("POST", request.getMethod());
        // The query takes the aid and channel from InitConfig("1", "test").
        assertEquals("/service/2/app_log/?aid=1&channel=test", request.getPath());
        JSONObject body = new JSONObject(request.getBody().readUtf8());
        JSONObject header = body.getJSONObject("header");
        assertEquals("test", header.getString("channel"));
        assertTrue(header.has("access") && header.has("language") && header.has("rom"));
        JSONObject event = body.getJSONArray("event_v3").getJSONObject(0);
        assertEquals("read", event.getString("event"));
        // The event's params arrive as a JSON string inside the event object, so they are parsed a
        // second time.
        assertEquals(7, new JSONObject(event.getString("params")).getInt("book"));
        // The callback saw category and params joined: "read" + {"book":7}.
        assertEquals("[read{\"book\":7}]", told.toString());
    }

    @Test
    public void failedUploadIsKeptAndSentAgain() throws Exception {
        // The first upload gets a 404 and the second gets 200. A third request would get the
        // fail-fast 404 and raise the count to 3.
        server.enqueue(new MockResponse().setResponseCode(404));
        server.enqueue(new MockResponse());
        init("1", true);
        upload("read");
        AppLog.flush();
        runWorker();
        AppLog.flush();
        runWorker();

        // Exactly two requests: after the retry succeeds, the last flush finds nothing to send.
        assertEquals(2, server.getRequestCount());
        String failed = server.takeRequest().getBody().readUtf8();
        // The retried body is byte-for-byte the body that failed.
        assertEquals(failed, server.takeRequest().getBody().readUtf8());
    }

    @Test
    public void limiterStepsDownOnServerErrorAndBackUpAfterSuccesses() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(503));
        for (int i = 0; i < 4; i++) {
            server.enqueue(new MockResponse());
        }
        init("1", true);
        SharedPreferences prefs = AppLog.engine.preferences;
        upload("a");
        // A 503 steps the limiter down to index 1, which is stored in preferences. The default of
        // 0 means the assertion passes only if 1 was actually written.
        assertEquals(1, prefs.getInt("sender_downgrade_index", 0));
        // The kept message and three new ones: the fourth success steps back up.
        upload("b");
        upload("c");
        // Three successes so far (the kept "a", then "b" and "c") are not enough to step back up.
        assertEquals(1, prefs.getInt("sender_downgrade_index", 0));
        upload("d");
        // The default here is 1, so a missing key cannot pass as 0; the index must have been
        // written back to 0.
        assertEquals(0, prefs.getInt("sender_downgrade_index", 1));
    }

    @Test
    public void pauseAndResume() {
        init("1", true);
        // The pause change is applied on the worker, so isPaused is read only after the looper
        // runs.
        AppLog.setPauseState(true, "reader");
        runWorker();
        assertTrue(AppLog.isPaused());
        AppLog.setPauseState(false, null);
        runWorker();
        assertFalse(AppLog.isPaused());
    }

    @Test
    public void firstRunComesAfterTheSendInterval() throws Exception {
        init("1", true);
        // Null params are accepted.
        AppLog.trackEvent("read", null);
        runWorker();
        // The event is queued, but the first send is scheduled one send interval ahead, so idling
        // now sends nothing.
        assertEquals(0, server.getRequestCount());
        // Advancing the shadow clock by exactly the interval makes the delayed send due on the
        // next idle.
        ShadowSystemClock.advanceBy(Duration.ofMillis(AppLog.engine.getSendInterval()));
        runWorker();
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void headerCarriesLocaleRomAndUserFields() throws Exception {
        // Overrides the ROM version property that the header's rom and rom_version fields are
        // built from, as the assertions further down show.
        ShadowSystemProperties.override("ro.miui.ui.version.name", "V12");
        List<String> updates = new ArrayList<>();
        AppLog.registerListener(new EventListener() {
            public void onHeaderUpdate(boolean isFirstTime, JSONObject header) {
                // Records the first-time flag joined to the user id, once for each header update.
                updates.add(isFirstTime + header.optString("user_unique_id"));
            }
            public void onAbTest(String key, String value, String traceInfo) { }
            public void onError(String event, String params) { }
            public void onConfigChanged(boolean isLocalChanged, JSONObject newConf) { }
            public void onSessionEvent(boolean isLaunch, String sessionId, String lastUserUniqueId,
                    String nowUserUniqueId, String lastSsId, String nowSsId, String traceInfo) { }
        });
        init("1", true);
        AppLog.setUserId("u1");
        AppLog.setCustomParam("shelf", 3);

        JSONObject header = AppLog.getHeader();
        assertEquals(Locale.getDefault().getLanguage(), header.getString("language"));
        assertEquals(Locale.getDefault().getCountry(), header.getString("region"));
        assertTrue(header.has("tz_name") && header.has("tz_offset") && header.has("timezone"));
        assertEquals("MIUI-" + Build.VERSION.INCREMENTAL, header.getString("rom"));
        assertEquals("miui_V12_" + Build.VERSION.INCREMENTAL, header.getString("rom_version"));
        assertEquals(3, header.getInt("shelf"));
        // Three updates: one at init with no user id ("true" + ""), then one after setUserId and
        // one after setCustomParam, both carrying u1.
        assertEquals("[true, falseu1, falseu1]", updates.toString());

        AppLog.setCustomParam("sim_serial_number", "8986");
        AppLog.setSimSerialEnabled(false);
        // Once sim serial is disabled, the header drops sim_serial_number even though it was set
        // as a custom param.
        assertFalse(AppLog.getHeader().has("sim_serial_number"));
    }
}
