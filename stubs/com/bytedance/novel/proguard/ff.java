// Stand-in for the closed novel-reader SDK (Bytedance): the default device-id source. It has no ids.
package com.bytedance.novel.proguard;

public class ff extends bc {
    @Override
    public String a() {
        return null;
    }

    @Override
    public String f() {
        return null;
    }
}
