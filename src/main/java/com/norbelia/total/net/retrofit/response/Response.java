/*
 * Gson-mapped envelope for every API reply. The code field decides success, msg carries the
 * server's text, and data holds the typed payload. The payload stays null when the reply has none,
 * until ResponseTransformer replaces it.
 */
package com.norbelia.total.net.retrofit.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Response<T> implements Serializable {

    @SerializedName("code")
    private int code;

    @SerializedName("data")
    private T data;

    @SerializedName("msg")
    private String msg;

    public final int getCode() {
        return this.code;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }

    public final T getData() {
        return this.data;
    }

    public final void setData(T data) {
        this.data = data;
    }
}
