package com.norbelia.book

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.norbelia.total.ads.AnguoAds
import com.norbelia.total.databinding.BaseSplashActivityBinding

/**
 * The launcher: shows the icon and name while AnguoAds leads on to the agreement, the splash ad or
 * the main screen.
 */
class LauncherActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content goes in before the ad call, so the icon and name show meanwhile.
        setContentView(BaseSplashActivityBinding.inflate(layoutInflater).root)
        // MainActivity is the screen it leads on to.
        AnguoAds.showSplashAd(this, MainActivity::class.java)
    }
}
