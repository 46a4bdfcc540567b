/*
 * Shows today's weather once fine-location access is granted, and offers a button that opens a
 * separate weather app, or else downloads and installs it. onCreate inflates the binding and
 * creates the CompositeDisposable, then runs initView, initData and loadBannerAd in that order.
 * initData both wires the button and starts the location check. Each network call goes through
 * AGApiUseCase, shows the loading view until its callback runs, and adds its subscription to
 * mDisposable, which onDestroy disposes. The download details from the app lookup are kept in
 * mName, mSizem and mDownAppUrl so onRequestPermissionsResult can start the install once storage
 * access is granted.
 */
package com.norbelia.total.activity

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.norbelia.total.Anguo
import com.norbelia.total.R
import com.norbelia.total.activity.base.AGThemeActivity
import com.norbelia.total.ads.AnguoAds
import com.norbelia.total.bean.AnguoAdParams
import com.norbelia.total.bean.FreeWeather
import com.norbelia.total.databinding.ActivityAgweatherBinding
import com.norbelia.total.net.retrofit.usecase.AGApiUseCase
import com.norbelia.total.utils.AGLogger
import com.norbelia.total.utils.AnGuoParams
import com.norbelia.total.utils.DeviceUtils
import com.norbelia.total.utils.MarketUtils
import com.norbelia.total.utils.StatusBarUtil
import com.norbelia.total.utils.ToastUtils
import com.norbelia.total.utils.ToolbarUtils
import com.norbelia.total.utils.UmUtils
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AGWeatherActivity : AGThemeActivity() {


    private val TAG = "AGWeatherActivity"

    // 定位权限
    val locationPermission = Manifest.permission.ACCESS_FINE_LOCATION
    /**
     * Storage permission needed before downloading the other weather app; it is only requested
     * from the button's success path.
     */
    private val sdPermission = Manifest.permission.WRITE_EXTERNAL_STORAGE
    /**
     * These codes let onRequestPermissionsResult tell which dialog answered, so the two values
     * must stay distinct.
     */
    val REQUEST_SD_PERMISSION = 1001
    val REQUEST_LOCATION_PERMISSION = 1002

    /**
     * Download details held between the storage request and its result; mSizem stays "0.0" until a
     * lookup has succeeded.
     */
    var mName = ""
    var mSizem = "0.0"
    var mDownAppUrl = ""
    /**
     * Holds every subscription so onDestroy can cancel callbacks that would otherwise touch views
     * after the activity is gone.
     */
    lateinit var mDisposable: CompositeDisposable
    private lateinit var binding: ActivityAgweatherBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAgweatherBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtil.initStatusBar(this, false, R.color.color_main)
        // Must exist before initData runs, because both a button click and the weather load add to
        // it.
        mDisposable = CompositeDisposable()

        initView()
        initData()
        loadBannerAd()
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        Anguo.onCreateOptionsMenu(menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        Anguo.onOptionsItemSelected(item, this)
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        Anguo.onPreparOptionMenu(menu, R.id.ag_menu_main_ad);
        return super.onPrepareOptionsMenu(menu)
    }

    private fun initData() {
        binding.rvLookOtherWeather.setOnClickListener(View.OnClickListener {
            // If the weather package is already installed it is simply launched, and no lookup or
            // download happens.
            if (MarketUtils.INSTANCE.isApplicationAvilible(this, "com.system.android.weather")) {
                DeviceUtils.openApp(this, "com.system.android.weather")
                return@OnClickListener
            }

            showLoading()
            // The lookup for that package returns the name, file size and URL used by both
            // branches below.
            val disposable = AGApiUseCase().getNetWorkParams(
                "com.system.android.weather"
            )
                .subscribe({
                    dismissLoading()
                    // From API 23 on, storage access is a runtime permission; on older devices it
                    // is granted at install, so the download starts at once.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        && ContextCompat.checkSelfPermission(
                            this,
                            sdPermission
                        ) == PackageManager.PERMISSION_DENIED
                    ) { // 检查SD权限
                        // 没有授予使用手机存储的权限
                        ActivityCompat.requestPermissions(
                            this,
                            arrayOf(sdPermission),
                            REQUEST_SD_PERMISSION
                        )
                        // The permission dialog answers asynchronously, so the details are stored
                        // now and read back in onRequestPermissionsResult when the grant arrives.
                        this.saveLocalData(it.name, it.apk_file_size, it.down_app_url)
                    } else {
                        MarketUtils.INSTANCE.downAppAndInstall(
                            it.name,
                            it.apk_file_size,
                            this,
                            it.down_app_url
                        )
                    }
                }, {
                    dismissLoading()
                    ToastUtils.showShort(it.message)
                })
            mDisposable.add(disposable)
        })
        // Weather loads only with location access; when it is missing, the load waits for
        // onRequestPermissionsResult, which finishes the activity on refusal.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
            && ContextCompat.checkSelfPermission(
                this,
                locationPermission
            ) == PackageManager.PERMISSION_DENIED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(locationPermission),
                REQUEST_LOCATION_PERMISSION
            )
        } else {
            loadWeatherInfos()
        }

    }

    private fun initView() {
        ToolbarUtils.setToobar(R.string.weather_location, binding.agToolbar, this)

    }

    override fun onDestroy() {
        super.onDestroy()
        mDisposable.dispose()
    }

    private fun initWeatherData(weather: FreeWeather?) {

        // A null result is only logged, and the views keep whatever the layout shows.
        if (weather == null) {
            AGLogger.e(TAG, "data: null")
            return
        }
        binding.realTimeTemperatureTv.text = weather.tem
        // The night value comes first: tem_night "12" and tem_day "20" give the label, then "：12℃
        // - 20℃".
        binding.realTimeHighLowTemperatureTv.text = (
                resources.getString(R.string.night_day_temp) + "："
                    + weather.tem_night + "℃"
                    + " - "
                    + weather.tem_day + "℃"
                )
        binding.weatherDescTv.text = weather.wea
        val channel: String? = UmUtils.INSTANCE.getUmChannel()
        AGLogger.e(TAG, "channel: $channel")
        // For this one channel value the city line is hidden; its text is still set below.
        if (TextUtils.equals("huawei", channel)) {
            binding.locationNameTv.visibility = View.GONE
        }
        binding.locationNameTv.text = weather.city
        // The locale-formatted month/day and weekday abbreviation come first, then " | " and the
        // server's update_time; the leading space is part of the text.
        binding.lastUpdateTimeTv.text = (" "
                + SimpleDateFormat(
            "MM/dd,E",
            Locale.getDefault()
        ).format(Date())
                + " | "
                + weather.update_time)
        binding.airQualityTv.text = (resources.getString(R.string.air) + "："
                + weather.air)
        binding.winTv.text = (weather.win
                + " "
                + weather.win_meter
                + " "
                + weather.win_speed)
    }

    private fun loadBannerAd() {
        // Unless this flag is true, nothing here runs: the button keeps its layout visibility and
        // no ad is requested.
        if (!AnGuoParams.netParamsByChannelAndServiceVersion) {
            return
        }
        // Same channel check as in initWeatherData; the button is hidden for that channel and
        // shown for every other one.
        if ("huawei" == UmUtils.INSTANCE.getUmChannel()) {
            binding.rvLookOtherWeather.visibility = View.GONE
        } else {
            binding.rvLookOtherWeather.visibility = View.VISIBLE
        }
        val anchor = binding.flAAAD
        // The ad is rendered into the flAAAD container.
        AnguoAds.showNativeExpressAd(this, anchor, "", 20)
    }

    private fun loadWeatherInfos() {
        showLoading()
        // Runs either directly from initData or after the location grant; each call shows loading
        // and adds a new subscription.
        val disposable = AGApiUseCase().getDailyWeather()
            .subscribe(
                { weather: FreeWeather? ->
                    dismissLoading()
                    initWeatherData(weather)
                },
                {
                    dismissLoading()
                    ToastUtils.showShort(it.message)
                }
            )
        mDisposable.add(disposable)
    }

    private fun saveLocalData(name: String, mSizem: String, downAppUrl: String) {
        mName = name
        // The parameter shadows the field of the same name, hence the explicit this.
        this.mSizem = mSizem
        mDownAppUrl = downAppUrl
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_LOCATION_PERMISSION) {
            // One permission per request, as passed to requestPermissions here; an interrupted
            // request delivers empty arrays and counts as refused.
            if (grantResults.getOrNull(0) == PackageManager.PERMISSION_GRANTED) {
                loadWeatherInfos()
            } else {
                ToastUtils.showLong(R.string.permission_location_refuse)
                finish()
            }
        } else if (requestCode == REQUEST_SD_PERMISSION) {
            // Uses the details saved by saveLocalData; unlike the location case, a refusal only
            // shows a message and the activity stays open.
            if (grantResults.getOrNull(0) == PackageManager.PERMISSION_GRANTED) {
                MarketUtils.INSTANCE.downAppAndInstall(mName, mSizem, this, mDownAppUrl)
            } else {
                ToastUtils.showLong(getString(R.string.permission_sd))
            }
        }
    }

}
