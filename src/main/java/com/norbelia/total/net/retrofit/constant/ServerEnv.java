/*
 * Lists the server environments the client can target, each tagged with a fixed integer code;
 * Companion.getEnvByCode turns a stored code back into its constant.
 */
package com.norbelia.total.net.retrofit.constant;

public enum ServerEnv {

    ONLINE(0),
    PRE(1),
    QA(-1),
    DEV(-2),
    CUSTOM(-3);

    private final int code;

    ServerEnv(int code) {
        this.code = code;
    }


    public final int getCode() {
        return code;
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        // Unknown codes fall back to DEV
        public final ServerEnv getEnvByCode(int code) {

            // Codes are distinct, so at most one constant matches; for example -1 yields QA.
            for (ServerEnv serverEnv : values()) {
                if (serverEnv != null) {
                    if (serverEnv.getCode() == code) {
                        return serverEnv;
                    }
                }
            }
            return DEV;
        }
    }


}
