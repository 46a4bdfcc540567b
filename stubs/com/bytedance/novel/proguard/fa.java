// Stand-in for the closed novel-reader SDK (Bytedance): its docker wrapper and starter.
package com.bytedance.novel.proguard;

import android.content.Context;

public final class fa {
    public static final fa a = new fa();

    /** The docker to register: the one given. */
    public <T extends v3.a_2> T a(Context context, T docker) {
        return docker;
    }

    /** Starts the reader's own parts: the stand-in has none. */
    public void a(Context context) {
    }
}
