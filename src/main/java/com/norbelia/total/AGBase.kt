/*
 * Holds the application context and debug flag used by the base framework. init stores both
 * values, then sets up MultiDex, tips, MMKV, the Umeng pre-init read from manifest metadata, the
 * OkHttpUtils client, GranaryConfig and logging. initSdk is a separate later step that sets up the
 * WebView path, Bugly, Umeng and OAID.
 */
package com.norbelia.total

import android.annotation.SuppressLint
import android.app.Application
import android.os.Build

import androidx.multidex.MultiDex

import com.norbelia.total.net.retrofit.GranaryConfig
import com.norbelia.total.net.retrofit.exception.MyCrashHandler
import com.norbelia.total.utils.AGFileUtils
import com.norbelia.total.utils.AGLogger
import com.norbelia.total.utils.ManifestUtils
import com.norbelia.total.utils.TipsUtils
import com.norbelia.total.utils.UmUtils
import com.norbelia.total.utils.WebInitUtils
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mmkv.MMKV
import com.umeng.commonsdk.UMConfigure
import com.zhy.http.okhttp.OkHttpUtils

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

/**
 * 基本框架，主要放不涉及广告等隐私问题的基课框架
 */
@SuppressLint("StaticFieldLeak")
object AGBase {

    /**
     * This is assigned only by init. Reading it before init throws
     * UninitializedPropertyAccessException.
     */
    @SuppressLint("StaticFieldLeak")
    lateinit var mContext: Application


    /**
     * Starts as false. Each call to init overwrites it.
     */
    var mDebug = false

    // 初始化日志
    private fun initLog(application: Application, debug: Boolean) {
        // The work runs on the IO scheduler, so init returns before old logs are deleted and the
        // crash handler is registered. subscribe has no error callback, so any exception thrown
        // here goes to RxJava's global error handler.
        Completable.fromAction {
            // 删除日志
            AGFileUtils.deleteOldLogFile(application)
            // Debug builds log at verbose level and open a file stream in the log directory.
            // Release builds keep only warnings and open no stream.
            if (debug) {
                // 写日志
                AGLogger.currentLevel = AGLogger.V
                AGLogger.currentStage = AGLogger.DEBUG
                AGLogger.createStream(AGFileUtils.getLogDir(application))
            } else {
                AGLogger.currentLevel = AGLogger.W
                AGLogger.currentStage = AGLogger.RELEASE
            }
            // 启用自定义捕获异常类
            MyCrashHandler().register(
                application,
                AGFileUtils.getCrashDir(application)
            )
        }.subscribeOn(Schedulers.io()).subscribe()

    }
    private fun initOKHttpUtils() {
        val builder: OkHttpClient.Builder = OkHttpClient.Builder()
        // Both the connect and read timeouts are 20000 ms, which is 20 seconds.
        OkHttpUtils.initClient(
            builder.connectTimeout(20000L, TimeUnit.MILLISECONDS)
                .readTimeout(20000L, TimeUnit.MILLISECONDS)
                .build()
        )

    }

    /**
     * 用户同意隐私协议前后都可以初始化完成
     */
    fun init(context: Application, mDebug: Boolean = false) {
        this.mDebug = mDebug
        this.mContext = context
        // 初始化app适配
        MultiDex.install(context)
        TipsUtils.init(context)
        MMKV.initialize(context)
        UMConfigure.preInit(
            context,
            ManifestUtils.INSTANCE.getMetadata(context, "UMENG_APPKEY"),
            ManifestUtils.INSTANCE.getMetadata(
                context,
                "UMENG_CHANNEL"
            )
        )
        initOKHttpUtils()
        GranaryConfig.INSTANCE.init(context, mDebug)
        initLog(context, mDebug)
    }

    fun initSdk(context: Application, debug: Boolean = false) {
        // The WebView path is set only on API 28 (Android 9) and above, and it is set before Bugly
        // and Umeng start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WebInitUtils.webviewSetPath(context)
        }
        CrashReport.initCrashReport(context)
        UmUtils.INSTANCE.init(context, debug)
        UmUtils.INSTANCE.getAndInitOaid(context)
    }
}
