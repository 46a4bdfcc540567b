/*
 * Implements the error-code hook that RestApiAdapter.handlerErrorCode forwards to. Codes -100 and
 * -200 through -203 are written to the error log, and every other code is ignored without any
 * effect.
 */
package com.norbelia.total.net.retrofit;

import android.util.Log;

public final class ApiCodeHandler implements ApiErrorCodeHandler{
    public static final Companion Companion = new Companion();
    private static final String TAG = "ApiCodeHandler";

    @Override
    public void handleCode(int code) {
        switch (code) {
            case -203:
            case -202:
            case -201:
            case -200:
            case -100:
                Log.e(TAG, "handleCode: " + code);
                return;
            default:
                return;
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
