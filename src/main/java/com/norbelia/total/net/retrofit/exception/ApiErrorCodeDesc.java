/*
 * Turns a Throwable into a user-facing message: a code listed in the local table wins, then the
 * ApiException's own display message, else a fixed unknown-error text.
 */
package com.norbelia.total.net.retrofit.exception;

import android.text.TextUtils;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class ApiErrorCodeDesc {

    private ApiErrorCodeDesc() {

    }

    public static final ApiErrorCodeDesc INSTANCE = new ApiErrorCodeDesc();
    private static final String TOKEN_MSG = "登录已失效，请重新登录";
    /**
     * Five codes, -200 to -203 and -100, all map to the same TOKEN_MSG text.
     */
    private static final HashMap<Integer, String> error_code = new HashMap<Integer, String>() {
        {
            put(-201, TOKEN_MSG);
            put(-203, TOKEN_MSG);
            put(-202, TOKEN_MSG);
            put(-200, TOKEN_MSG);
            put(-100, TOKEN_MSG);
        }
    };

    public final String getErrorMsg(Throwable th) {
        String message = "未知错误";
        if (th != null && (th instanceof ApiException)) {
            message = error_code.get(((ApiException) th).getCode());
            if (TextUtils.isEmpty(message)) {
                return ((ApiException) th).getDisplayMessage();
            }
        } else {
            // A null th is rejected here with a NullPointerException; any other non-ApiException
            // only has its stack trace printed before the fixed text is returned.
            Intrinsics.checkNotNull(th);
            th.printStackTrace();
        }
        return message;
    }

}
