/*
 * Filters log messages by a numeric verbosity level and, depending on the current stage, also
 * echoes them through Log.i, appends them to a timestamped file, or adds nothing more. Each level
 * method compares currentLevel with its own constant, writes to logcat, and then hands the same
 * tag and message to info, which branches on currentStage. The file output works only if
 * currentStage is DEBUG before createStream opens a stream in a directory. info writes to the file
 * only while that stream is open, and releas closes it. currentLevel, currentStage and the stream
 * are mutable state shared by every caller of the singleton.
 */
package com.norbelia.total.utils

import android.text.TextUtils
import android.util.Log

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

/**
 * Apk的日志输出工具类
 */
object AGLogger {
    private const val TAG = "AGLogger"


    //********************* 设置输出的级别 ***************//
    /**
     * 当前的级别
     */
    var currentLevel = W

    /**
     * 开发阶段
     */
    const val DEVELOP = 0

    /**
     * 调试阶段, 日志写入文件
     */
    const val DEBUG = 1

    /**
     * 客户测试
     */
    const val BATE = 2

    /**
     * 最终发布
     */
    const val RELEASE = 3
    /**
     * 当前的输出阶段
     */
    var currentStage = RELEASE
    /*******************end *********************/


    /**
     * 可以查看到最详细的信息
     */
    const val V = 5

    /**
     * 调试信息
     */
    const val D = 4

    /**
     * 关键性的信息
     */
    const val I = 3

    /**
     * 警告
     */
    const val W = 2

    /**
     * 错误
     */
    const val E = 1
    /**
     * A larger currentLevel lets more through: with the default W (2), w and e pass, while v (5),
     * d (4) and i (3) are dropped before reaching logcat or info.
     */
    fun v(tag: String, msg: String) {
        if (currentLevel >= V) {
            Log.d(tag, msg)
            //VERBOSE:见到的最详细的东西
            info(tag, msg)
        }
    }

    /**
     * DEVELOP: 额外通过Log.i输出日志
     * DEBUG:将日志输出到文件中
     * BATE、RELEASE:只输出到logcat
     * 等级：
     * VERBOSE:可以查看到最详细的信息
     * DEBUG:调试信息
     * INFO:关键性的信息
     * WARNING:警告
     * ERROR:错误
     *
     * @param tag
     * @param msg
     */
    fun d(tag: String, msg: String) {
        if (currentLevel >= D) {
            Log.d(tag, msg)
            info(tag, msg)
        }
    }

    fun i(tag: String, msg: String) {
        if (currentLevel >= I) {
            Log.i(tag, msg)
            info(tag, msg)
        }
    }

    fun w(tag: String, msg: String) {
        if (currentLevel >= W) {
            Log.w(tag, msg)
            info(tag, msg)
        }
    }

    fun e(tag: String, msg: String) {
        if (currentLevel >= E) {
            Log.e(tag, msg)
            info(tag, msg)
        }
    }

    /**
     * 用来写一些log信息，已确定是否已经启动
     *
     * @param msg
     */
    fun debug(msg: String?) {
        // debug goes only to logcat under a fixed tag, only at level V, and never reaches info, so
        // it is not written to the file.
        if (currentLevel >= V) {
            Log.i("#ljt", msg!!)
        }
    }

    fun w(tag: String, msg: String, tr: Throwable?) {
        if (currentLevel >= W) {
            Log.e(tag, msg, tr)
            info(tag, msg + ":" + Log.getStackTraceString(tr))
        }
    }

    /**
     * JvmStatic lets Java callers write AGLogger.e(...) without going through INSTANCE.
     */
    @JvmStatic
    fun e(tag: String, msg: String, tr: Throwable?) {
        if (currentLevel >= E) {
            Log.e(tag, msg, tr)
            // info takes only text, so the file copy carries the stack trace appended after a
            // colon.
            info(tag, msg + ":" + Log.getStackTraceString(tr))
        }
    }

    /**
     * Used for the timestamp of each record; file names use a separate pattern without colons.
     */
    private const val pattern = "yyyy-MM-dd HH:mm:ss"
    fun info(tag: String, msg: String) {
        // DEVELOP echoes to Log.i, DEBUG appends to the file and RELEASE adds nothing; BATE
        // matches no branch, so it also adds nothing.
        when (currentStage) {
            DEVELOP -> Log.i(tag, msg)
            DEBUG -> {
                // A null stream means createStream was never called, failed, or releas has run;
                // the message then reaches logcat only.
                if (outputStream == null) return
                // 写入当前时间
                val time = AGTimeUtils.INSTANCE.formatTime(
                    System.currentTimeMillis(),
                    pattern
                )
                // For tag "Net" and message "up", a record is "2000-01-01 12:00:00
                // Net\r\nup\r\n". The flush after every record keeps the file current if the
                // process dies.
                try {
                    outputStream!!.write(time.toByteArray(charset("utf-8")))
                    outputStream!!.write(("    " + tag + "\r\n").toByteArray(charset("utf-8")))
                    outputStream!!.write(msg.toByteArray(charset("utf-8")))
                    outputStream!!.write("\r\n".toByteArray(charset("utf-8")))
                    outputStream!!.flush()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            RELEASE -> {}
        }
    }

    /**
     * 在指定目录下创建日志文件
     *
     * @param path
     */
    fun createStream(path: String?) {
        // Callers must set currentStage to DEBUG first; otherwise this returns and no file is ever
        // written.
        if (currentStage != DEBUG) return
        // Once a stream is open, later calls keep writing to the first file until releas clears
        // the field.
        if (outputStream != null) return
        if (TextUtils.isEmpty(path)) return
        val file = File(path)
        if (!file.exists()) {
            // The result of mkdirs is not checked; if the directory cannot be made, opening the
            // file below fails and is caught.
            file.mkdirs()
        }
        // 写入当前时间
        val systemTime = AGTimeUtils.INSTANCE.formatTime(
            System.currentTimeMillis(),
            "yyyy-MM-dd_HH-mm-ss"
        )
        // The file name starts with the time, without the colons that common Android storage
        // refuses, for example "2000-01-01_12-00-00_log.txt".
        val logFile =
            File(file, systemTime + "_" + "log.txt")
        Log.i(TAG, path!!)
        try {
            // The stream opens in append mode, so two calls within the same second, which get the
            // same name, add to one file instead of truncating it.
            outputStream = FileOutputStream(logFile, true)
        } catch (e: FileNotFoundException) {
            // On failure outputStream stays null, and info quietly skips the file.
            e.printStackTrace()
            Log.i(TAG, "crate outputStream fial $e")
        }
    }

    /**
     * Set only by createStream and cleared only by releas.
     */
    private var outputStream: FileOutputStream? = null
    /**
     * Closes the stream and clears the field, so a later createStream opens a new file.
     */
    fun releas() {
        if (outputStream != null) {
            try {
                // The field is cleared even if close throws, because the reset sits outside the
                // try.
                outputStream!!.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            outputStream = null
        }
    }
}
