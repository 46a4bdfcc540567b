/*
 * Carries XUpdate's version check and APK download over OkHttp. Both enqueue a call on the shared
 * client, read the answer on OkHttp's worker thread and post each callback through one main-thread
 * Handler. The check turns a failed or non-2xx answer into onError. The download streams the body
 * into path/fileName, reports progress as it goes, and hands back the written file.
 */
package com.norbelia.total.net.okhttp.update

import android.os.Handler
import android.os.Looper
import com.xuexiang.xupdate.proxy.IUpdateHttpService
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.IOException

/**
 * XUpdate's network layer on the shared OkHttp client (OkHttpUtils); answers on the main thread.
 */
class OKHttpUpdateHttpService : IUpdateHttpService {
    private val main = Handler(Looper.getMainLooper())

    private fun call(url: String, callback: Callback) {
        OkHttpUtils.getInstance().okHttpClient.newCall(Request.Builder().url(url).build()).enqueue(callback)
    }

    override fun asyncGet(url: String, params: Map<String, Any>, callBack: IUpdateHttpService.Callback) {
        // The update URL already has a query: the params join it.
        val httpUrl = url.toHttpUrl().newBuilder()
        // Each value is turned into text by toString() and percent-encoded by the builder.
        params.forEach { (key, value) -> httpUrl.addQueryParameter(key, value.toString()) }
        call(httpUrl.build().toString(), object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                main.post { callBack.onError(e) }
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is read and the response closed on the worker thread. Only the string
                // crosses to the main thread, and null marks a non-2xx answer.
                val body = response.use { if (it.isSuccessful) it.body!!.string() else null }
                main.post {
                    if (body != null) callBack.onSuccess(body)
                    else callBack.onError(IOException("HTTP ${response.code} for $url"))
                }
            }
        })
    }

    override fun download(url: String, path: String, fileName: String, callback: IUpdateHttpService.DownloadCallback) {
        // onStart fires at once on the caller's thread, before the request is enqueued.
        callback.onStart()
        call(url, object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                main.post { callback.onError(e) }
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    // use closes the response whether save returns or throws. An IOException from
                    // a non-2xx status or from the copy ends in onError.
                    val file = response.use { save(it, File(path, fileName), callback) }
                    main.post { callback.onSuccess(file) }
                } catch (e: IOException) {
                    main.post { callback.onError(e) }
                }
            }
        })
    }

    private fun save(response: Response, file: File, callback: IUpdateHttpService.DownloadCallback): File {
        if (!response.isSuccessful) throw IOException("HTTP ${response.code} for ${response.request.url}")
        val body = response.body!!
        val total = body.contentLength()
        // Missing parent directories are created. An existing file with the same name is
        // overwritten by outputStream.
        file.parentFile?.mkdirs()
        var done = 0L
        var shown = -1
        body.byteStream().use { input ->
            file.outputStream().use { output ->
                val buffer = ByteArray(8192)
                while (true) {
                    val n = input.read(buffer)
                    if (n < 0) break
                    output.write(buffer, 0, n)
                    done += n
                    // With an unknown length (contentLength is -1) the percent stays 0. Otherwise,
                    // for example, 512000 of 2048000 bytes gives 25.
                    val percent = if (total > 0) (done * 100 / total).toInt() else 0
                    // A post goes out only when the whole percent changes, so progress posts are
                    // not queued for every 8 KB buffer.
                    if (percent != shown) {
                        shown = percent
                        main.post { callback.onProgress(percent / 100f, total) }
                    }
                }
            }
        }
        return file
    }
}
