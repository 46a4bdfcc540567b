/*
 * Shows the text from the "content" extra in tv_ast_content, below the page toolbar set up by
 * SettingUtils.
 */
package com.norbelia.total.activity

import android.os.Bundle
import com.norbelia.total.activity.base.AGThemeActivity
import com.norbelia.total.databinding.ActivityShowTextBinding
import com.norbelia.total.utils.SettingUtils

/**
 * A text page, such as the user agreement (SettingUtils.openTextAcvitiy).
 */
class ShowTextActivity : AGThemeActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityShowTextBinding.inflate(layoutInflater)
        setContentView(binding.root)
        SettingUtils.initPageToolbar(this)
        // A missing extra gives null, which leaves the text view empty.
        binding.tvAstContent.text = intent.getStringExtra("content")
    }
}
