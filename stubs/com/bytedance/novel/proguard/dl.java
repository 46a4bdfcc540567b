// Stand-in for the closed novel-reader SDK (Bytedance): its settings and task runner.
package com.bytedance.novel.proguard;

import kotlin.jvm.functions.Function0;

public final class dl {
    public static final class a_5 {
        /** Runs the task now. */
        public static void a(Function0<?> task) {
            task.invoke();
        }

        /** The AB-test ids: none. */
        public static String b() {
            return "";
        }

        /** The reader settings: web preload follows the registered config. */
        public static String c() {
            w3.a_2 docker = v3.a_2.o.a();
            boolean preload = docker != null && docker.k() != null && docker.k().isPreload();
            return "{\"web_preload\":{\"enable\":\"" + (preload ? "1" : "0") + "\"}}";
        }
    }
}
