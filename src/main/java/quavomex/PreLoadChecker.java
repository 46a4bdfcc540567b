package quavomex;

import b7.u_2;

import com.bytedance.novel.proguard.cj;
import com.bytedance.novel.proguard.dl;

import g5.p_2;

/**
 * Reads web_preload.enable from the JSON text returned by dl.a_5.c() and reports it to the
 * callback.
 */
final class PreLoadChecker extends n7.l_2 implements m7.a_2 {

    final m7.l_2 callback;

    PreLoadChecker(m7.l_2 callback) {
        super(0);
        this.callback = callback;
    }

    /**
     * The callback is invoked exactly once: with true only when enable is the string "1", and with
     * false on any parse error or missing key.
     */
    public final void checkPreLoadEnabled() {
        try {
            String para = dl.a_5.c();
            p_2 parser = new p_2();
            g5.k_2 jsonObject = parser.a(para);
            n7.k_2.b(jsonObject, "JsonParser().parse(para)");
            g5.k_2 webPreLoadObject = jsonObject.b().m("web_preload");
            n7.k_2.b(webPreLoadObject, "JsonParser().parse(para)\u2026Object.get(\"web_preload\")");
            g5.k_2 enableObject = webPreLoadObject.b().m("enable");
            n7.k_2.b(enableObject, "JsonParser().parse(para)\u2026                        )");
            String enableStr = enableObject.d();
            boolean isEnablePreLoad = n7.k_2.a(enableStr, "1");
            callback.invoke(isEnablePreLoad);
        } catch (Throwable throwable) {
            cj.a.a(QuavomexDocker.COMPANION.getLogTag(), "[enablePreLoad]"
                    + throwable.getMessage());
            callback.invoke(false);
        }
    }

    @Override
    public Object invoke() {
        checkPreLoadEnabled();
        return u_2.a;
    }
}
