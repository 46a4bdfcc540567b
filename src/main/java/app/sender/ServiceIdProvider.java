/*
 * Base for identifier providers that get the id by binding to a service. Subclasses supply the
 * intent and the connector callback, and getId runs a ServiceConnector with both. Support is
 * checked through IdLookup.checkSupport with the action given to the constructor.
 */
package app.sender;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public abstract class ServiceIdProvider<SERVICE> implements IdProvider {

    public final String serviceAction;
    public Invoker<Boolean> serviceCheck;

    public ServiceIdProvider(String serviceAction) {
        this.serviceCheck = new Invoker<Boolean>() {
            @Override
            public Boolean onInvoke(Object... args) {
                return IdLookup.checkSupport((Context) args[0], serviceAction);
            }
        };
        this.serviceAction = serviceAction;
    }

    public abstract ServiceConnector.ConnectorCallback<SERVICE, String> getConnector();
    public abstract Intent createIntent(Context context);

    @Override
    public boolean isSupported(Context context) {
        if (context == null) {
            return false;
        }

        return serviceCheck.invoke(context);
    }

    @Override
    public IdResult getId(Context context) {
        IdResult result = null;
        Intent intent = createIntent(context);
        ServiceConnector.ConnectorCallback<SERVICE, String> connector = getConnector();
        // The connector's result is cast to String. A null or empty result makes getId return null
        // rather than an IdResult with an empty id.
        String id = (String) new ServiceConnector<>(context, intent, connector).connect();
        if (!TextUtils.isEmpty(id) ) {
            result = new IdResult();
            result.id = id;
        }
        return result;
    }


}
