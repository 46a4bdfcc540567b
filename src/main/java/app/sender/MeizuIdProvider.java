/*
 * Reads an advertising identifier from a content provider. isSupported uses supportCheck to
 * confirm that the provider's authority resolves on the device. getId then queries that provider
 * and wraps the value column of the first row in an IdResult.
 */
package app.sender;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;

public final class MeizuIdProvider implements IdProvider {


    /**
     * Treats a failed resolution, a null PackageManager or any exception as unsupported. args[0]
     * must be a Context.
     */
    public Invoker<Boolean> supportCheck = new Invoker<Boolean>() {
        @Override
        public Boolean onInvoke(Object... args) {
            try {
                PackageManager pm = ((Context) args[0]).getPackageManager();
                if (pm != null) {
                    ProviderInfo info = pm.resolveContentProvider("com.meizu.flyme.openidsdk", 0);
                    return info != null;
                }
            } catch (Exception e) {
                // Ignore
            }
            return false;
        }
    };


    @Override
    public IdResult getId(Context context) {
        Uri uri = Uri.parse("content://com.meizu.flyme.openidsdk/");
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            //这里是query方法。
            cursor = resolver.query(uri, null, null, new String[]{"oaid"}, null);
            if (cursor == null) {
                return null;
            }
            IdResult result = new IdResult();

            String value = null;
            if (!cursor.isClosed()) {
                cursor.moveToFirst();
                int index = cursor.getColumnIndex("value");
                if (index >= 0) {
                    value = cursor.getString(index);
                }
            }
            // A closed cursor, or an open one with no "value" column, still returns an IdResult,
            // but its id is null.
            result.id = value;
            return result;
        } catch (Throwable e) {
            LogUtils.error("", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    @Override
    public boolean isSupported(Context context) {
        if (context == null) {
            return false;
        } else {
            return supportCheck.invoke(context);
        }
    }


}
