/*
 * Carries a numeric error code and a message meant for display, separate from the ordinary
 * exception message; as an IOException it can be thrown wherever IOException is declared.
 */
package com.norbelia.total.net.retrofit.exception;

import java.io.IOException;

public final class ApiException extends IOException {
    private int code;
    private String displayMessage;


    public final int getCode() {
        return code;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final String getDisplayMessage() {
        return displayMessage;
    }

    public final void setDisplayMessage(String displayMessage) {
        this.displayMessage = displayMessage;
    }


    /**
     * Leaves the inherited exception message null; only displayMessage is set.
     */
    public ApiException(int code, String displayMessage) {
        this.code = code;
        this.displayMessage = displayMessage;
    }

    public ApiException(int code, String message, String displayMessage) {
        super(message);
        this.code = code;
        this.displayMessage = displayMessage;
    }


}
