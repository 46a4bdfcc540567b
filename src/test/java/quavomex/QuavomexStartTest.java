/*
 * Robolectric tests for the reader SDK startup done by the app. The first test relies on
 * Robolectric creating the manifest's application before the test runs. It checks that startup
 * stored that application in the app's shared holders and registered a QuavomexDocker. It then
 * reads the docker's config, the app log's engine config and the docker's common request
 * parameters. The second test builds dockers directly and shows how the font size mode follows the
 * normal font size. Font size "n" gives mode 1 and "l" gives 3, but an explicit setFontSizeMode
 * wins.
 */
package quavomex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.analytics.AppLog;
import app.analytics.InitConfig;

import com.bytedance.novel.proguard.bd;
import com.norbelia.total.utils.DeviceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class QuavomexStartTest {
    /**
     * RuntimeEnvironment hands back the application that Robolectric created from the manifest, so
     * the app's startup has already run when each test begins.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The builder as MyApplication fills it, less the font size calls. */
    private QuavomexConfig.Builder builder() {
        return new QuavomexConfig.Builder()
                .setAppName("sample free book")
                .setAppVersionName(DeviceUtils.INSTANCE.getVersionName(app))
                .setVersionCode(DeviceUtils.INSTANCE.getVersionCode(app))
                .setChannel("app")
                .setPreloadEnabled(true)
                .setAdEnabled(true)
                .setJsonFileName("csj_book.json");
    }

    /** Robolectric creates the manifest's application, MyApplication, as Android does. */
    @Test
    public void myApplicationStartsFrameworkAndDocker() {
        assertTrue(app instanceof com.norbelia.book.MyApplication);
        assertSame(app, com.norbelia.total.AGBase.mContext);
        assertSame(app, com.norbelia.total.net.retrofit.GranaryConfig.INSTANCE.getApp());

        // The cast relies on the registered docker being a QuavomexDocker; any other docker type
        // fails with ClassCastException here.
        QuavomexDocker docker = (QuavomexDocker) v3.a_2.o.a();
        bd config = docker.k();
        assertEquals("sample free book", config.getAppName());
        // the manifest's UMENG_CHANNEL
        assertEquals("official", config.getChannel());
        assertEquals("1.0", config.getAppVersionName());
        assertEquals(1, config.getVersionCode());
        assertEquals("", config.getHostAid());
        assertEquals("3.6.1", config.getNovelVersion());
        assertEquals("n", config.getNormalFontSize());

        // The docker started the app log with the config's aid and channel.
        InitConfig logConfig = AppLog.getEngineConfig();
        assertEquals("", logConfig.getAid());
        assertEquals("official", logConfig.getChannel());
        assertTrue(logConfig.isAutoTrackEnabled());
        assertEquals(1, AppLog.initState);

        // Every parameter value is a string, so version code 1 appears as "1" and the empty device
        // id as "".
        Map<String, String> params = docker.v().a();
        assertEquals("1", params.get("version_code"));
        assertEquals("1.0", params.get("version_name"));
        assertEquals("", params.get("device_id"));
        assertEquals("official", params.get("channel"));
        // The delayed starter runs 500 ms later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void fontModeFollowsNormalFontSizeOnlyWhenUnset() {
        // The default normal font size "n" gives mode 1; "l" gives 3; setFontSizeMode(2) keeps 2
        // even with "l", so the size only sets the mode while no mode has been set.
        assertEquals(1, new QuavomexDocker(builder().build()).b().getFontSizeMode());
        assertEquals(3, new QuavomexDocker(builder().setNormalFontSize("l").build()).b().getFontSizeMode());
        assertEquals(2, new QuavomexDocker(builder().setNormalFontSize("l").setFontSizeMode(2).build()).b()
                .getFontSizeMode());
    }
}
