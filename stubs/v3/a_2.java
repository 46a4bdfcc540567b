// Stand-in for the closed novel-reader SDK (Bytedance): the docker base class that the host app extends.
package v3;

import android.content.Context;

import com.bytedance.novel.proguard.bc;
import com.bytedance.novel.proguard.bd;
import com.bytedance.novel.proguard.bh;
import com.bytedance.novel.proguard.bt;
import com.bytedance.novel.proguard.bv;
import com.bytedance.novel.proguard.cb;
import com.bytedance.novel.proguard.ck;
import com.bytedance.novel.proguard.dd;

public abstract class a_2 implements w3.a_2 {

    /** The registered docker. */
    public static final a_3 o = new a_3();

    private Context context;

    private bd config;

    protected abstract bd b();

    protected abstract bh c();

    protected abstract bt d();

    protected abstract dd e();

    protected abstract bv f();

    protected abstract cb h();

    protected abstract ck i();

    /** The host's request parameters and queries; called after t(). */
    public abstract d_2 v();

    /** The SDK's init step: keeps the context and builds the config. */
    public void t(Context app) {
        context = app;
        config = b();
    }

    public Context getContext() {
        return context;
    }

    @Override
    public bd k() {
        return config;
    }

    @Override
    public bc j() {
        return null;
    }

    public static final class a_3 {
        private w3.a_2 docker;

        public w3.a_2 a() {
            return docker;
        }

        public void set(w3.a_2 docker) {
            this.docker = docker;
        }
    }
}
