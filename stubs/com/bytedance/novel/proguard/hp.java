// Stand-in for the closed novel-reader SDK (Bytedance): its main-thread scheduler.
package com.bytedance.novel.proguard;

import android.os.Handler;
import android.os.Looper;

public final class hp {
    public static void a(Runnable task, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMs);
    }
}
