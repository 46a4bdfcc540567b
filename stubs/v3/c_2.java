// Stand-in for the closed novel-reader SDK (Bytedance): the base of the host's parameter provider.
package v3;

import android.content.Context;

public abstract class c_2 implements d_2 {
    protected final Context context;

    public c_2(Context context) {
        this.context = context;
    }
}
