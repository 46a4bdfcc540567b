package com.norbelia.total.common

import com.norbelia.total.bean.AnguoAdParams

/**
 * Addresses of the app's server and the values shared with it. The addresses are settings: the
 * system property "anguo.server" (and "anguo.server.pre", ".qa", ".dev" for the other
 * environments) points them at another server, such as the stand-in on this machine.
 */
object ApiConstant {

    /** The app's server when no setting names another. */
    const val DEFAULT_SERVER = "https://www.appmaker.example"

    /**
     * Lookup order: the environment's own property, then the plain one, then DEFAULT_SERVER. It is
     * read again on each call, so a property set later takes effect.
     */
    private fun server(env: String = ""): String =
        System.getProperty("anguo.server$env") ?: System.getProperty("anguo.server") ?: DEFAULT_SERVER

    /** Bearer token sent with each request when set. */
    @JvmField
    var TOKEN: String? = null

    /** This app's network params; null until they arrive. */
    var APP_INFOS: AnguoAdParams? = null

    /** Set by the ad SDK's init callbacks. */
    var INIT_AD_APPID_QUAVOMEX = false

    /**
     * These are getters, not constants, so they follow the current setting.
     */
    val APP_UPDATE_URL: String get() = server() + "/app/update/check_version.php"

    val APP_UPDATE_URL_INDEX: String get() = server() + "/app/update/index.php"

    interface BaseUrl {
        fun getPre(): String
        fun getDev(): String
        fun getQA(): String
        fun getOnline(): String
    }

    /**
     * Each environment uses the plain setting when its own is not set.
     */
    class PassportUrl : BaseUrl {
        override fun getPre() = server(".pre")
        override fun getDev() = server(".dev")
        override fun getQA() = server(".qa")
        override fun getOnline() = server()
    }
}
