package com.renberia.app.module.story.chat.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.renberia.app.manager.engamement.danmu.DanMu

/**
 * Shows the bullet comments of the plot, one row each. A tap likes a comment (or takes the like
 * back); a long press on another user's comment reports it. Each shown comment gets a fortId, by
 * which it is updated or removed.
 */
class DanMuContentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface OnDanMuClickListener {
        fun onLike(danmu: DanMu)
        fun onReported(danmu: DanMu)
    }

    private var onDanMuClickListener: OnDanMuClickListener? = null
    private val rows = LinkedHashMap<Int, Pair<DanMu, TextView>>()
    private var nextFortId = 0

    init {
        orientation = VERTICAL
    }

    fun setOnDanMuClickListener(listener: OnDanMuClickListener) {
        onDanMuClickListener = listener
    }

    fun addDanMuList(list: List<DanMu>) {
        list.forEach { addDanmu(it) }
    }

    fun addDanmu(danMu: DanMu) {
        if (rows.values.any { it.first.id.isNotEmpty() && it.first.id == danMu.id }) return
        danMu.fortId = nextFortId++
        val textView = TextView(context)
        textView.setOnClickListener { onDanMuClickListener?.onLike(danMu) }
        textView.setOnLongClickListener {
            if (!danMu.isOwn) onDanMuClickListener?.onReported(danMu)
            true
        }
        rows[danMu.fortId] = danMu to textView
        bind(danMu, textView)
        addView(textView)
    }

    fun updateDanMu(danMu: DanMu) {
        rows[danMu.fortId]?.let { bind(danMu, it.second) }
    }

    fun removeDanMu(fortId: Int) {
        rows.remove(fortId)?.let { removeView(it.second) }
    }

    fun openDanMu() {
        visibility = View.VISIBLE
    }

    fun closeDanMu() {
        visibility = View.GONE
    }

    private fun bind(danMu: DanMu, textView: TextView) {
        textView.text = if (danMu.isLiked) "${danMu.content} ♥" else danMu.content
    }
}
