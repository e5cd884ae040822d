/*
 * Feeds a looping RollPagerView banner from ActivityCenterBean items, loading each item's image
 * and routing taps by the item's type and action. getView inflates a fresh page per position,
 * getRealCount reports the list size, and setData swaps the list contents before notifying the
 * pager. Taps go through openButtonActivity, which opens the chat screen, a pay or share activity,
 * or shows a toast.
 */
package com.renberia.app.module.main.home.recommend.banner

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.dravavio.tool.imageloader.ImageLoader
import com.dravavio.tool.utils.ActivityUtils
import com.dravavio.tool.utils.LogUtils
import com.dravavio.tool.utils.ToastUtils
import com.jude.rollviewpager.RollPagerView
import com.jude.rollviewpager.adapter.LoopPagerAdapter
import com.renberia.app.R
import com.renberia.app.databinding.ItemBannerViewpagerImageBinding
import com.renberia.app.help.StoryHelp
import com.renberia.app.manager.config.bean.ActivityCenterBean
import com.renberia.app.module.engagement.signIn.SignInViewModel
import com.renberia.app.module.pay.PayCenterActivity
import com.renberia.app.module.user.share.ShareActivity
import com.renberia.lib.Global

/**
 * 轮播图
 *
 */
@Deprecated("废弃")
class NewEngamementBannerAdapter(
    viewPager: RollPagerView,
    var list: ArrayList<ActivityCenterBean>
) : LoopPagerAdapter(viewPager) {


    val TAG = "EngamementBannerAdapter"
    lateinit var sinViewModel : SignInViewModel

    /**
     * Requires an AppCompatActivity context or the cast fails; the view model comes from that
     * activity's scope.
     */
    init {
      var  owner  = viewPager.context as AppCompatActivity
        sinViewModel = ViewModelProvider(owner).get(SignInViewModel::class.java)
    }

    override fun getRealCount(): Int {
        return list.size
    }

    override fun getView(container: ViewGroup?, position: Int): View? {
        val viewBind = ItemBannerViewpagerImageBinding.inflate(LayoutInflater.from(container!!.context))
        // The item is captured here so the click listener acts on this page's data; for example, a
        // type 2 item whose action is a book name opens the chat for that book.
        var data = list[position]
        viewBind.root.setOnClickListener {
            openButtonActivity(data)
        }
        ImageLoader.loadImage(
            container.context,
            data.image,
            R.drawable.bg_iv_default,
            viewBind.ivImage
        )
        return viewBind.root
    }

    fun setData(data: List<ActivityCenterBean>?) {
        LogUtils.i(TAG, "设置数据:$data")
        // Clears the constructor's list in place; a null argument leaves zero pages.
        list.clear()
        if (data != null) {
            list.addAll(data)
        }
        notifyDataSetChanged()
    }

    /**
     * 打开按钮的activeity
     */
    private fun openButtonActivity(binding: ActivityCenterBean) {
        var type = binding.type //类型（1=页面；2=聊天；3=购买）
        when (type){
            1 ->{ // 页面类型不做处理

            }
            2 ->{ //type=2 时，action是书籍名  跳转到聊天界面
                StoryHelp.openChatActivity(binding.action)
            }
            3 ->{// 跳转购买会员界面   1=单次支付界面；2=分享界面
                // Only the action strings "1" and "2" start an activity; any other action with
                // type 3 does nothing and shows no toast.
                when(binding.action){
                    "1"->{
                        ActivityUtils.startActivity(Intent(Global.getContext(), PayCenterActivity::class.java))
                    }
                    "2"->{
                        ActivityUtils.startActivity(Intent(Global.getContext(), ShareActivity::class.java))
                    }
                }
            }
            else ->{ //其他类型判断为无效
                ToastUtils.show("功能未开放,敬请期待")
            }
        }
    }
}
