/*
 * Gives a view rounded-corner clipping from its roundRadius attribute, and is shared by the round
 * views.
 */
package com.norbelia.total.view.round

import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import com.norbelia.total.R

internal object RoundClip {
    fun apply(view: View, attrs: AttributeSet?) {
        val a = view.context.obtainStyledAttributes(attrs, R.styleable.RoundView)
        // The default is 6 dp in pixels, for example 18 px at density 3.0.
        val radius = a.getDimension(R.styleable.RoundView_roundRadius, 6 * view.resources.displayMetrics.density)
        a.recycle()
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(v: View, outline: Outline) {
                // Computed on each outline request, so the shape follows the view's current size.
                outline.setRoundRect(0, 0, v.width, v.height, radius)
            }
        }
        // Without this, the outline shapes only the shadow. With it, drawing is also clipped to
        // the rounded rectangle.
        view.clipToOutline = true
    }
}
