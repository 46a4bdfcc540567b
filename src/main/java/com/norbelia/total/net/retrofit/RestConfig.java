/*
 * Collects the REST client settings through a fluent Builder and copies them into a RestConfig,
 * which RestApiAdapter.init reads. The constructor fills in defaults: a cache size of zero or
 * below becomes 10 MiB, and an empty success-code list gets code 1. The Builder's collections are
 * handed over by reference, not copied. The config therefore shares the same list, set and map
 * objects as its builder and sees later additions made through that builder.
 */
package com.norbelia.total.net.retrofit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

import okhttp3.Interceptor;

public final class RestConfig {
    public static final Companion Companion = new Companion();
    public static final int DEFAULT_SUCCESS_CODE = 1;
    /**
     * 10 * 1024 * 1024 = 10485760 bytes.
     */
    public static final int DEFAULT_CANCHE_SIZE = 10 * 1024 * 1024;
    private final ApiErrorCodeHandler apiCodeHandler;
    private final String baseHost;
    private final String cacheDir;
    private long cacheSize;
    /**
     * Keeps insertion order and holds a given interceptor object only once.
     */
    private final LinkedHashSet<Interceptor> customInterceptors;
    /**
     * Maps a domain name to its URL; adding the same name again replaces the URL.
     */
    private final HashMap<String, String> domains;
    /**
     * Order is kept and duplicates are allowed; this is the same list object the builder holds.
     */
    private final List<Integer> successCodes;

    public RestConfig(Builder builder) {
        this.baseHost = builder.getBaseHost();
        this.successCodes = builder.getSuccessCodes();
        this.cacheDir = builder.getCacheDir();
        this.cacheSize = builder.getCacheSize();
        this.apiCodeHandler = builder.getApiCodeHandler();
        this.customInterceptors = builder.getCustomInterceptors();
        this.domains = builder.getDomains();
        // A builder that never set a size leaves 0 here, which becomes 10485760.
        if (this.cacheSize <= 0) {
            this.cacheSize = DEFAULT_CANCHE_SIZE;
        }
        if (this.successCodes.isEmpty()) {
            // Because the list is shared, this default also appears in the builder's list.
            this.successCodes.add(DEFAULT_SUCCESS_CODE);
        }
    }

    public final String getBaseHost() {
        return this.baseHost;
    }

    public final List<Integer> getSuccessCodes() {
        return this.successCodes;
    }

    public final String getCacheDir() {
        return this.cacheDir;
    }

    public final long getCacheSize() {
        return this.cacheSize;
    }

    public final ApiErrorCodeHandler getApiCodeHandler() {
        return this.apiCodeHandler;
    }

    public final LinkedHashSet<Interceptor> getCustomInterceptors() {
        return this.customInterceptors;
    }

    public final HashMap<String, String> getDomains() {
        return this.domains;
    }

    /**
     * Unlike the constructor, this applies no default, so a zero or negative size is stored as
     * given.
     */
    public final void setCacheSize(long cacheSize) {
        this.cacheSize = cacheSize;
    }


    public static final class Companion {
        private Companion() {
        }
    }

    public static final class Builder {
        private ApiErrorCodeHandler apiCodeHandler;
        private String baseHost;
        private String cacheDir;
        /**
         * Stays 0 until set; the RestConfig constructor then substitutes the default.
         */
        private long cacheSize;
        private final LinkedHashSet<Interceptor> customInterceptors = new LinkedHashSet<>();
        private final HashMap<String, String> domains = new HashMap<>();
        private final List<Integer> successCodes = new ArrayList<>();

        public final Builder baseHost(String baseHost) {
            this.baseHost = baseHost;
            return this;
        }

        public final Builder apiCodeHandler(ApiErrorCodeHandler apiErrorCodeHandler) {
            this.apiCodeHandler = apiErrorCodeHandler;
            return this;
        }

        public final String getBaseHost() {
            return baseHost;
        }

        public final void setBaseHost(String baseHost) {
            this.baseHost = baseHost;
        }

        public final List<Integer> getSuccessCodes() {
            return successCodes;
        }

        /**
         * Codes are appended without checking, so adding the same code twice stores it twice.
         */
        public final Builder addSuccessCode(int code) {
            this.successCodes.add(code);
            return this;
        }

        public final String getCacheDir() {
            return this.cacheDir;
        }

        public final void setCacheDir(String cacheDir) {
            this.cacheDir = cacheDir;
        }

        public final ApiErrorCodeHandler getApiCodeHandler() {
            return this.apiCodeHandler;
        }

        public final void setApiCodeHandler(ApiErrorCodeHandler apiErrorCodeHandler) {
            this.apiCodeHandler = apiErrorCodeHandler;
        }

        public final long getCacheSize() {
            return this.cacheSize;
        }

        public final void setCacheSize(long cacheSize) {
            this.cacheSize = cacheSize;
        }

        /**
         * Chainable form of setCacheSize; the plain setters return nothing.
         */
        public final Builder cancheSize(long cacheSize) {
            this.cacheSize = cacheSize;
            return this;
        }

        public final Builder cancheDir(String cacheDir) {
            this.cacheDir = cacheDir;
            return this;
        }

        public final LinkedHashSet<Interceptor> getCustomInterceptors() {
            return this.customInterceptors;
        }

        public final Builder addInterceptors(Interceptor interceptor) {
            this.customInterceptors.add(interceptor);
            return this;
        }

        public final HashMap<String, String> getDomains() {
            return this.domains;
        }

        public final Builder addDomains(String domain, String url) {
            this.domains.put(domain, url);
            return this;
        }

        /**
         * Each call makes a new config, but all configs from one builder share its collections.
         */
        public final RestConfig build() {
            return new RestConfig(this);
        }
    }
}
