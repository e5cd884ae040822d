/*
 * Shows a full-screen image page from a URL given by the caller, and passes taps on the image and
 * on the close icon to an OnChargeClickListener. setContentUrl must be called before onCreate,
 * because initView loads imgUrl, and reading a lateinit field before it is assigned throws.
 */
package com.renberia.app.module.story.chat.dailog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.dravavio.tool.imageloader.ImageLoader
import com.renberia.app.R
import com.renberia.app.base.dialog.BaseViewBindFullDialog
import com.renberia.app.databinding.DialogPayPageBinding

class PayPageDialog(context: Context) : BaseViewBindFullDialog<DialogPayPageBinding>(context) {
    private var onChargeClickListener: OnChargeClickListener? = null
    private lateinit var imgUrl: String

    override fun getRootViewBind(): DialogPayPageBinding {
        return DialogPayPageBinding.inflate(LayoutInflater.from(context))
    }

    override fun onCreate() {
        super.onCreate()
        initView()
        initData()
        initEvent()
    }


    override fun initView() {
        ImageLoader.loadImage(activity,imgUrl,viewBinding?.ivPageContent)
    }

    override fun initData() {

    }

    override fun initEvent() {
        viewBinding?.ivPageClose?.setOnClickListener {
            // The close icon does not dismiss the dialog itself but leaves that to the listener's
            // dismiss. Without a listener, the icon does nothing.
            onChargeClickListener?.dismiss()
        }
        // R.id.iv_page_content is the view that the binding exposes as ivPageContent, looked up
        // here by id instead of through the binding.
        findViewById<View>(R.id.iv_page_content).setOnClickListener {
            onChargeClickListener?.click()
        }
    }

    fun setOnChargeClickListener(onChargeClickListener: OnChargeClickListener) {
        this.onChargeClickListener = onChargeClickListener
    }

    fun setContentUrl(imgUrl:String){
        this.imgUrl = imgUrl
    }

    interface OnChargeClickListener {
        fun click()
        fun dismiss()
    }
}
