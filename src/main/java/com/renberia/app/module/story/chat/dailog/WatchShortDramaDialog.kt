/*
 * Shows a full-screen prompt whose button closes it and opens the main activity, passing the
 * popUpUrl given at construction as the url extra and currentItem 1.
 */
package com.renberia.app.module.story.chat.dailog

import android.content.Context
import android.view.LayoutInflater
import com.dravavio.tool.utils.ActivityUtils
import com.dravavio.tool.utils.BundleUtil
import com.renberia.app.base.dialog.BaseViewBindFullDialog
import com.renberia.app.databinding.DialogWatchShortDramaBinding
import com.renberia.app.module.main.NewMainActivity

class WatchShortDramaDialog(context: Context, var popUpUrl: String ) : BaseViewBindFullDialog<DialogWatchShortDramaBinding>(context) {

    override fun getRootViewBind(): DialogWatchShortDramaBinding {
        return DialogWatchShortDramaBinding.inflate(LayoutInflater.from(context))
    }


    override fun onCreate() {
        super.onCreate()
        initView()
        initData()
        initEvent()
    }

    public override fun initView() {

    }

    public override fun initData() {
    }

    public override fun initEvent() {
        viewBinding?.let { it ->
            it.btnEncounter.setOnClickListener {
                dismiss()

                // Started for a result with request code 1 from whatever activity is on top after
                // the dismiss, so that activity's result callback is the one that fires.
                ActivityUtils.startActivityForResult(
                    BundleUtil.newBuilder()
                        .putString("url", popUpUrl)
                        .putInt("currentItem", 1).build(), ActivityUtils.getTopActivity(), NewMainActivity::class.java, 1)
            }
        }
    }
}
