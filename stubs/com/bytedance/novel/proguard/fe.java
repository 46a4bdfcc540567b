// Stand-in for the closed novel-reader SDK (Bytedance): its plugin list.
package com.bytedance.novel.proguard;

import java.util.ArrayList;
import java.util.List;

public final class fe {
    public static final fe a = new fe();

    private final List<String> names = new ArrayList<>();

    public void a(List<String> names) {
        this.names.addAll(names);
    }

    /** The abstract query of the plugins: none. */
    public String b() {
        return "";
    }
}
