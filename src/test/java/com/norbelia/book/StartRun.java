package com.norbelia.book;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norbelia.total.R;

import com.tencent.bugly.crashreport.CrashReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command's run (start.sh): the program from the manifest's launcher as a new user meets it, each screen
 * saved to target/start/NN-Name.png with its visible text printed. Not one of the suite's tests (no "Test" in the
 * name); run with -Dtest=StartRun and -Danguo.server / -Dapplog.server pointing at the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartRun {
    private final Application app = RuntimeEnvironment.getApplication();
    private final File dir = new File("target/start");
    /**
     * Dialogs already saved, so none is shot twice.
     */
    private final List<Dialog> seen = new ArrayList<>();
    /**
     * Numbers the files in the order they were taken.
     */
    private int shots;

    @Test
    public void start() throws Exception {
        dir.mkdirs();
        // the program's own log lines and the traces its SDKs print go to a file, the screens to the console
        System.setErr(new PrintStream(new FileOutputStream(new File(dir, "log.txt")), true));
        // the host device: on Wi-Fi (the update check is Wi-Fi only), and a pid of this JVM for Bugly's /proc look-up
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ShadowProcess.setPid((int) ProcessHandle.current().pid());
        // Bugly's crash report uploads go to the stand-in server (which refuses them), not to Bugly's own
        CrashReport.setServerUrl(System.getProperty("anguo.server") + "/bugly");
        System.out.println("server: " + System.getProperty("anguo.server"));
        // Starts from the launcher activity declared in the manifest, as a tap on the icon would.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<?> c = open(intent);
        while (true) {
            Activity a = c.get();
            // the main screen a moment later: the update check and the permission dialogs come up over it
            if (a instanceof MainActivity) idle(2_000);
            shoot(a.getClass().getSimpleName(), a.getWindow().getDecorView());
            if (a instanceof MainActivity) break;
            View agree = a.findViewById(R.id.rtvAPAAgreeAndEnter);
            if (agree != null) {
                System.out.println("-> click 同意并进入 (Agree)");
                agree.performClick();
            }
            // Each screen gets up to 20 seconds of real time to start the next one.
            Intent next = waitForNext(20_000);
            if (next == null) throw new AssertionError(a.getClass().getSimpleName() + " led nowhere");
            // Only an activity that finished is torn down; one still running stays alive
            // underneath, as on a device.
            if (a.isFinishing()) c.pause().stop().destroy();
            c = open(next);
        }
        // Dialogs raised over the main screen are shot after it.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && !seen.contains(d)) {
                seen.add(d);
                shoot("dialog", d.getWindow().getDecorView());
            }
        }
    }

    private ActivityController<?> open(Intent intent) throws ClassNotFoundException {
        System.out.println("== " + intent.getComponent().getClassName());
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start and resume, and the idle runs what they posted.
        ActivityController<?> c = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return c;
    }

    /** Real time and the main looper's clock run on together until an activity is started. */
    private Intent waitForNext(long ms) throws InterruptedException {
        // Checks every 50 ms, so 20_000 gives 400 checks.
        for (long t = 0; t < ms; t += 50) {
            // what the screen posted before its startActivity runs before the next screen is created, as on a device
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) return next;
            step();
        }
        return null;
    }

    private void idle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) step();
    }

    private void step() throws InterruptedException {
        Thread.sleep(50);
        // Advancing the main looper by the same 50 ms as the sleep keeps delayed posts in step
        // with the background threads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private void shoot(String name, View root) throws IOException {
        // A dialog's decor view may not have been laid out yet; 720x1280 pixels is 360x640dp at
        // xhdpi.
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // A white fill makes transparent areas show as white in the PNG.
        bitmap.eraseColor(Color.WHITE);
        root.draw(new Canvas(bitmap));
        // Names come out like 03-MainActivity.png.
        File file = new File(dir, String.format("%02d-%s.png", ++shots, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[" + file + "]");
        printTexts(root);
    }

    private void printTexts(View v) {
        // Hidden views are skipped together with all their children.
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  " + ((TextView) v).getText().toString().replace('\n', ' '));
        } else if (v instanceof WebView) {
            System.out.println("  (web page " + ((WebView) v).getUrl() + ")");
        } else if (v instanceof ProgressBar) {
            System.out.println("  (loading spinner)");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) printTexts(((ViewGroup) v).getChildAt(i));
        }
    }
}
