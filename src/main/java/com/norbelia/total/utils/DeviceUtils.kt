/*
 * Stateless helpers that read app and device details from PackageManager and TelephonyManager, and
 * that launch system screens such as the installer, dialer, SMS, email, share sheet or another app
 * through intents. Package lookups swallow NameNotFoundException and return "" or 0 instead. Each
 * launcher builds an Intent and calls startActivity; openApp, openAppActivity and sendEmail catch
 * the failures, while the other launchers let them propagate. installApk is the only route into
 * realInstallAPK, and getImei relies on isReadableASCII to decide when to fall back.
 */
package com.norbelia.total.utils

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import java.io.File
import java.util.regex.Pattern

object DeviceUtils {

    private fun isReadableASCII(text: CharSequence?): Boolean {
        // Null or empty input counts as unreadable, so getImei also falls back for an empty ID.
        // Otherwise the whole text must be printable ASCII (0x20 to 0x7E): "35ABC" passes, but
        // text containing a tab or a non-ASCII character fails.
        return if (text.isNullOrEmpty()) {
            false
        } else try {
            val pattern = Pattern.compile("[\\x20-\\x7E]+")
            val matcher = pattern.matcher(text)
            matcher.matches()
        } catch (t: Throwable) {
            // An exception while matching is treated as readable, so the value is kept.
            true
        }
    }

    private fun realInstallAPK(context: Context, apkPath: String) {
        val apkFile = File(apkPath)
        val intent = Intent(Intent.ACTION_VIEW)
        // NEW_TASK lets this start from a context that is not an Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        val uri: Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24 a file URI cannot be shared with another app, so a content URI from the
            // provider registered under packageName plus ".fileprovider" is used with a read
            // grant.
            uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", apkFile)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            uri = Uri.fromFile(apkFile)
        }

