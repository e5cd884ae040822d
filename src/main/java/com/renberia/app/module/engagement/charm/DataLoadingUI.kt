package com.renberia.app.module.engagement.charm

import android.view.View
import com.renberia.app.databinding.ItemListTemplateBinding

/**
 * Shows one of the list template's three states: the list, the empty view or the error view
 * (whose tap runs the error listener, a retry).
 */
class DataLoadingUI(val binding: ItemListTemplateBinding) {

    fun setErrorListener(listener: () -> Unit) {
        binding.errorView.setOnClickListener { listener() }
    }

    fun showContent() = show(binding.recyclerView)

    fun showEmptyView() = show(binding.emptyView)

    fun showErrorView() = show(binding.errorView)

    private fun show(view: View) {
        for (v in listOf(binding.recyclerView, binding.emptyView, binding.errorView)) {
            v.visibility = if (v == view) View.VISIBLE else View.GONE
        }
    }
}
