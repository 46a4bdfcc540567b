package com.norbelia.total.view.round

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A TextView clipped to rounded corners (attribute roundRadius, 6dp by default).
 */
class RoundTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    init {
        // Uses the inflation attrs, so roundRadius set in XML rounds the text and background.
        RoundClip.apply(this, attrs)
    }
}
