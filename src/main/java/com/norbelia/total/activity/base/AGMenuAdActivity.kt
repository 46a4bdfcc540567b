/*
 * Base activity that hands options menu creation, item selection and menu preparation to static
 * Anguo helpers, passing R.id.ag_menu_main_ad when preparing.
 */
package com.norbelia.total.activity.base

import android.view.Menu
import android.view.MenuItem

import com.norbelia.total.Anguo
import com.norbelia.total.R

open class AGMenuAdActivity : androidx.appcompat.app.AppCompatActivity() {
    private val TAG = "AGMainActivity"
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        Anguo.onCreateOptionsMenu(menu)
        // Always returns true, so the menu is shown whatever Anguo adds.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        Anguo.onOptionsItemSelected(item, this)
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        Anguo.onPreparOptionMenu(menu, R.id.ag_menu_main_ad)
        return super.onPrepareOptionsMenu(menu)
    }
}
