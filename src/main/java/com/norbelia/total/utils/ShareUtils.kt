/*
 * Hands files to other apps through the system share sheet: the image and video helpers fix a MIME
 * type and delegate to the generic sender, which checks the path and wraps the file in a content
 * URI from the app's FileProvider, while the app-sharing method sends the installed package file.
 */
package com.norbelia.total.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.core.content.FileProvider
import com.norbelia.total.R
import java.io.File

object ShareUtils {
    fun shareImage(context: Context, filePath: String) {
        shareFile(context, filePath, "image/*")
    }

    fun shareVideo(context: Context, filePath: String) {
        shareFile(context, filePath, "video/*")
    }

    fun shareFile(context: Context, filePath: String, fileType: String = "*/*") {
        if (TextUtils.isEmpty(filePath)) {
            ToastUtils.showShort(R.string.file_path_not_exist)
            return
        }
        val file = File(filePath)
        if (!file.exists()) {
            ToastUtils.showShort(R.string.file_path_not_exist)
            return
        }
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = fileType
        // The authority is the package name plus ".fileprovider".
        intent.putExtra(
            Intent.EXTRA_STREAM, FileProvider.getUriForFile(
                context, context.packageName + ".fileprovider",
                file
            )
        )
        // NEW_TASK allows starting from a non-Activity context.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    fun shareMyApp(activity: Activity) {
        // packageResourcePath points at the installed APK.
        val apkFile = File(activity.packageResourcePath)
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        var uri: Uri? = null
        // API 24 and later use a content URI, while older versions get a plain file URI.
        uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //Build.VERSION_CODES.N
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            FileProvider.getUriForFile(
                activity,
                activity.packageName + ".fileprovider",
                apkFile
            ) //Provider 需要配置在清单文件中的
        } else {
            Uri.fromFile(apkFile)
        }
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.type = "*/*"
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        activity.startActivity(intent)
    }
}
