/*
 * Helpers for app files: copying Uri content into a file, deleting and sizing directory trees,
 * clearing caches, pruning old log and crash files, building app directories, formatting byte
 * counts and reading storage space. The log, crash and okhttp paths are built on getCacheDir,
 * while the video, data and image paths are built on getFileDir, and both rest on paths from
 * TargetElevenFile. Several getters create their directory as a side effect. The object holds no
 * mutable state.
 */
package com.norbelia.total.utils

import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.os.StatFs
import android.text.TextUtils
import com.norbelia.total.plat.plat11.TargetElevenFile
import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

object AGFileUtils {

    /**
     * Seven days in milliseconds: 1000 * 60 * 60 * 24 * 7 = 604,800,000.
     */
    private const val INVALID_TIME = 1000L * 60 * 60 * 24 * 7
    private const val LOG_DIR = "log"
    private const val CRASH_DIR = "crash"
    private const val CCVIDEO_DIR = "CCVideo"
    private const val SHORT_VIDEO_DIR = "ShortVideo"
    private const val DATA_DIR = "data"
    private const val OKHTTP = "okhttp"

    private const val IMAGE = "image"

    /**
     * 从 Uri copy 文件
     * @param context Context
     * @param uri Uri 主要指本地文件
     * @param out File copy to this
     */
    fun copyUriFile(context: Context, uri: Uri?, out: File?) {
        // Both streams start as null so the finally block can close whichever one was opened; any
        // open or read failure still reaches the caller after both are closed.
        var input: InputStream? = null
        var output: FileOutputStream? = null
        try {
            input = context.contentResolver.openInputStream(uri!!)
            output = FileOutputStream(out)
            val buffer = ByteArray(1024 * 128)
            var read: Int
            // read returns -1 at end of stream, and also assigns the byte count before the
            // comparison, so only the bytes actually read are written.
            while (input!!.read(buffer).also { read = it } != -1) {
                output.write(buffer, 0, read)
            }
            output.flush()
        } finally {
            close(input)
            close(output)
        }
    }

    /**
     * 从 Uri copy 文件
     * @param context Context
     * @param uriStr String  Uri 主要指本地文件
     * @param out File copy to this
     */
    fun copyUriFile(context: Context, uriStr: String?, out: File?) {
        val uri = Uri.parse(uriStr)
        copyUriFile(context, uri, out)
    }

    /**
     * Deletes depth first and stops at the first child that fails, returning false and leaving the
     * remaining entries in place; a plain file skips straight to delete.
     */
    fun deleteDir(dir: File?): Boolean {
        if (dir != null && dir.isDirectory) {
            val children = dir.list()
            if (children != null) {
                for (child in children) {
                    val success = deleteDir(File(dir, child))
                    if (!success) {
                        return false
                    }
                }
            }
        }
        // A directory can only be deleted once it is empty, so all children must be removed before
        // this call.
        return dir!!.delete()
    }

