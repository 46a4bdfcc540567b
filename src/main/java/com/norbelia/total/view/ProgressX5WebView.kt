package com.norbelia.total.view

import android.content.Context
import android.util.AttributeSet

/**
 * The X5 page's web view, over the system WebView.
 */
class ProgressX5WebView(context: Context, attrs: AttributeSet?) : ProgressWebView(context, attrs)
