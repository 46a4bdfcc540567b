// Stand-in for the closed novel-reader SDK (Bytedance): the docker's base type, read for its config.
package w3;

import com.bytedance.novel.proguard.bc;
import com.bytedance.novel.proguard.bd;

public interface a_2 {
    /** The SDK config the docker built, or null before init. */
    bd k();

    /** The device-id source, or null. */
    bc j();
}
