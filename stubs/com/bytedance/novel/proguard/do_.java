// Stand-in for the closed novel-reader SDK (Bytedance): its personal-ad switch.
package com.bytedance.novel.proguard;

public final class do_ {
    public static final do_ a = new do_();

    /** Whether personal ads are switched off: they are not. */
    public boolean b() {
        return false;
    }
}
