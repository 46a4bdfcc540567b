/*
 * A WebView subclass that places a horizontal ProgressBar inside itself and drives it from the
 * chrome client's progress callbacks.
 */
package com.norbelia.total.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.webkit.WebChromeClient
import android.widget.AbsoluteLayout
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

/**
 * A WebView with a thin loading bar along its top; links open in the view itself.
 */
open class ProgressWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {
    private val progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)

    init {
        progressBar.max = 100
        // AbsoluteLayout params pin the bar at (0,0), full width and 3 dp tall, for example 9 px
        // at density 3.0.
        addView(progressBar, AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, (3 * resources.displayMetrics.density).toInt(), 0, 0))
        // A plain WebViewClient keeps link navigation inside this view instead of handing it to a
        // browser.
        webViewClient = WebViewClient()
        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                progressBar.progress = newProgress
                // Hidden once a load reaches 100, and shown again when the next load reports less.
                progressBar.visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
            }
        }
    }
}
