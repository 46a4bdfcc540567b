package com.norbelia.total.utils

import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Request
import java.io.IOException

object OKHttpUtils {
    /** Blocking GET on the shared client; throws on a network error or a non-2xx answer. */
    fun loadStringFromUrl(url: String): String {
        // This blocks the calling thread, so it must not run on the main thread. use closes the
        // response.
        val request = Request.Builder().url(url).build()
        OkHttpUtils.getInstance().okHttpClient.newCall(request).execute().use {
            if (!it.isSuccessful) throw IOException("HTTP ${it.code} for $url")
            return it.body!!.string()
        }
    }
}
