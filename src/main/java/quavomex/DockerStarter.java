/*
 * Startup step run after QuavomexDocker.t(). It hands the names "novel" and "novel_phoenix" to
 * fe.a when ds.a() is true and to fd.a otherwise, then passes the stored context to fa.a.a.
 */
package quavomex;

import android.content.Context;

import com.bytedance.novel.proguard.ds;
import com.bytedance.novel.proguard.fa;
import com.bytedance.novel.proguard.fd;
import com.bytedance.novel.proguard.fe;

import kotlin.collections.CollectionsKt;

/**
 * Delayed startup task posted by QuavomexDocker.t().
 */
final class DockerStarter implements Runnable {

    /**
     * Application context given by QuavomexDocker.t().
     */
    final Context context;

    DockerStarter(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        boolean foldedSDK = ds.a();
        if (!foldedSDK) {
            fd.a.a(CollectionsKt.listOf(new String[]{"novel", "novel_phoenix"}));
        } else {
            fe.a.a(CollectionsKt.listOf(new String[]{"novel", "novel_phoenix"}));
        }
        fa.a.a(context);
    }
}
