// Stand-in for the closed novel-reader SDK (Bytedance): its init, which registers the host's docker.
package u3;

import android.content.Context;

public final class e_2 {
    public static final e_2 c = new e_2();

    private v3.d_2 provider;

    /** Registers the docker, runs its init, then keeps its parameter provider. */
    public void b(v3.a_2 docker, Context app) {
        v3.a_2.o.set(docker);
        docker.t(app);
        provider = docker.v();
    }

    public v3.d_2 provider() {
        return provider;
    }
}
