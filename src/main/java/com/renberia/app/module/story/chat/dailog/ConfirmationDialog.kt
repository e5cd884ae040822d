/*
 * A plain dialog built in code: a title line, then a confirm button and a cancel button stacked in
 * the center. The title and the confirm text can be changed before it is shown. Confirm closes the
 * dialog and then calls the listener. Cancel only closes it, without telling the listener.
 */
package com.renberia.app.module.story.chat.dailog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A question with a confirm and a cancel button; confirm calls the listener and closes.
 */
class ConfirmationDialog(context: Context) : Dialog(context) {

    interface OnConfirmationClickListener {
        fun onConfirm()
    }

    private val titleView = TextView(context)
    private val confirmView = TextView(context)
    private val cancelView = TextView(context)
    /**
     * Null until it is set. Confirm then only closes the dialog.
     */
    private var listener: OnConfirmationClickListener? = null

    init {
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.gravity = Gravity.CENTER
        // 16 dp in pixels. For example, a density of 3.0 gives 48 px on every side.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        root.setPadding(padding, padding, padding, padding)
        cancelView.text = "取消"
        confirmView.text = "确定"
        root.addView(titleView)
        root.addView(confirmView)
        root.addView(cancelView)
        setContentView(root)
        confirmView.setOnClickListener {
            // Dismiss runs before the listener, so the listener can open another dialog without
            // this one still showing.
            dismiss()
            listener?.onConfirm()
        }
        // Cancel calls no listener, so a caller can't tell cancel apart from any other dismissal.
        cancelView.setOnClickListener { dismiss() }
    }

    fun setTitleText(title: String) {
        titleView.text = title
    }

    fun setConfirmText(text: String) {
        confirmView.text = text
    }

    fun setOnConfirmationClickListener(listener: OnConfirmationClickListener) {
        this.listener = listener
    }
}
