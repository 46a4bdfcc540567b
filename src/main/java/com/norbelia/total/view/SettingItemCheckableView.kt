/*
 * A FrameLayout that inflates its row layout into itself and fills in the title and icon from XML
 * attributes once, when it is constructed.
 */
package com.norbelia.total.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.norbelia.total.R
import com.norbelia.total.databinding.LayoutImageCheckItemBinding

/**
 * A settings row: icon (attribute itemIcon) and title (itemTitle) on layout_image_check_item.
 */
class SettingItemCheckableView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * Inflated with attachToRoot set to true, so the row sits inside this frame.
     */
    private val binding = LayoutImageCheckItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.SettingItemCheckableView)
        binding.tvItem.text = a.getString(R.styleable.SettingItemCheckableView_itemTitle)
        val icon = a.getDrawable(R.styleable.SettingItemCheckableView_itemIcon)
        // The typed array is recycled as soon as both values are read. It must not be used after
        // this.
        a.recycle()
        // Without an itemIcon, the image view is removed from the layout rather than left empty.
        if (icon == null) binding.ivItem.visibility = View.GONE else binding.ivItem.setImageDrawable(icon)
    }

    fun setOnItemClickListener(listener: () -> Unit) {
        // llItem takes the click, not the frame itself. A later call replaces the earlier
        // listener.
        binding.llItem.setOnClickListener { listener() }
    }
}