        // The Android package MIME type makes the system installer handle the intent.
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        context.startActivity(intent)
    }

    /**
     * 复制文本到剪贴板
     *
     * @param context
     * @param string
     */
    fun copyTextToBoard(context: Context, string: String?) {
        if (TextUtils.isEmpty(string)) {
            return
        }
        val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        manager.text  = string
    }

    /**
     * 获取当前包的名字
     *
     * @param context
     * @return
     */
    fun getAppName(context: Context): String {
        // Stays "" when the package lookup fails.
        var applicationName = ""
        try {
            val packageManager = context.packageManager
            val packageInfo = packageManager.getApplicationInfo(context.packageName, 0)
            applicationName =
                    context.packageManager.getApplicationLabel(packageInfo).toString() + ""
        } catch (ignored: PackageManager.NameNotFoundException) {
        }

        return applicationName
    }

    /**
     * 获取设备IMEI, 不可读时返回传入的deviceId
     *
     * @param context
     * @return
     */
    fun getImei(context: Context, deviceId: String?, activity: Activity?): String? {
        var imei: String?
        try {
            imei = ""
            val mTelephonyMgr =
                context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

            // The permission is checked against activity; a null activity throws inside the try,
            // so the result becomes deviceId.
            if (ContextCompat.checkSelfPermission(
                    activity!!, Manifest.permission.READ_PHONE_STATE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Without READ_PHONE_STATE the result is "" rather than the fallback deviceId.
                return imei
            }
            // A null or non-printable value falls back to deviceId below, and a SecurityException
            // or any other exception falls back in the catch.
            imei = mTelephonyMgr.deviceId
            if (!isReadableASCII(imei)) {
                imei = deviceId
            }

        } catch (e: Exception) {
            imei = deviceId
        }

        return imei
    }

    /**
     * 返回版本类型
     *
     * @param context
     * @return
     */
    fun getVersionCode(context: Context): Int {
        var versionCodeNum = 0
        try {
            val packInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            // Stays 0 if this package cannot be found.
            versionCodeNum = packInfo.versionCode
        } catch (ignored: PackageManager.NameNotFoundException) {
        }

        return versionCodeNum
    }

    fun getVersionCode(context: Context, packageName: String?): Int {
        var versionCodeNum = 0
        try {
            // Returns 0 when the named package is not installed.
            val packInfo = context.packageManager.getPackageInfo(packageName!!, 0)
            versionCodeNum = packInfo.versionCode
        } catch (ignored: PackageManager.NameNotFoundException) {
        }

        return versionCodeNum
    }

    /**
     * 返回版本类型
     *
     * @param context
     * @return
     */
    fun getVersionName(context: Context): String {
        var versionName = ""
        try {
            val pi = context.packageManager.getPackageInfo(context.packageName, 0)
            // versionName stays "" when the package lookup fails.
            versionName = pi.versionName!!

        } catch (ignored: PackageManager.NameNotFoundException) {
        }

        return versionName
    }

    fun installApk(context: Context?, apkPath: String?) {
        if (context == null || TextUtils.isEmpty(apkPath)) {
            return
        }
        //判断API 26 是否给与了权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !context.packageManager.canRequestPackageInstalls()) {
            val packageURI = Uri.parse("package:" + context.packageName)
            val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
        realInstallAPK(context, apkPath!!)
    }

    /**
     * Only a read-write mount counts; a read-only mount returns false.
     */
    fun isExitsSdcard(): Boolean = Environment.MEDIA_MOUNTED == android.os.Environment.getExternalStorageState()

    fun openApp(context: Context, packageName: String?) {
        val packageManager = context.packageManager
        var intent: Intent? = packageManager.getLaunchIntentForPackage(packageName!!)
        if (intent == null) {
            // With no launch intent, the package name is used as the intent action; if nothing
            // handles it, the failure is printed and ignored.
            intent = Intent(packageName)
        }
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 通过包名打开android apk应用
     *
     * @param context    Context
     * @param pkgName    应用package路径
     * @param activity   启动程序的主Activity名字
     * @return 异常则返回false, 否则为true
     */
    fun openAppActivity(context: Context, pkgName: String?, activity: String?): Boolean {
        val newIntent = Intent(Intent.ACTION_MAIN)
        newIntent.addCategory(Intent.CATEGORY_LAUNCHER)
        // Targets the named component directly; any exception from startActivity makes the method
        // return false.
        val componentName = ComponentName(pkgName!!, activity!!)
        newIntent.component = componentName
        try {
            context.startActivity(newIntent)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * 打开拨号盘
     */
    fun openDail(context: Context) {
        val dialIntent = Intent(Intent.ACTION_DIAL)
        // NEW_TASK allows a non-Activity context; the dialer opens empty and places no call.
        dialIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(dialIntent)
    }

    /**
     * 打开拨号盘, 并自动填入号码
     */
    fun openDial(context: Context, number: String) {
        // The number goes into the tel: URI unencoded and is only prefilled; ACTION_DIAL never
        // places the call itself.
        val uri = Uri.parse("tel:$number")
        val intent = Intent(Intent.ACTION_DIAL, uri)
        context.startActivity(intent)
    }

    fun openSMS(context: Context, message: String?, tel: String) {
        val uri = Uri.parse("smsto:$tel")
        val intent = Intent(Intent.ACTION_SENDTO, uri)
        // sms_body prefills the message text for the recipient in the smsto: URI.
        intent.putExtra("sms_body", message)
        context.startActivity(intent)
    }

    /**
     * 打开发短信页面
     */
    fun openSendMsg(context: Context) {
        // An empty smsto: URI opens the compose screen with no recipient.
        val uri = Uri.parse("smsto:")
        val intent = Intent(Intent.ACTION_SENDTO, uri)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    fun sendEmail(
        context: Context,
        title: String?,
        content: String?,
        vararg emails: String){
        try {
            val intent = Intent(Intent.ACTION_SEND)
            // message/rfc822 narrows the handlers to email apps, and the vararg arrives as the
            // String array that EXTRA_EMAIL expects.
            intent.type = "message/rfc822"
            intent.putExtra(Intent.EXTRA_EMAIL, emails)
            intent.putExtra(Intent.EXTRA_SUBJECT, title)
            intent.putExtra(Intent.EXTRA_TEXT, content)
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }

    }

    fun showSystemShareOption(
        context: Activity, title: String, url: String) {
        val share = Intent(Intent.ACTION_SEND)
        share.type = "text/plain"
        share.putExtra(
            Intent.EXTRA_SUBJECT,
            "分享：" + title
        )
        share.putExtra(
            Intent.EXTRA_TEXT,
            "$title $url"
        )
        // For title "News" the text is "News" plus a space plus the url, and the chooser is shown
        // on every call, even when only one app can share.
        context.startActivity(Intent.createChooser(share, "选择分享"))
    }

}
