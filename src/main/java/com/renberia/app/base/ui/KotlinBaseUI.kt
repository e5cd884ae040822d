/*
 * UI base that holds a view binding and takes its root view and context from the subclass. It then
 * runs initView, initData and initEvent in that order.
 */
package com.renberia.app.base.ui

import android.content.Context
import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * @description: UI 基类
 **/
abstract class KotlinBaseUI<T : ViewBinding>(viewBinding: T) {

    var viewBinding: T = viewBinding
        protected set


    var rootView: View = getChildRootView()

    var context: Context = rootView.context

    /**
     * These hooks run in the constructor, before any subclass property initializers.
     */
    init {
        initView()
        initData()
        initEvent()
    }

    /**
     * 获取根 View
     *
     * @return 根 View
     */
    abstract fun getChildRootView(): View

    /**
     * 初始化数据
     */
    open fun initData() {}

    /**
     * 初始化 事件
     */
    abstract fun initEvent()

    /**
     * 初始化 View
     */
    abstract fun initView()

}
