package com.dravavio.widget.commonadapter

import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Holder that looks each child up by id once and keeps it. An id that the item layout lacks gives
 * null, so one holder serves rows of several layouts.
 */
open class CommonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val views = SparseArray<View>()

    fun getView(@IdRes id: Int) = ViewLookup.find<View>(views, itemView, id)

    @JvmName("getTypedView")
    fun <T : View> getView(@IdRes id: Int): T = ViewLookup.find<T>(views, itemView, id)

    fun getTextView(@IdRes id: Int) = ViewLookup.find<TextView>(views, itemView, id)

    fun getImageView(@IdRes id: Int) = ViewLookup.find<ImageView>(views, itemView, id)

    fun getRecyclerView(@IdRes id: Int) = ViewLookup.find<RecyclerView>(views, itemView, id)
}
