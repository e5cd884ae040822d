/*
 * Supplies the pages of a looping RollPagerView banner from a list of
 * ActivityCycleConfigBean.Pages, each page an image item that shows a toast when tapped. The pager
 * asks getRealCount for the page count and getView for each page, while setData refills the shared
 * list and tells the pager to redraw.
 */
package com.renberia.app.module.main.home.recommend.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.dravavio.tool.imageloader.ImageLoader
import com.dravavio.tool.utils.LogUtils
import com.dravavio.tool.utils.ToastUtils
import com.jude.rollviewpager.RollPagerView
import com.jude.rollviewpager.adapter.LoopPagerAdapter
import com.renberia.app.R
import com.renberia.app.databinding.ItemBannerViewpagerImageBinding
import com.renberia.app.manager.config.bean.ActivityCycleConfigBean
import com.renberia.app.module.engagement.signIn.SignInViewModel

/**
 * 轮播图
 *
 */
@Deprecated("已废弃")
class EngamementBannerAdapter(
    viewPager: RollPagerView,
    var list: ArrayList<ActivityCycleConfigBean.Pages>
) : LoopPagerAdapter(viewPager) {


    val TAG = "EngamementBannerAdapter"
    lateinit var sinViewModel : SignInViewModel

    /**
     * The pager must sit in an AppCompatActivity context, or the cast throws; the view model is
     * scoped to that activity, so it is the same instance others get there.
     */
    init {
      var  owner  = viewPager.context as AppCompatActivity
        sinViewModel = ViewModelProvider(owner).get(SignInViewModel::class.java)
    }

    override fun getRealCount(): Int {
        return list.size
    }

    override fun getView(container: ViewGroup?, position: Int): View? {
        // A new binding is inflated for every page request, and the container must not be null.
        val viewBind = ItemBannerViewpagerImageBinding.inflate(LayoutInflater.from(container!!.context))
        var data = list[position]
        viewBind.root.setOnClickListener {
            openButtonActivity(data)
        }
        ImageLoader.loadImage(
            container.context,
            data.imgUrl,
            R.drawable.bg_iv_default,
            viewBind.ivImage
        )
        return viewBind.root
    }

    fun setData(data: List<ActivityCycleConfigBean.Pages>?) {
        LogUtils.i(TAG, "设置数据:$data")
        // Refills the same ArrayList passed to the constructor in place; null data leaves it
        // empty, which gives zero pages.
        list.clear()
        if (data != null) {
            list.addAll(data)
        }
        notifyDataSetChanged()
    }

    /**
     * 打开按钮的activeity
     */
    private fun openButtonActivity(   binding: ActivityCycleConfigBean.Pages) {
       var function = binding.imgFunction
        ToastUtils.show("功能未开放,敬请期待")

    }
}
