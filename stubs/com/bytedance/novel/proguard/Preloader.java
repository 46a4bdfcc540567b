// Stand-in for the closed novel-reader SDK (Bytedance): its web preloader. It asks the host whether to preload; the stand-in loads nothing ahead.
package com.bytedance.novel.proguard;

import kotlin.Unit;

public final class Preloader {
    public static void preload() {
        v3.d_2 provider = u3.e_2.c.provider();
        if (provider == null) {
            return;
        }
        provider.d(enabled -> {
            cj.a.a(cj.a.a("Preloader"), "web preload " + enabled);
            return Unit.INSTANCE;
        });
    }
}
