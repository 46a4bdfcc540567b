package com.norbelia.total.net.retrofit.constant;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum ServerEnv {

    /**
     * ONLINE is 0 and the non-production environments are negative or small, so a stored code maps
     * back through getEnvByCode.
     */
    ONLINE(0),
    PRE(1),
    QA(-1),
    DEV(-2),
    CUSTOM(-3);

    private final int code;

    ServerEnv(int i) {
        code = i;
    }


    public final int getCode() {
        return code;
    }

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultArgs) {
            this();
        }

        // Unknown codes fall back to DEV
        public final ServerEnv getEnvByCode(int code) {

            // Codes are unique, so the first match is the only match; a code not in this enum,
            // CUSTOM aside, falls through to DEV.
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
