package com.norbelia.total.bean

/**
 * The server's parameters of one app: ad ids, policy and help addresses, download data and the
 * flags behind AnGuoParams. Every field defaults to "" so that Gson keeps it non-null when the
 * answer leaves it out.
 */
data class AnguoAdParams(
        val quavomex_app_id: String = "",
        val quavomex_open_screen_id: String = "",
        val quavomex_banner_id: String = "",
        val quavomex_native_express_id: String = "",
        val quavomex_excitation_id: String = "",
        val quavomex_new_insert_id: String = "",
        val policy_url: String = "",
        val policy_url2: String = "",
        val help_url: String = "",
        val help_url2: String = "",
        val package_name: String = "",
        val name: String = "",
        val down_app_url: String = "",
        // size of the APK in KB
        val apk_file_size: String = "",
        // comma-separated channels whose ads are off in the version close_ad_version (a version code)
        val close_ad_channel: String = "",
        val close_ad_version: String = "",
        // "1": use policy_url2 and help_url2
        val use_alias: String = "",
        // "1": downloads ask a second confirmation
        val second_confirmation: String = "",
        // comma-separated channels that show the other-apps row
        val other_app_channel: String = ""
)
