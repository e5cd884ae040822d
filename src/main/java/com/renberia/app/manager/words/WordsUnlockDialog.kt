/*
 * Vertical list of unlock images built in code. A tap reports the page and its index to the
 * listener, then dismisses, which runs every callback added with addOnDismissListener.
 */
package com.renberia.app.manager.words

import android.app.Activity
import android.app.Dialog
import android.widget.ImageView
import android.widget.LinearLayout
import com.dravavio.tool.imageloader.ImageLoader
import com.renberia.app.base.listener.OnItemClickListener
import com.renberia.app.manager.config.bean.Pages
import com.renberia.app.manager.config.bean.WordUnlockConfigBean

/**
 * The ways to unlock paid story content (the config's unlock list): each page is an image; a tap
 * picks it and closes the dialog.
 */
class WordsUnlockDialog(private val activity: Activity) : Dialog(activity) {
    private val root = LinearLayout(activity)
    private var listener: OnItemClickListener<Pages>? = null
    private val dismissListeners = mutableListOf<() -> Unit>()

    init {
        root.orientation = LinearLayout.VERTICAL
        setContentView(root)
        // The single platform dismiss listener fans out to the list, so several callers can watch
        // dismissal. Calling setOnDismissListener again would replace this fan-out.
        setOnDismissListener { dismissListeners.forEach { it() } }
    }

    fun setData(data: WordUnlockConfigBean?) {
        // Clearing first keeps repeated setData calls from stacking images. Null data or no pages
        // leaves the dialog empty.
        root.removeAllViews()
        data?.PaymentWorkUnlockListView?.pages?.forEachIndexed { index, page ->
            val image = ImageView(activity)
            ImageLoader.loadImage(activity, page.imgUrl, image)
            image.setOnClickListener {
                // The listener is read at tap time, so it may be set after setData.
                listener?.onItemClick(it, page, index)
                dismiss()
            }
            root.addView(image)
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener<Pages>) {
        this.listener = listener
    }

    fun addOnDismissListener(listener: () -> Unit) {
        dismissListeners.add(listener)
    }
}
