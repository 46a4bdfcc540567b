/*
 * Loads the URL from the "content" extra into the forumContext WebView, below the page toolbar;
 * back steps through the page history before leaving.
 */
package com.norbelia.total.activity

import android.os.Bundle
import com.norbelia.total.activity.base.AGThemeActivity
import com.norbelia.total.databinding.ActivityWebviewBinding
import com.norbelia.total.utils.SettingUtils

/**
 * A web page in the system WebView, such as the privacy policy or help (SettingUtils.openH5Acvitiy).
 */
class WebViewActivity : AGThemeActivity() {
    /**
     * Set in onCreate before any back press can reach onBackPressed.
     */
    private lateinit var binding: ActivityWebviewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        SettingUtils.initPageToolbar(this)
        // The !! throws NullPointerException when the "content" extra is absent, so callers need
        // to supply it.
        binding.forumContext.loadUrl(intent.getStringExtra("content")!!)
    }

    override fun onBackPressed() {
        // Back goes one page back while there is history; only on the first page does it close the
        // activity.
        if (binding.forumContext.canGoBack()) binding.forumContext.goBack() else super.onBackPressed()
    }
}
