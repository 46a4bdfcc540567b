// Stand-in for the closed novel-reader SDK (Bytedance): its check for the folded SDK build.
package com.bytedance.novel.proguard;

public final class ds {
    /** This is not the folded build. */
    public static boolean a() {
        return false;
    }
}
