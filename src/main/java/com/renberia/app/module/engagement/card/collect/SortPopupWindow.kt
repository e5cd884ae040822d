/*
 * Builds a white popup with two rows of sort choices and keeps the current choice highlighted. A
 * tap on a row stores that row's value in sort, recolours the rows, dismisses the popup and then
 * tells the listener. The listener is read only at tap time, so it can be set after construction,
 * and a null listener just closes the popup.
 */
package com.renberia.app.module.engagement.card.collect

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

/**
 * Drop-down of CardCollectFragment's "按等级"/"按时间" title: sort 0 orders by level, 1 by time.
 */
class SortPopupWindow(private var sort: Int, context: Context) : PopupWindow(context) {
    private var onSortClickListener: OnSortClickListener? = null
    /**
     * The list order is the display order: time first, then level. The items list shares these
     * indices, which showSelected relies on.
     */
    private val options = listOf(1 to "按时间", 0 to "按等级")
    private val items = ArrayList<TextView>()

    init {
        val density = context.resources.displayMetrics.density
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        for ((value, title) in options) {
            val item = TextView(context)
            item.text = title
            item.gravity = Gravity.CENTER
            // The paddings are 16 and 8 dp scaled by density; at density 3 they become 48 by 24
            // pixels.
            item.setPadding((16 * density).toInt(), (8 * density).toInt(), (16 * density).toInt(), (8 * density).toInt())
            item.setOnClickListener {
                sort = value
                showSelected()
                dismiss()
                onSortClickListener?.onSort(value)
            }
            items.add(item)
            root.addView(item)
        }
        // Colours the row that matches the sort passed to the constructor; for example, sort 0
        // highlights 按等级.
        showSelected()
        contentView = root
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Being focusable and outside-touchable, the popup closes on a tap outside it.
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.WHITE))
    }

    private fun showSelected() {
        // The selected row gets #B57444 and the others #333333. A sort value that matches neither
        // option highlights no row.
        items.forEachIndexed { index, item ->
            item.setTextColor(if (options[index].first == sort) Color.parseColor("#B57444") else Color.parseColor("#333333"))
        }
    }

    fun setOnSortClickListener(listener: OnSortClickListener?) {
        onSortClickListener = listener
    }

    interface OnSortClickListener {
        fun onSort(sort: Int)
    }
}
