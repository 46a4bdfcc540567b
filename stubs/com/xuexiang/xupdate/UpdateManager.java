/*
 * Stand-in for XUpdate's UpdateManager (com.xuexiang.xupdate): update() asks the server through
 * the configured IUpdateHttpService, reads the default answer and offers a newer version in a
 * dialog, then downloads it with a progress dialog and installs it; download() fetches one file.
 */
package com.xuexiang.xupdate;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.service.OnFileDownloadListener;
import com.xuexiang.xupdate.utils.UpdateUtils;

import java.io.File;
import java.util.Locale;

public class UpdateManager {
    public static final int ERROR_NO_SERVICE = 2000;
    public static final int ERROR_NOT_WIFI = 2001;
    public static final int ERROR_CHECK = 2002;
    public static final int ERROR_PARSE = 2003;
    public static final int ERROR_NO_NEW_VERSION = 2004;
    public static final int ERROR_DOWNLOAD = 4000;

    private final Context context;
    private final String updateUrl;
    private final String apkCacheDir;
    private final XUpdate xUpdate = XUpdate.get();

    UpdateManager(Builder builder) {
        context = builder.context;
        updateUrl = builder.updateUrl;
        apkCacheDir = builder.apkCacheDir;
    }

    /** The server's answer (XUpdate's default form); ApkSize is in KB. */
    static class UpdateEntity {
        @SerializedName("Code") int code;
        @SerializedName("Msg") String msg;
        @SerializedName("UpdateStatus") int updateStatus;
        @SerializedName("VersionCode") int versionCode;
        @SerializedName("VersionName") String versionName;
        @SerializedName("ModifyContent") String modifyContent;
        @SerializedName("DownloadUrl") String downloadUrl;
        @SerializedName("ApkSize") long apkSize;
    }

    public void update() {
        IUpdateHttpService service = xUpdate.httpService;
        if (service == null) {
            xUpdate.fail(ERROR_NO_SERVICE, "no IUpdateHttpService set");
            return;
        }
        if (xUpdate.wifiOnly && !isWifi()) {
            xUpdate.fail(ERROR_NOT_WIFI, "not on Wi-Fi");
            return;
        }
        service.asyncGet(updateUrl, xUpdate.params, new IUpdateHttpService.Callback() {
            @Override
            public void onSuccess(String result) {
                UpdateEntity entity;
                try {
                    entity = new Gson().fromJson(result, UpdateEntity.class);
                } catch (RuntimeException e) {
                    xUpdate.fail(ERROR_PARSE, "bad update answer: " + e.getMessage());
                    return;
                }
                if (entity == null || entity.code != 0) {
                    xUpdate.fail(ERROR_CHECK, entity == null ? "empty update answer" : entity.msg);
                } else if (entity.updateStatus == 0 || entity.versionCode <= UpdateUtils.getVersionCode(context)) {
                    xUpdate.fail(ERROR_NO_NEW_VERSION, "no new version");
                } else if (xUpdate.autoMode) {
                    downloadAndInstall(entity.downloadUrl);
                } else {
                    offer(entity);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                xUpdate.fail(ERROR_CHECK, "update check failed: " + throwable.getMessage());
            }
        });
    }

    private void offer(UpdateEntity entity) {
        boolean forced = entity.updateStatus == 2;
        String message = (TextUtils.isEmpty(entity.modifyContent) ? "" : entity.modifyContent + "\n")
                + String.format(Locale.US, "安装包大小：%.2f M", entity.apkSize / 1024.0);
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("是否升级到" + entity.versionName + "版本？")
                .setMessage(message)
                .setCancelable(!forced)
                .setPositiveButton("升级", (d, w) -> downloadAndInstall(entity.downloadUrl));
        if (!forced) builder.setNegativeButton("取消", null);
        builder.show();
    }

    private void downloadAndInstall(String url) {
        ProgressDialog progress = new ProgressDialog(context);
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progress.setMessage("下载中");
        progress.setCancelable(false);
        progress.setMax(100);
        download(url, new OnFileDownloadListener() {
            @Override
            public void onStart() {
                progress.show();
            }

            @Override
            public void onProgress(float p, long total) {
                progress.setProgress(Math.round(p * 100));
            }

            @Override
            public boolean onCompleted(File file) {
                progress.dismiss();
                return true;
            }

            @Override
            public void onError(Throwable throwable) {
                progress.dismiss();
            }
        });
    }

    /** Fetches url into the cache dir; when the listener's onCompleted answers true the APK is installed. */
    public void download(String url, OnFileDownloadListener listener) {
        IUpdateHttpService service = xUpdate.httpService;
        if (service == null) {
            xUpdate.fail(ERROR_NO_SERVICE, "no IUpdateHttpService set");
            return;
        }
        String dir = apkCacheDir;
        if (TextUtils.isEmpty(dir)) {
            File cache = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
            dir = new File(cache, "xupdate").getAbsolutePath();
        }
        String fileName = Uri.parse(url).getLastPathSegment();
        if (TextUtils.isEmpty(fileName)) fileName = "update.apk";
        service.download(url, dir, fileName, new IUpdateHttpService.DownloadCallback() {
            @Override
            public void onStart() {
                listener.onStart();
            }

            @Override
            public void onProgress(float progress, long total) {
                listener.onProgress(progress, total);
            }

            @Override
            public void onSuccess(File file) {
                if (listener.onCompleted(file)) _XUpdate.startInstallApk(context, file);
            }

            @Override
            public void onError(Throwable throwable) {
                xUpdate.fail(ERROR_DOWNLOAD, "download failed: " + throwable.getMessage());
                listener.onError(throwable);
            }
        });
    }

    private boolean isWifi() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static class Builder {
        final Context context;
        String updateUrl;
        String apkCacheDir;

        Builder(Context context) {
            this.context = context;
        }

        public Builder updateUrl(String url) {
            updateUrl = url;
            return this;
        }

        public Builder apkCacheDir(String dir) {
            apkCacheDir = dir;
            return this;
        }

        public UpdateManager build() {
            return new UpdateManager(this);
        }

        public void update() {
            build().update();
        }
    }
}
