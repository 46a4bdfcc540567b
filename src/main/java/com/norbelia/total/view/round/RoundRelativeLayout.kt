package com.norbelia.total.view.round

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

/**
 * A RelativeLayout clipped to rounded corners (attribute roundRadius, 6dp by default).
 */
class RoundRelativeLayout(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    init {
        // Uses the same attrs this layout was inflated with, so roundRadius comes from XML.
        RoundClip.apply(this, attrs)
    }
}
