/*
 * A report dialog with one checkbox for each fixed reason, a box for masking the author, and a
 * report button. The report passes the ticked reason texts and the mask choice to the listener and
 * then closes. The reasons come from REASONS, in that order.
 */
package com.renberia.app.module.story.chat.dailog

import android.app.Dialog
import android.content.Context
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Reports a bullet comment: the reasons ticked, and whether to mask its author.
 */
class DanmakuReportDialog(context: Context) : Dialog(context) {

    interface OnDanmuReportClickListener {
        fun onReport(list: MutableList<String>, isMaskUser: Boolean)
    }

    /**
     * One checkbox per entry of REASONS, in the same order. The reported strings are read back
     * from these boxes.
     */
    private val reasons = REASONS.map { CheckBox(context).apply { text = it } }
    private val maskUser = CheckBox(context).apply { text = "屏蔽该用户" }
    private var listener: OnDanmuReportClickListener? = null

    init {
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        reasons.forEach { root.addView(it) }
        root.addView(maskUser)
        val report = TextView(context)
        report.text = "举报"
        report.setOnClickListener {
            // The reasons come in REASONS order. If none is ticked, the list is empty and the
            // report is still sent.
            listener?.onReport(reasons.filter { it.isChecked }.map { it.text.toString() }.toMutableList(), maskUser.isChecked)
            // This dismiss comes after the listener, so the listener still sees the dialog
            // showing.
            dismiss()
        }
        root.addView(report)
        setContentView(root)
    }

    fun setOnDanmuReportClickListener(listener: OnDanmuReportClickListener) {
        this.listener = listener
    }

    companion object {
        /**
         * The reason texts, which are both shown and reported. The last one is the catch-all.
         */
        val REASONS = listOf("色情低俗", "政治敏感", "广告引流", "辱骂攻击", "其他")
    }
}
