/*
 * Offers a download of another app. downAppAndInstall shows a confirm popup with the app's name
 * and size. On confirm, downByXUpdate downloads the file into the public Downloads directory with
 * XUpdate, shows a horizontal progress dialog and starts installation when the file arrives.
 * formatTwoDecimals rounds the size for display, and isApplicationAvilible searches the installed
 * packages for a given package name.
 */
package com.norbelia.total.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.lxj.xpopup.XPopup;
import com.norbelia.total.R;
import com.norbelia.total.dialog.HProgressDialogUtils;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate._XUpdate;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public final class MarketUtils {
    public static final MarketUtils INSTANCE = new MarketUtils();

    private MarketUtils() {
    }

    public final void downAppAndInstall(
            String name, String size, Activity activity, String down_app_url) {

        String sizeMb;
        try {
            // size is divided by 1024 once, so "2048" gives 2.0 and is shown as "2.00". Null or
            // non-numeric text lands in the catch, and the popup shows "0".
            double megabytes = (Double.parseDouble(size) / (1024));
            sizeMb = formatTwoDecimals(megabytes);
        } catch (Exception e) {
            sizeMb = "0";
        }
        new XPopup.Builder(activity)
                .asConfirm(
                        "下载安装应用",
                        "您想要下载并安装应用《" + name + "》吗\n安装包大小：" + sizeMb + " M",
                        () -> {
                            // The download starts only when the user confirms the popup.
                            downByXUpdate(activity, down_app_url);
                        })
                .show();
    }

    public final void downByXUpdate(Activity activity, String down_app_url) {

        String absolutePath =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                        .getAbsolutePath();
        XUpdate.newBuild(activity)
                .apkCacheDir(absolutePath)
                .build()
                .download(
                        down_app_url,
                        new OnFileDownloadListener() {
                            @Override
                            public void onStart() {
                                HProgressDialogUtils.Companion.showHorizontalProgressDialog(
                                        activity, "下载进度", false);
                            }

                            @Override
                            public void onProgress(float progress, long total) {
                                // progress is scaled by 100 and rounded to a whole number for the
                                // dialog, so 0.456 becomes 46.
                                HProgressDialogUtils.Companion.setProgress(
                                        Math.round(progress * 100));
                            }

                            @Override
                            public boolean onCompleted(File file) {
                                // The dialog is dismissed before installation of the downloaded
                                // file begins.
                                HProgressDialogUtils.Companion.cancel();
                                _XUpdate.startInstallApk(activity, file);
                                return false;
                            }

                            @Override
                            public void onError(Throwable e) {
                                HProgressDialogUtils.Companion.cancel();
                                // Any download failure shows the same network error toast, and the
                                // cause is not shown.
                                ToastUtils.INSTANCE.showShort(R.string.net_err);
                            }
                        });
    }

    public final String formatTwoDecimals(double value) {
        // new BigDecimal(double) keeps the double's exact binary value, and HALF_UP rounds that
        // value. 1.005 is stored slightly below itself, so it becomes "1.00". toString keeps both
        // decimals.
        BigDecimal bd = new BigDecimal(value);
        bd = bd.setScale(2, RoundingMode.HALF_UP);
        return bd.toString();
    }

    public final boolean isApplicationAvilible(Context context, String appPackageName) {

        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packInfos = packageManager.getInstalledPackages(0);
        // size holds the last valid index. An empty list gives -1, skips the loop and returns
        // false.
        int size = packInfos.size() - 1;
        if (size >= 0) {
            int i = 0;
            while (true) {
                int next = i + 1;
                String packName = packInfos.get(i).packageName;
                if (appPackageName.equals(packName)) {
                    return true;
                }
                // The loop checks each index from 0 to size and stops after the last one, when
                // next passes size.
                if (next > size) {
                    break;
                }
                i = next;
            }
        }
        return false;
    }
}
