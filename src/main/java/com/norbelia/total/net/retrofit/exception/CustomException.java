/*
 * Sorts any Throwable from a request into an ApiException with one of the codes below and a fixed
 * display message, printing the stack trace first.
 */
package com.norbelia.total.net.retrofit.exception;

import android.net.ParseException;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.HttpException;

public final class CustomException {
    private CustomException() {

    }

    public final static CustomException INSTANCE = new CustomException();

    /**
     * 未知错误
     */
    public static final int UNKNOWN = 1000;


    /**
     * 解析Json错误
     */
    public static final int PARSE_ERROR = 1001;

    /**
     * 连接网络错误
     */
    public static final int NETWORK_ERROR = 1002;

    /**
     * Http请求错误
     */
    public static final int HTTP_ERROR = 1003;

    public final ApiException handleException(Throwable th) {
        if(th == null){
            return new ApiException(UNKNOWN,"未知异常 throwable 为 null",
                    "未知异常 throwable 为 null");
        }
        th.printStackTrace();
        // Checks run in order: JSON or parse failures give PARSE_ERROR (1001); unknown host,
        // refused connection, timeout and retrofit HttpException all give NETWORK_ERROR (1002); an
        // existing ApiException passes through unchanged; anything else becomes UNKNOWN (1000). A
        // SocketTimeoutException with message m thus yields code 1002 and message m.
        return !(th instanceof JsonParseException) && !(th instanceof JSONException) && !(th instanceof ParseException) ? (!(th instanceof UnknownHostException) && !(th instanceof ConnectException) && !(th instanceof SocketTimeoutException) && !(th instanceof HttpException) ? (th instanceof ApiException ? (ApiException) th : new ApiException(UNKNOWN, th.getMessage(), "系统异常")) : new ApiException(NETWORK_ERROR, th.getMessage(), "网络出错啦~")) : new ApiException(PARSE_ERROR, th.getMessage(), "数据出错啦~");
    }


}
