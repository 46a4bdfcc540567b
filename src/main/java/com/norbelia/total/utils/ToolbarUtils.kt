package com.norbelia.total.utils

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

object ToolbarUtils {
    /** Titles [toolbar], makes it the action bar and gives it a back arrow that ends [activity]. */
    fun setToobar(@StringRes title: Int, toolbar: Toolbar, activity: AppCompatActivity) {
        toolbar.setTitle(title)
        activity.setSupportActionBar(toolbar)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The arrow finishes the activity instead of following an up parent.
        toolbar.setNavigationOnClickListener { activity.finish() }
    }
}
