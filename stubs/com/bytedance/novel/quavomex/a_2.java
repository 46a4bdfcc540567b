// Stand-in for the closed novel-reader SDK (Bytedance): the version of its quavomex glue.
package com.bytedance.novel.quavomex;

public final class a_2 {
    public static final a_2 a = new a_2();

    /** The glue ships with reader SDK 3.6.1. */
    public String a() {
        return "3.6.1";
    }
}
