/*
 * Static screen that shows the activity_develep layout under a toolbar titled
 * customized_development_app.
 */
package com.norbelia.total.activity

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.norbelia.total.R
import com.norbelia.total.activity.base.AGThemeActivity
import com.norbelia.total.utils.ToolbarUtils

class DevelepActivity : AGThemeActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_develep)
        val mToolbar = findViewById<Toolbar>(R.id.mAdTb)
        ToolbarUtils.setToobar(R.string.customized_development_app, mToolbar, this)
    }
}
