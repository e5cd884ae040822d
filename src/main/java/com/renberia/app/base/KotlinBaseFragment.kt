/*
 * Base fragment that builds its view from the binding returned by getRootViewBind and runs the
 * setup hooks in a fixed order once the view exists: initView, initData, initEvent, then
 * initObserver. Subclasses supply the binding and the first three hooks, and the binding stays in
 * viewBinding for later use.
 */
package com.renberia.app.base

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class KotlinBaseFragment<T : ViewBinding?> : Fragment() {
    /**
     * The JVM getter is renamed so it does not clash with the explicit getViewBinding(), which has
     * the same JVM signature.
     */
    @get:JvmName("viewBindingOrNull")
    var viewBinding: T? = null

    fun getViewBinding(): T? = viewBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // getRootViewBind() is called once and cached here. A null binding returns a null view.
        viewBinding = getRootViewBind()
        return viewBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        initEvent()
        initObserver()
    }

    fun <T> startActivity(clazz: Class<T>) {
        startActivity(Intent(context, clazz))
    }

    /**
     * 沿父Fragment链查找指定类型的对象，找不到时再检查宿主Context
     */
    protected open fun <T> getParentBehavior(cla: Class<T>): T? {
        // Walks up from this fragment's parent; the first ancestor whose class is cla or a subtype
        // wins, and the host context is checked only after the chain ends.
        var fragment: Fragment? = this
        while (true) {
            fragment = fragment!!.parentFragment
            if (fragment == null) {
                return if (context != null && cla.isAssignableFrom(requireContext().javaClass)) {
                    context as T?
                } else {
                    null
                }
            }
            if (cla.isAssignableFrom(fragment.javaClass)) {
                return fragment as T
            }
        }
    }

    open fun initObserver() {}

    open fun loadData() {}

    open fun back() {
        if (activity != null) {
            activity!!.onBackPressed()
        }
    }

    /**
     * initView()
     */
    abstract fun initView()

    /**
     * initData()
     */
    abstract fun initData()

    /**
     * initEvent()
     */
    abstract fun initEvent()


    /**
     * 获得BindingView
     */
    abstract fun getRootViewBind(): T
}
