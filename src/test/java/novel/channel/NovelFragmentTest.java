/*
 * Robolectric tests for the novel channel screen: each one launches MainActivity as the launcher
 * would, finds the NovelFragment in its main container, and captures the channel web view and the
 * two views of its cover. The tests then fire the web view client's callbacks, click the error
 * view, or advance the main looper's clock. After each step they check which cover view is
 * visible, how many reloads the web view saw, and the latest toast. Every test must call
 * showChannel before anything else, since the fields it reads are only set there.
 */
package novel.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.novel.channel.impl.NovelWebView;
import com.norbelia.book.MainActivity;
import com.norbelia.total.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import android.os.Looper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NovelFragmentTest {
    private static final String URL =
            "https://reader.example/offline/channel/offline-channel.html?waiting_hide_anim=1";

    /**
     * Filled by showChannel and null until it runs; each test builds a fresh activity.
     */
    private FragmentActivity activity;
    private NovelWebView web;
    private View loading;
    private View error;

    /** The main screen as the launcher opens it, with the channel fragment it hosts. */
    private void showChannel() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertTrue(fragment instanceof NovelFragment);
        View root = fragment.requireView();
        // The cast relies on the web view being the first child of the web container; a different
        // child order breaks it.
        web = (NovelWebView) ((ViewGroup) root.findViewById(R.id.web_container)).getChildAt(0);
        ViewGroup cover = root.findViewById(R.id.cover_layout);
        // The cover's children are read by position, loading at index 0 and error at index 1, so
        // reordering them in the layout swaps what the tests check.
        loading = cover.getChildAt(0);
        error = cover.getChildAt(1);
    }

    @Test
    public void showsChannelUnderLoadingCoverUntilPageFinishes() {
        showChannel();
        ShadowWebView shadowWeb = shadowOf(web);
        // The fragment has already loaded the fixed URL during setup, before any client callback
        // has run.
        assertEquals(URL, shadowWeb.getLastLoadedUrl());
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(View.GONE, error.getVisibility());

        WebViewClient client = shadowWeb.getWebViewClient();
        client.onPageStarted(web, URL, null);
        // Loading stays visible after onPageStarted and is hidden only once onPageFinished
        // arrives.
        client.onPageFinished(web, URL);
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals("当前网络不可用，已显示离线内容", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loadErrorShowsErrorViewAndRetryReloads() {
        showChannel();
        // Code -2 is WebViewClient.ERROR_HOST_LOOKUP, passed through the deprecated four-argument
        // onReceivedError.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", URL);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, loading.getVisibility());

        error.performClick();
        // A single click gives exactly one reload, and the cover goes back from error to loading.
        assertEquals(1, shadowOf(web).getReloadInvocations());
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, loading.getVisibility());
    }

    @Test
    public void timeoutShowsErrorViewAndRetryWaitsForNetwork() {
        showChannel();
        // Idling 14 900 ms and then 100 ms more brackets the timeout: no error at 14 900 ms, error
        // shown by 15 000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(14_900));
        assertEquals(View.GONE, error.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, loading.getVisibility());

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the click leaves the error view up and the web view is never
        // reloaded.
        shadowOf(cm).setActiveNetworkInfo(null);
        error.performClick();
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(0, shadowOf(web).getReloadInvocations());
    }
}
