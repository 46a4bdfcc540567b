// Stand-in for the closed novel-reader SDK (Bytedance): the host's provider of request parameters and queries.
package v3;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface d_2 {
    HashMap<String, String> a();

    void d(Function1<? super Boolean, Unit> callback);

    String e();

    String f();

    String g();
}
