package com.dravavio.widget.commonadapter

import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Holder that looks each child up by id once and keeps it.
 */
open class CommonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val views = SparseArray<View>()

    fun getView(@IdRes id: Int): View = find(id)

    @JvmName("getTypedView")
    fun <T : View> getView(@IdRes id: Int): T {
        @Suppress("UNCHECKED_CAST")
        return find(id) as T
    }

    fun getTextView(@IdRes id: Int): TextView = find(id) as TextView

    fun getImageView(@IdRes id: Int): ImageView = find(id) as ImageView

    fun getRecyclerView(@IdRes id: Int): RecyclerView = find(id) as RecyclerView

    private fun find(id: Int): View {
        var view = views.get(id)
        if (view == null) {
            view = itemView.findViewById(id)
                ?: throw IllegalArgumentException("No view with id $id in the item layout")
            views.put(id, view)
        }
        return view
    }
}
