package com.norbelia.total.net.retrofit;

/**
 * Told of each envelope code that is not a success code.
 */
public interface ApiErrorCodeHandler {
    /**
     * Receives only the code. The caller decides which codes count as success.
     */
    void handleCode(int code);
}
