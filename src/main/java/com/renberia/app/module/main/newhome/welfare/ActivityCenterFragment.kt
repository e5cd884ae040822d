/*
 * Shows a list of promotion events loaded by a WelfareViewModel scoped to the hosting
 * NewMainActivity, and switches a loading view between content, empty and error states. initView
 * must run before initData and initObserver, because both use the lateinit view model and adapter
 * it assigns. Each row shows a red marker until SPUtils holds a key equal to the event name.
 * Tapping a row stores that key, dispatches on type and action to chat, recharge, share or a
 * rewarded ad, and then reloads the list so the rows rebind.
 */
package com.renberia.app.module.main.newhome.welfare

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.dravavio.tool.imageloader.ImageLoader
import com.dravavio.tool.utils.ActivityUtils
import com.dravavio.tool.utils.LogUtils
import com.dravavio.tool.utils.SPUtils
import com.dravavio.tool.utils.ToastUtils
import com.dravavio.widget.commonadapter.CommonAdapter
import com.dravavio.widget.commonadapter.CommonViewHolder
import com.renberia.app.R
import com.renberia.app.base.KotlinBaseFragment
import com.renberia.app.databinding.FragmentAchievementCenterBinding
import com.renberia.app.help.AdHelper
import com.renberia.app.help.RewardHelper
import com.renberia.app.help.StoryHelp
import com.renberia.app.manager.config.bean.ActivityCenterBean
import com.renberia.app.module.main.NewMainActivity
import com.renberia.app.module.pay.PayCenterActivity
import com.renberia.app.module.user.share.ShareActivity
import com.renberia.lib.livedata.StateData

class ActivityCenterFragment : KotlinBaseFragment<FragmentAchievementCenterBinding>() {

    lateinit var promotionEventAdapter: PromotionEventAdapter
    private lateinit var welfareViewModel: WelfareViewModel
    private lateinit var redBtnViewModel: RedBtnViewModel

    val SP_ACTIVITY_KEY = "spActivityKey"

    override fun getRootViewBind(): FragmentAchievementCenterBinding {
        return FragmentAchievementCenterBinding.inflate(LayoutInflater.from(context))
    }

    override fun initView() {
        // The cast throws if the fragment is hosted by any other activity; scoping to the activity
        // lets every fragment in it share this same view model instance.
        welfareViewModel =
            ViewModelProvider(context as NewMainActivity).get(WelfareViewModel::class.java)
        redBtnViewModel =
            ViewModelProvider(context as NewMainActivity).get(RedBtnViewModel::class.java)
        promotionEventAdapter = PromotionEventAdapter()
        // If the binding is null, both the layout manager and adapter are silently left unset.
        this.getViewBinding()?.rvAchievementCenterList?.layoutManager = LinearLayoutManager(context)
        this.getViewBinding()?.rvAchievementCenterList?.adapter = promotionEventAdapter
    }

    override fun initData() {
        welfareViewModel.getActivityCenterData_2()
    }

    override fun initEvent() {
        // Retrying from the error state repeats the same request that initData makes.
        getViewBinding()?.baseLoadingView?.setOnErrorClickListener {
            welfareViewModel.getActivityCenterData_2()
        }
    }

    override fun initObserver() {
        super.initObserver()
        // A null list shows the empty state, but an empty non-null list still calls showContent
        // with zero rows; statuses other than SUCCESS and ERROR leave the loading view unchanged.
        welfareViewModel.activityCenterData.observe(this) {
            if (it.status == StateData.DataStatus.SUCCESS) {
                val activityCenterListData = it.data
                if (activityCenterListData != null) {
                    getViewBinding()?.baseLoadingView?.showContent()
                    promotionEventAdapter.setItemList(activityCenterListData)
                    LogUtils.d("activityCenterListSize: " + activityCenterListData.size)
                } else {
                    getViewBinding()?.baseLoadingView?.showEmpty()
                }
            } else if (it.status == StateData.DataStatus.ERROR) {
                getViewBinding()?.baseLoadingView?.showError()
            }
        }
        redBtnViewModel.redLiveData.observe(this) {
        }
    }

    inner class PromotionEventAdapter : CommonAdapter<ActivityCenterBean>() {

        /**
         * The row layout is returned as a resource id typed as Any, and the same layout is used
         * for every view type.
         */
        override fun getItemView(viewType: Int): Any {
            return R.layout.item_promotion_event
        }

        override fun onItemViewConvert(
            holder: CommonViewHolder?,
            promotionEvent: ActivityCenterBean?,
            position: Int
        ) {
            // With a null holder or item, the row is left with whatever it showed before.
            if (holder == null || promotionEvent == null) {
                return
            }

            LogUtils.d("promotionSp: " + SPUtils.getInstance()
                .contains(promotionEvent.name))
            // Only the key's presence matters, not its value, so events that share a name also
            // share one marker.
            if (SPUtils.getInstance().contains(promotionEvent.name)) {
                holder.getView(R.id.itemActivityRedBtn).visibility = View.GONE
            } else {
                holder.getView(R.id.itemActivityRedBtn).visibility = View.VISIBLE
            }


            val imageView = holder.getImageView(R.id.ivPromotionEventImg)
            ImageLoader.loadImage(context, promotionEvent.image, imageView)
            holder.itemView.setOnClickListener {
                // The key is written before dispatching, so the marker stays hidden even if the
                // chosen screen or ad never opens.
                SPUtils.getInstance()
                    .put(promotionEvent.name, promotionEvent.name)
                // Type 2 passes action to the chat screen; type 3 reads action as "1", "2" or "3";
                // any other type or action only stores the key and reloads.
                when (promotionEvent.type) {
                    2 -> {
                        StoryHelp.openChatActivity(promotionEvent.action)
                    }
                    3 -> {
                        when (promotionEvent.action) {
                            "1" -> {//点击跳充值
                                ActivityUtils.startActivity(
                                    Intent(
                                        this@PromotionEventAdapter.context,
                                        PayCenterActivity::class.java
                                    )
                                )
                            }

                            "2" -> {//点击跳分享
                                ActivityUtils.startActivity(
                                    Intent(
                                        this@PromotionEventAdapter.context,
                                        ShareActivity::class.java
                                    )
                                )
                            }

                            "3" -> {   //跳激励视频
                                // A null ad result grants nothing; a non-null result requests
                                // diamonds, and the toast appears only when that request reports
                                // true.
                                AdHelper.INSTANCE.rewardAd {
                                    if (it != null)
                                        RewardHelper.INSTANCE.getDiamond {
                                            if (it) {
                                                ToastUtils.show("获取奖励成功")
                                            }
                                        }
                                }
                            }
                        }
                    }
                }
                // This reload runs right after dispatch, not after the ad or opened screen
                // finishes, and the rebinding then hides the tapped row's marker.
                welfareViewModel.getActivityCenterData_2()
            }
        }
    }
}
