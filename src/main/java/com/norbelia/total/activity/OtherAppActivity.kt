package com.norbelia.total.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norbelia.total.R
import com.norbelia.total.activity.base.AGThemeActivity
import com.norbelia.total.adapter.OtherAppAdapter
import com.norbelia.total.bean.AnguoAdParams
import com.norbelia.total.bean.DataForYzdzy
import com.norbelia.total.bean.ListOhterApp
import com.norbelia.total.common.ApiConstant
import com.norbelia.total.utils.OKHttpUtils
import com.norbelia.total.utils.DeviceUtils
import com.norbelia.total.utils.MarketUtils
import com.norbelia.total.utils.StatusBarUtil
import com.norbelia.total.utils.ToastUtils
import com.norbelia.total.utils.ToolbarUtils
import com.norbelia.total.view.MyDivider
import com.google.gson.Gson
import com.xuexiang.xupdate.XUpdate
import com.xuexiang.xupdate._XUpdate
import com.xuexiang.xupdate.service.OnFileDownloadListener
import com.xuexiang.xutil.app.PathUtils
import com.norbelia.total.dialog.HProgressDialogUtils
import java.io.File

/**
 * Lists other apps loaded from a server, plus one fixed entry that opens DevelepActivity. A tapped
 * app is opened if it is installed, sent to a browser or viewer link, or downloaded and installed
 * through XUpdate.
 */
class OtherAppActivity : AGThemeActivity() {
    var myadapter: OtherAppAdapter? = null
    /**
     * Index 0 always holds the fixed entry of type 2 with null data, which is added before loading
     * starts. Each fetched app is appended as a type 1 entry, so list positions match the
     * adapter's positions.
     */
    val mDataList: ArrayList<ListOhterApp> = ArrayList<ListOhterApp>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_other_app)
        val toolbar = findViewById<Toolbar>(R.id.ag_toolbar)
        toolbar.setBackgroundColor(resources.getColor(R.color.color_main))
        StatusBarUtil.initStatusBar(this, true, R.color.color_main)
        ToolbarUtils.setToobar(R.string.other_app, toolbar, this)
        myadapter = OtherAppAdapter()
        findViewById<RecyclerView>(R.id.rv_other_app).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_other_app).adapter = myadapter
        findViewById<RecyclerView>(R.id.rv_other_app).addItemDecoration(MyDivider(this, LinearLayoutManager.VERTICAL))
        mDataList.add(ListOhterApp(2, null))
        // The app list is fetched as JSON from APP_UPDATE_URL_INDEX with market_type=android and
        // parsed with Gson into DataForYzdzy, off the main thread.
        Thread(Runnable {
            try {
                val json: String = OKHttpUtils.loadStringFromUrl(
                    ApiConstant.APP_UPDATE_URL_INDEX + "?market_type=android"
                )
                val data: DataForYzdzy = Gson().fromJson<DataForYzdzy>(
                    json,
                    DataForYzdzy::class.java
                )
                // The list is filled and the adapter updated on the UI thread, after parsing has
                // succeeded.
                runOnUiThread(Runnable {

                    for (anguoData: AnguoAdParams in data.data) {
                        // The running app's own package is left out of the list.
                        if (anguoData.package_name == getPackageName()) {
                            continue
                        }
                        mDataList.add(ListOhterApp(1, anguoData))
                    }
                    myadapter?.setData(mDataList)
                    // Two listeners are passed: the first sends a position to initNormalData, and
                    // the second opens DevelepActivity.
                    myadapter!!.setOnItemClickListener(object : OtherAppAdapter.OnItemClickListener {
                        override fun onClick(pos: Int) {
                            initNormalData(pos)
                        }
                    }, object : OtherAppAdapter.OnItemClickListener {
                        override fun onClick(pos: Int) {
                            startActivity(
                                Intent(this@OtherAppActivity, DevelepActivity::class.java)
                            )
                        }
                    })
                })
            } catch (e: Exception) {
                ToastUtils.showShort(R.string.net_err)
            }
        }).start()
    }

    /**
     * The position must index an entry whose data is non-null, since data is force-unwrapped. If
     * the app is installed, it is opened. Otherwise an empty link shows a toast and returns. A
     * link without "qiniu.public" goes to an ACTION_VIEW intent. Any other link is downloaded by
     * XUpdate into the external downloads folder and installed when the download completes.
     */
    fun initNormalData(pos: Int) {
        val appPackageName: String? = mDataList.get(pos).data!!.package_name
        val downloadLink: String? = mDataList.get(pos).data!!.down_app_url
        val isInstalled: Boolean =
            MarketUtils.INSTANCE.isApplicationAvilible(this, appPackageName)
        if (isInstalled) {
            DeviceUtils.openApp(this, appPackageName)
        } else {
            if (TextUtils.isEmpty(downloadLink)) {
                ToastUtils.showShort("该应用正在应用市场审核中。请稍后再试")
                return
            } else if (!downloadLink!!.contains("qiniu.public")) {
                val intent: Intent? = Intent(Intent.ACTION_VIEW, Uri.parse(downloadLink))
                startActivity(intent)
            } else {
                XUpdate.newBuild(this)
                    .apkCacheDir(PathUtils.getExtDownloadsPath())
                    .build()
                    .download(downloadLink, object : OnFileDownloadListener {
                        //设置进度条
                        override fun onStart() {
                            HProgressDialogUtils.showHorizontalProgressDialog(
                                this@OtherAppActivity, "下载进度", false
                            )
                        }

                        override fun onProgress(progress: Float, total: Long) {
                            // Progress arrives as a fraction and is turned into a rounded
                            // percentage: 0.456 becomes 46.
                            HProgressDialogUtils.setProgress(Math.round(progress * 100))
                        }

                        // On a failed download the progress dialog is closed before the error
                        // toast is shown.
                        override fun onError(throwable: Throwable) {
                            HProgressDialogUtils.cancel()
                            ToastUtils.showShort(R.string.net_err)
                        }

                        //下载成功后的操作
                        override fun onCompleted(file: File): Boolean {
                            // The dialog is closed before the downloaded file is handed to
                            // _XUpdate.startInstallApk.
                            HProgressDialogUtils.cancel()
                            _XUpdate.startInstallApk(this@OtherAppActivity, file)
                            return false
                        }
                    })
            }
        }
    }
}
