/*
 * Fragment that shows one image, taken from a remembered url or drawable resource. setImage runs
 * from initData and on each loadImage call; it does nothing while viewBinding is null, so values
 * stored earlier are applied once initData runs. clear drops both sources and hides the view.
 */
package com.renberia.app.module.guide

import android.view.LayoutInflater
import android.view.View

import com.dravavio.tool.imageloader.ImageLoader
import com.dravavio.tool.utils.LogUtils
import com.renberia.app.base.KotlinBaseFragment
import com.renberia.app.databinding.FragmentImageBinding
import com.renberia.app.module.guide.view.ChooseAgePersonImage
import com.renberia.lib.Global

class ImageFragment : KotlinBaseFragment<FragmentImageBinding>() {
    val TAG = "ImageFragment"
    private var res: Int? = null
    private var url: String? = null
    override fun getRootViewBind(): FragmentImageBinding {
        return FragmentImageBinding.inflate(LayoutInflater.from(context))
    }

    override fun initData() {
        setImage()
    }

    override fun initView() {
    }

    override fun initEvent() {
    }

    fun setOnClickListener(onClickListener: View.OnClickListener) {
        // Has no effect if the view binding does not exist yet.
        viewBinding?.ivImage?.setOnClickListener(onClickListener)
    }

    private fun setImage() {
        viewBinding?.let {
            val tempUrl = url
            val tempRes = res
            // The url wins whenever it is set: a loadImage(res) after loadImage(url) still shows
            // the url until clear is called.
            if (tempUrl != null) {
                val image: ChooseAgePersonImage? = viewBinding?.ivImage
                ImageLoader.loadImage(Global.getContext(), tempUrl, image)
                viewBinding?.ivImage?.visibility = View.VISIBLE
            } else if (tempRes != null) {
                viewBinding?.ivImage?.setImageResource(tempRes)
                viewBinding?.ivImage?.visibility = View.VISIBLE
            } else {
                viewBinding?.ivImage?.visibility = View.GONE
            }

        }
    }

    fun loadImage(url: String) {
        LogUtils.i(TAG, "loadImage:$url")
        this.url = url
        setImage()
    }

    fun loadImage(res: Int) {
        LogUtils.i(TAG, "loadImage:$res")
        this.res = res
        setImage()
    }

    /**
     * Only hides the view; the last drawable stays on it until the next load.
     */
    fun clear() {
        url = null
        res = null
        viewBinding?.ivImage?.visibility = View.GONE
    }

}
