/*
 * Lists the allowed bullet-comment phrases from a DanMuChannelSettingView as tappable lines in a
 * dialog. A tap passes the phrase and its index to the listener and then closes the dialog.
 * setData rebuilds the list each time it is called, and the listener can be set before or after.
 */
package com.renberia.app.module.story.chat.dailog

import android.app.Dialog
import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.renberia.app.base.listener.OnItemClickListener
import com.renberia.app.bean.danmu.DanMuChannelSettingView

/**
 * The phrases a bullet comment may say (the channel's whitelist); a tap sends one and closes.
 */
class DanmakuInputPromptDialog(context: Context) : Dialog(context) {
    private val root = LinearLayout(context)
    private var listener: OnItemClickListener<String>? = null

    init {
        root.orientation = LinearLayout.VERTICAL
        setContentView(root)
    }

    fun setOnItemClickListener(listener: OnItemClickListener<String>) {
        this.listener = listener
    }

    fun setData(data: DanMuChannelSettingView) {
        // Clearing first makes a later setData replace the lines rather than add to them.
        root.removeAllViews()
        // A null whitelist leaves the dialog empty.
        data.danmuTextWhitelist?.forEachIndexed { index, text ->
            val item = TextView(context)
            item.text = text
            item.setOnClickListener {
                // The index is the phrase's position in the whitelist, and the listener runs
                // before the dialog closes.
                listener?.onItemClick(it, text, index)
                dismiss()
            }
            root.addView(item)
        }
    }
}
