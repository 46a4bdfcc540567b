/*
 * Singleton entry point whose static block calls cj.a.a("Quavomex") when the class loads. init()
 * checks the API level, passes the docker through fa.a.a and u3.e_2.c.b, then installs a
 * DefaultDataSource as the default NovelDataSource. createFragment() returns a new NovelFragment
 * on each call.
 */
package quavomex;

import android.content.Context;
import android.os.Build;

import androidx.fragment.app.Fragment;

import com.bytedance.novel.data.source.NovelDataSource;
import com.bytedance.novel.data.source.impl.DefaultDataSource;
import com.bytedance.novel.proguard.cj;
import com.bytedance.novel.proguard.fa;

import kotlin.jvm.internal.Intrinsics;
import novel.channel.NovelFragment;

/**
 * 入口类
 */
public final class Quavomex {

    public static final Quavomex INSTANCE = new Quavomex();

    static {
        cj.a.a("Quavomex");
    }

    private Quavomex() {
    }

    /**
     * 初始化
     */
    public final void init(QuavomexDocker docker, Context app) {
        Intrinsics.checkNotNullParameter(docker, "docker");
        Intrinsics.checkNotNullParameter(app, "app");
        // Below API 21, init stops with a VerifyError before any state is set.
        if (Build.VERSION.SDK_INT < 21) {
            throw new VerifyError("NovelSDK: System Version is lower than 21");
        }
        // u3.e_2.c.b receives the docker returned by fa.a.a, not the one passed in.
        QuavomexDocker workDocker = fa.a.a(app, docker);
        u3.e_2.c.b(workDocker, app);
        NovelDataSource.INSTANCE.setDefaultSource(new DefaultDataSource(app));
    }

    /**
     * 创建Fragment
     *
     * @return {@linkplain androidx.fragment.app.Fragment}
     */
    public final Fragment createFragment() {
        return new NovelFragment();
    }

    /**
     * Unboxes BuildConfig.NOVEL_DEBUG_MODE, which is Boolean.FALSE.
     */
    public final boolean isDebugMode() {
        Boolean debugMode = BuildConfig.NOVEL_DEBUG_MODE;
        Intrinsics.checkNotNullExpressionValue(debugMode, "BuildConfig.NOVEL_DEBUG_MODE");
        return debugMode;
    }
}
