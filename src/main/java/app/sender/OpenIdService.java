/*
 * Binder interface for a remote identifier service. Stub.asInterface returns the in-process
 * implementation when the binder holds one under the given descriptor. Otherwise it wraps the
 * binder in a Proxy, which here only hands the binder back through asBinder. A null binder gives
 * null.
 */
package app.sender;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface OpenIdService extends IInterface {

    public static abstract class Stub extends Binder implements OpenIdService {

        public static OpenIdService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface iInterface = binder.queryLocalInterface("com.heytap.openid.IOpenID");
                return iInterface instanceof OpenIdService ? (OpenIdService) iInterface : new Proxy(binder);
            }
        }

        public static class Proxy implements OpenIdService {

            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
