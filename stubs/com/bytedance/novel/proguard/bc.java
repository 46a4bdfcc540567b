// Stand-in for the closed novel-reader SDK (Bytedance): the source of device ids.
package com.bytedance.novel.proguard;

public abstract class bc {
    /** The device id. */
    public abstract String a();

    /** The bd_did. */
    public abstract String f();
}
