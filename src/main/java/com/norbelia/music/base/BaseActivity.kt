/*
 * Base activity that reports every resume and pause to MobclickAgent analytics. On creation it
 * calls SystemUtils.setScreenByPortrait and sets up a white status bar in its dark theme through
 * StatusBarUtil.
 */
package com.norbelia.music.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.norbelia.total.utils.StatusBarUtil
import com.norbelia.total.utils.SystemUtils
import com.umeng.analytics.MobclickAgent

open class BaseActivity : AppCompatActivity() {
    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemUtils.setScreenByPortrait(this)
        StatusBarUtil.initStatusBar(this, false, android.R.color.white)
        StatusBarUtil.setStatusBarDarkTheme(this, true)
    }
}