    fun clearAllCache(context: Context) {
        // deleteDir removes the cache directory itself as well as its contents, and its result is
        // ignored.
        deleteDir(context.cacheDir)
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            deleteDir(context.externalCacheDir)
        }
    }

    fun clearOkhttpCache(context: Context?) {
        deleteDir(File(getOkhttpDir(context)))
    }

    /**
     * Close failures are only printed, so this never throws from a finally block.
     */
    fun close(closeable: Closeable?) {
        if (closeable != null) {
            try {
                closeable.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 文件大小格式化，默认是 byte, 所以[byteCount] 肯定是是byte
     * 注意这个是 1024 进制，不是1000
     */
    @JvmOverloads
    fun formatBytes(byteCount: Long, isSi: Boolean = false): String {
        // Scaling works on the magnitude, and the sign is put back when formatting.
        var count = if (byteCount < 0) {
            byteCount.toFloat() * -1
        } else {
            byteCount.toFloat()
        }
        var unit = 1L
        var preUnit = " B"
        // The step to the next unit happens above 900, not 1024. For example, 1000 bytes gives
        // 0.977 with unit 1024, which the "%.0f" format prints as "1 KB".
        if (count > 900) {
            unit *= 1024
            count /= 1024
            preUnit = " KB"
        }
        if (count > 900) {
            unit *= 1024
            count /= 1024
            preUnit = " M"
        }
        if (count > 900) {
            unit *= 1024
            count /= 1024
            preUnit = " G"
        }
        if (count > 900) {
            unit *= 1024
            count /= 1024
            preUnit = " T"
        }

        if (count > 900) {
            unit *= 1024
            count /= 1024
            preUnit = " P"
        }

        // Two decimals are used only from M upward and below 100. For example, 5,000,000 bytes is
        // 4.77 with unit 1048576, so the result is "4.77 M", or "4.77 MB" when isSi is true.
        val format: String = if (unit > 1024 && count < 100) {
            "%.2f"
        } else {
            "%.0f"
        }

        // 只有 M 及以上单位才追加 "B"
        val suffix: String = if (unit < 1024 * 1024) {
            ""
        } else if (isSi) {
            "B"
        } else {
            ""
        }
        // String.format uses the default locale, so the decimal separator can vary by device.
        var res = String.format(format, if (byteCount < 0) -count else count)
        res += preUnit
        res += suffix
        return res
    }

    fun getCacheDir(context: Context?): String {
        // The non-null assertion throws if context is null, and so does every path built on this
        // method.
        return TargetElevenFile.INSTANCE.getCachePath(context!!)
    }


    fun getFileDir(context: Context): String? {
        val filesPath = TargetElevenFile.INSTANCE.getFilesPath(context)
        // When the files path is empty, that empty value is returned and no directory is built.
        if (TextUtils.isEmpty(filesPath)) {
            return filesPath
        }
        var selfDir = getCustomSelfDir(context)
        if (!TextUtils.isEmpty(selfDir)) {
            // Gives <files path>/Android/data/<package>/files, and the directories are created if
            // missing.
            selfDir += (File.separator) + "files"
            val f = File(selfDir)
            if (!f.exists()) {
                f.mkdirs()
            }
            return f.absolutePath
        }
        return null
    }

    /**
     * 文件目录下的 Android/data/包名 路径
     */
    private fun getCustomSelfDir(context: Context): String {
        return TargetElevenFile.INSTANCE.getFilesPath(context) +
                File.separator +
                "Android" +
                File.separator +
                "data" +
                File.separator +
                context.packageName
    }

    /**
     * 删除目录中超过 INVALID_TIME 未修改的文件
     */
    private fun deleteOldFiles(dir: File) {
        // The filter keeps entries last modified at least INVALID_TIME ago; listFiles returns null
        // when dir is not a readable directory.
        val files: Array<File>? =
            dir.listFiles { file ->
                (file.lastModified() <= System.currentTimeMillis() - INVALID_TIME)
            }
        if (files != null) {
            for (f in files) {
                AGLogger.d(TAG, "delete old file path=" + f.absolutePath)
                // The delete result is logged rather than acted on, and File.delete fails on a
                // non-empty directory.
                AGLogger.d(TAG, "delete old file state=" + f.delete())
            }
        }
    }

    /**
     * Both the log and crash directories live under the cache path.
     */
    fun deleteOldLogFile(context: Application) {
        var logDir = getLogDir(context)
        if (!TextUtils.isEmpty(logDir)) {
            deleteOldFiles(File(logDir))
        }
        logDir = getCrashDir(context)
        if (!TextUtils.isEmpty(logDir)) {
            deleteOldFiles(File(logDir))
        }
    }

    private const val TAG = "AGFileUtils"

    fun getFolderSize(file: File?): Long {
        var size: Long = 0
        try {
            // Any failure, such as a null file or a non-directory where listFiles returns null, is
            // caught, and the size summed so far is returned.
            val fileList = file!!.listFiles()
            for (child in fileList!!) {
                size += if (child.isDirectory) {
                    getFolderSize(child)
                } else {
                    child.length()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return size
    }


    /**
     * Builds <files dir>/CCVideo/<uid> and creates missing parent directories.
     */
    fun getVideoDir(context: Context, uid: String): File {
        val path = getFileDir(context).toString() +
                File.separator +
                CCVIDEO_DIR +
                File.separator +
                uid
        val file = File(path)
        if (!file.exists()) {
            file.mkdirs()
        }
        return file
    }

    fun getCrashDir(context: Context?): String {
        return getCacheDir(context) + File.separator + CRASH_DIR
    }

    fun getDataDir(context: Context): File {
        // Creates <files dir>/data if it is missing.
        val path = "" + getFileDir(context) + File.separator + DATA_DIR
        val f = File(path)
        if (!f.exists()) {
            f.mkdirs()
        }
        return f
    }

    fun getLogDir(context: Context?): String {
        return getCacheDir(context) + File.separator + LOG_DIR
    }

    fun getOkhttpDir(context: Context?): String {
        return getCacheDir(context) + File.separator + OKHTTP
    }

    fun getImageDir(context: Context): String {
        // Unlike the video and data getters, this one does not create the directory.
        return "" + getFileDir(context) + File.separator + IMAGE
    }

    fun getTotalCacheSize(context: Context): String {
        var cacheSize = getFolderSize(context.cacheDir)

        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            cacheSize += getFolderSize(context.externalCacheDir)
        }
        // Passing true gives "MB"-style suffixes from M upward.
        return formatBytes(cacheSize, true)
    }


    /**
     * Returns {total, available} bytes of the file system that holds the files path. For example,
     * a block size of 4096 and 1000 blocks gives a total of 4,096,000.
     */
    fun getStorageSpace(context: Context?): LongArray? {

        val isExistSdcard = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED

        if (isExistSdcard) {
            val filesPath = TargetElevenFile.INSTANCE.getFilesPath(context!!)
            var stat: StatFs? = null
            try {
                stat = StatFs(filesPath)
            } catch (e: Exception) {
            }
            if (stat == null) {
                // A StatFs constructor failure is swallowed and reported as zero space, the same
                // as when storage is not mounted.
                return longArrayOf(0, 0)
            }
            val blockSize = stat.blockSize.toLong()
            val totalBlocks = stat.blockCount.toLong()
            val availableBlocks = stat.availableBlocks.toLong()
            return longArrayOf(blockSize * totalBlocks, blockSize * availableBlocks)
        }
        return longArrayOf(0, 0)
    }
}
