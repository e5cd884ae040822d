/*
 * Full-screen XPopup base that inflates a subclass view binding into the popup container and fixes
 * the setup order. On creation it runs initView, initData and initEvent in turn, then routes the
 * dialog's dismiss event to each listener added through addDismissListener.
 */
package com.renberia.app.base.dialog

import android.content.Context
import android.content.DialogInterface
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.FullScreenPopupView

/**
 * @description: 基础全屏弹窗
 **/
abstract class BaseViewBindFullDialog<T : ViewBinding>(context: Context) :
    FullScreenPopupView(context) {
    /**
     * The getter is renamed so that it and getViewBinding below do not both compile to
     * getViewBinding().
     */
    @get:JvmName("viewBindingOrNull")
    var viewBinding: T? = null

    fun getViewBinding(): T? = viewBinding
    val dismissListeners: ArrayList<DialogInterface.OnDismissListener> = ArrayList()
    val builder = XPopup.Builder(context)
    open var onDialogConfirmListener: OnDialogConfirmListener<String>? = null

    @JvmName("putOnDialogConfirmListener")
    fun setOnDialogConfirmListener(listener: OnDialogConfirmListener<String>?) {
        onDialogConfirmListener = listener
    }

    /**
     * builder is declared above this block, so it is already set when this popup registers itself
     * as the builder's custom view.
     */
    init {
        builder.asCustom(this)
    }

    override fun onCreate() {
        super.onCreate()

        initView()
        initData()
        initEvent()

        dialog.setOnDismissListener { dialog ->
            for (dismissListener in dismissListeners)
                dismissListener.onDismiss(dialog)
        }
    }

    abstract fun initView()

    abstract fun initData()

    abstract fun initEvent()


    fun addDismissListener(dismissListener: DialogInterface.OnDismissListener) {
        // Each listener is kept once, compared by equals, and listeners are called in the order
        // added.
        if (!dismissListeners.contains(dismissListener))
            dismissListeners.add(dismissListener)
    }

    abstract fun getRootViewBind(): T

    override fun addInnerContent() {
        viewBinding = getRootViewBind()
        val container: FrameLayout = fullPopupContainer
        container.addView(viewBinding!!.root.rootView)
    }

}
