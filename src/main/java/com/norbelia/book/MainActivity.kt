/*
 * Main screen: hosts the fragment from Quavomex.INSTANCE.createFragment() in main_container and
 * hands creation and back presses to Anguo.
 */
package com.norbelia.book

import android.os.Bundle
import com.norbelia.total.Anguo
import com.norbelia.total.R
import com.norbelia.total.activity.base.AGMenuAdActivity
import quavomex.Quavomex

/**
 * The main screen: the novel channel, under the framework's menu.
 */
class MainActivity : AGMenuAdActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Only on first creation; after recreation the FragmentManager restores the fragment, and
        // replacing it here would swap in a new instance.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.main_container, Quavomex.INSTANCE.createFragment())
                .commit()
        }
        Anguo.onCreate(this)
    }

    override fun onBackPressed() {
        // super.onBackPressed is not called, so leaving the screen is up to Anguo.
        Anguo.onBackPressed(this)
    }
}
