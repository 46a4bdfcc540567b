// Stand-in for the closed novel-reader SDK (Bytedance): its log helper.
package com.bytedance.novel.proguard;

import android.util.Log;

public final class cj {
    public static final cj a = new cj();

    /** The log tag of the named part. */
    public String a(String name) {
        return "NovelSdk." + name;
    }

    public void a(String tag, String msg) {
        Log.i(tag, msg);
    }
}
