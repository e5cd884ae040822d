/*
 * Builds a year picker and a month picker above a confirm button, all in code. The pickers start
 * at the current year and month. Confirm passes [year, month] with a 1-based month and does not
 * dismiss the dialog, while cancelling calls onCancel.
 */
package com.renberia.app.module.account.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.NumberPicker
import com.renberia.app.base.dialog.OnDialogConfirmListener
import java.util.Calendar

/**
 * Picks a month (this one or one of the five years before); confirm hands on [year, month].
 */
class TimePickerDialog(context: Context) : Dialog(context) {
    private var listener: OnDialogConfirmListener<IntArray>? = null
    /**
     * Read once at construction, so a dialog kept alive past a change of year keeps its old range.
     */
    private val now = Calendar.getInstance()
    private val yearPicker = NumberPicker(context).apply {
        // For the current year Y the range is Y-5 through Y, six choices, starting on Y.
        minValue = now.get(Calendar.YEAR) - 5
        maxValue = now.get(Calendar.YEAR)
        value = maxValue
    }
    private val monthPicker = NumberPicker(context).apply {
        minValue = 1
        maxValue = 12
        // Calendar.MONTH counts from 0, so January's 0 becomes 1 to match the 1-12 range.
        value = now.get(Calendar.MONTH) + 1
    }

    init {
        val pickers = LinearLayout(context)
        pickers.gravity = Gravity.CENTER
        pickers.addView(yearPicker)
        pickers.addView(monthPicker)
        val confirm = Button(context)
        confirm.text = "确定"
        confirm.setOnClickListener {
            listener?.onConfirm(intArrayOf(yearPicker.value, monthPicker.value))
        }
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.addView(pickers)
        root.addView(confirm)
        setContentView(root)
        setOnCancelListener { listener?.onCancel() }
    }

    fun setOnDialogConfirmListener(listener: OnDialogConfirmListener<IntArray>) {
        this.listener = listener
    }
}
