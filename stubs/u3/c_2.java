// Stand-in for the closed novel-reader SDK (Bytedance): the holder of the host's dq service.
package u3;

import com.bytedance.novel.proguard.dq;

public final class c_2 {
    private static dq service;

    public static void b(dq service) {
        c_2.service = service;
    }
}
