/*
 * Works like WebViewActivity, but on the forumContext view of the X5 web view layout: it loads the
 * URL from the "content" extra, and back walks the history first.
 */
package com.norbelia.total.activity

import android.os.Bundle
import com.norbelia.total.activity.base.AGThemeActivity
import com.norbelia.total.databinding.ActivityX5WebviewBinding
import com.norbelia.total.utils.SettingUtils

/**
 * A web page in ProgressX5WebView (SettingUtils.openX5H5Acvitiy).
 */
class X5WebViewActivity : AGThemeActivity() {
    private lateinit var binding: ActivityX5WebviewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityX5WebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        SettingUtils.initPageToolbar(this)
        // The !! throws NullPointerException when the extra is absent.
        binding.forumContext.loadUrl(intent.getStringExtra("content")!!)
    }

    override fun onBackPressed() {
        // Back closes the activity only once there is no page history left.
        if (binding.forumContext.canGoBack()) binding.forumContext.goBack() else super.onBackPressed()
    }
}
