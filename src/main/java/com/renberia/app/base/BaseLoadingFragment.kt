package com.renberia.app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.renberia.app.databinding.FragmentBaseLoadingBinding

abstract class BaseLoadingFragment<T : ViewBinding?> : KotlinBaseFragment<T>() {
    lateinit var baseLoadingBinding: FragmentBaseLoadingBinding
    /**
     * 刷新
     */
    abstract fun refresh()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The wrapper layout becomes the fragment's root. The subclass binding is placed inside
        // flBaseContent next to the loading, error and empty views.
        baseLoadingBinding = FragmentBaseLoadingBinding.inflate(LayoutInflater.from(context))
        // T is nullable, so the binding may be null. In that case only the state views are shown.
        viewBinding = getRootViewBind()
        if (viewBinding != null) {
            baseLoadingBinding!!.flBaseContent.addView(
                viewBinding!!.root.rootView
            )
        }


        // 添加点击重试
        baseLoadingBinding!!.errorView.setOnClickListener { refresh() }
        return baseLoadingBinding!!.root
    }

    /**
     * 显示加载中
     */
    fun showLoading() {
        // The content view is left as it was.
        baseLoadingBinding!!.flLoading.visibility = View.VISIBLE
        baseLoadingBinding!!.errorView.visibility = View.GONE
        baseLoadingBinding!!.emptyView.visibility = View.GONE
    }

    /**
     * 显示加载的内容
     */
    fun showContent() {
        // Each state method hides the loading, error and empty views of the other states.
        baseLoadingBinding!!.flLoading.visibility = View.GONE
        baseLoadingBinding!!.errorView.visibility = View.GONE
        baseLoadingBinding!!.emptyView.visibility = View.GONE
        baseLoadingBinding!!.flBaseContent.visibility = View.VISIBLE
    }

    /**
     * 显示加载失败，重试
     */
    fun showError() {
        baseLoadingBinding!!.flLoading.visibility = View.GONE
        baseLoadingBinding!!.flBaseContent.visibility = View.GONE
        baseLoadingBinding!!.emptyView.visibility = View.GONE
        baseLoadingBinding!!.errorView.visibility = View.VISIBLE
    }

    /**
     * 显示加载 空数据
     */
    fun showEmpty() {
        baseLoadingBinding!!.flLoading.visibility = View.GONE
        baseLoadingBinding!!.flBaseContent.visibility = View.GONE
        baseLoadingBinding!!.errorView.visibility = View.GONE
        baseLoadingBinding!!.emptyView.visibility = View.VISIBLE
    }
}
