/*
 * Shows the given rule text in a fixed-width popup. The text, padding, colour and background are
 * set up on one TextView, which is the popup's whole content.
 */
package com.renberia.app.module.engagement.weal.box

import android.content.Context
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.renberia.app.R

/**
 * A popup under the box title with the boxes' drop-rule text; a tap outside closes it.
 */
class BoxRulePopWindow(context: Context) : PopupWindow(context) {
    private val textView = TextView(context).apply {
        val padding = context.resources.getDimensionPixelSize(R.dimen.dp_10)
        setPadding(padding, padding, padding, padding)
        setTextColor(ContextCompat.getColor(context, R.color.color_4A3D43))
        setBackgroundResource(R.drawable.bg_radius_lightbeige_line_gray_d6)
    }

    init {
        contentView = textView
        // The width is fixed to the dp_240 dimension, while the height grows with the text.
        width = context.resources.getDimensionPixelSize(R.dimen.dp_240)
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true
        isFocusable = true
    }

    /**
     * Replaces the whole text. It can be called before the popup is shown or while it is open.
     */
    fun setListData(description: String) {
        textView.text = description
    }
}
