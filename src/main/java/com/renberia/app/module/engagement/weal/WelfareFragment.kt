/*
 * Shows the daily welfare tasks and one recommended task, and lets the user claim task rewards or
 * watch rewarded ads. initView creates three fragment-scoped view models and attaches
 * DailyBenefitAdapter to the recycler. initData asks WealViewModel for the task list, and
 * initObserver turns each LiveData result into UI updates. Adapter clicks go through
 * initDailyBenefitListener into claim or ad calls. Their results come back through the crystal and
 * ad observers, which reload the task list and crystal balance.
 */
package com.renberia.app.module.engagement.weal

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.dravavio.tool.utils.ActivityUtils
import com.dravavio.tool.utils.LogUtils
import com.dravavio.tool.utils.ToastUtils
import com.renberia.app.R
import com.renberia.app.base.KotlinBaseFragment
import com.renberia.app.bean.account.RewardResponse
import com.renberia.app.bean.account.Task
import com.renberia.app.databinding.FragmentWelfareBinding
import com.renberia.app.manager.ad.viewmodel.AdRewardViewModel
import com.renberia.app.manager.music.PlayerManger
import com.renberia.app.module.engagement.CrystalViewModel
import com.renberia.app.module.engagement.weal.adapter.DailyBenefitAdapter
import com.renberia.app.module.main.NewMainActivity
import com.renberia.app.module.pay.PayCenterActivity
import com.renberia.app.module.user.bind.BindPhoneActivity
import com.renberia.app.module.user.share.ShareActivity
import com.renberia.app.utils.ToastUtil
import com.renberia.lib.bean.engagement.RewardInfo
import com.renberia.lib.livedata.StateData

class WelfareFragment : KotlinBaseFragment<FragmentWelfareBinding>() {

    val TAG = "WelfareFragment"

    /**
     * Assigned only in initView, while initData, initEvent and initObserver read these fields, so
     * those steps rely on initView having already run.
     */
    lateinit var viewModel: WealViewModel

    lateinit var crystalViewModel: CrystalViewModel

    lateinit var adRewardViewModel: AdRewardViewModel

    lateinit var dailyBenefitAdapter: DailyBenefitAdapter

    override fun getRootViewBind(): FragmentWelfareBinding {
        return FragmentWelfareBinding.inflate(LayoutInflater.from(context))
    }

    override fun initView() {
        // ViewModelProvider(this) scopes each view model to this fragment, so the host activity
        // does not share these instances.
        viewModel = ViewModelProvider(this).get(WealViewModel::class.java)
        crystalViewModel = ViewModelProvider(this).get(CrystalViewModel::class.java)
        adRewardViewModel = ViewModelProvider(this).get(AdRewardViewModel::class.java)
        dailyBenefitAdapter = DailyBenefitAdapter()
        // The safe calls skip the recycler setup when the binding is null.
        viewBinding?.rcDailyList?.layoutManager = LinearLayoutManager(context)
        viewBinding?.rcDailyList?.adapter = dailyBenefitAdapter
    }

    override fun initData() {
        // The result is delivered through the LiveData observed in initObserver.
        viewModel.getWelfareTaskList()
    }

    override fun initEvent() {
        initDailyBenefitListener()
    }

    override fun initObserver() {
        super.initObserver()
        viewModel.recommendTaskListData.observe(this, Observer {
            // Only SUCCESS with non-null data changes the UI. ERROR and every other status are
            // ignored, here and in the next two observers.
            when (it.status) {
                StateData.DataStatus.SUCCESS -> {
                    val data = it.data
                    data?.let { task ->
                        disRecommendTask(task)
                    }
                }
                StateData.DataStatus.ERROR -> {
                }
                else -> {}
            }
        })

        viewModel.welfareTaskListData.observe(this, Observer {
            when (it.status) {
                StateData.DataStatus.SUCCESS -> {
                    val data = it.data
                    // Hands the whole received list to the adapter.
                    data?.let { vipCoupon ->
                        dailyBenefitAdapter.setItemList(vipCoupon)
                    }
                }
                StateData.DataStatus.ERROR -> {
                }
                else -> {}
            }
        })

        viewModel.readTimeLiveData.observe(this, Observer {
            when (it.status) {
                StateData.DataStatus.SUCCESS -> {
                    val data = it.data
                    // The reading duration arrives as ready-made text and is shown unchanged.
                    data?.let { vipCoupon ->
                        viewBinding?.tvReadingDuration?.text = vipCoupon
                    }
                }
                StateData.DataStatus.ERROR -> {
                }
                else -> {}
            }
        })

        crystalViewModel.receiveLiveData.observe(this) {
            LogUtils.i(TAG, "receiveLiveData.getStatus() ：" + it.status)
            when (it.status) {
                // The host activity is refreshed before the data is checked. With null data the
                // failure toast appears even though that refresh already ran. With data, the list
                // and the crystal balance are reloaded and the reward audio is played.
                StateData.DataStatus.SUCCESS -> {
                    (context as NewWelfareCenterActivity).refresh()
                    it.data?.let { info ->
                        viewModel.getWelfareTaskList()
                        crystalViewModel.getUserInfoCrystal()
                        PlayerManger.getInstance().play(info.audioUrl)
                        ToastUtils.show("领取成功")
                    }?: kotlin.run {
                        ToastUtils.show("领取失败")
                    }
                }
                StateData.DataStatus.ERROR -> {
                    ToastUtils.show("领取失败")
                }
                else -> {}
            }
        }

        adRewardViewModel.reportRewardData.observe(this) {
            when (it.status) {
                // The refresh and both reloads run whether or not data is present.
                StateData.DataStatus.SUCCESS -> {
                    (context as NewWelfareCenterActivity).refresh()
                    viewModel.getWelfareTaskList()
                    crystalViewModel.getUserInfoCrystal()
                    it.data?.let { rewardResponse ->
                        val info = StringBuilder("恭喜获得 ")
                        if (rewardResponse.bookCurrency > 0) {
                            info.append("${rewardResponse.bookCurrency}钻石 ")
                        }
                        if (rewardResponse.crystal > 0) {
                            info.append("${rewardResponse.crystal}水晶 ")
                        }
                        if (rewardResponse.vip > 0) {
                            info.append("${rewardResponse.vip}天VIP ")
                        }
                        info.append(".")
                        ToastUtil.show(info.toString())
                    }
                }
                StateData.DataStatus.ERROR -> {
                    // Shows the error text carried by the state.
                    ToastUtils.show(it.error)
                }
                else -> {}
            }
        }
    }

    private fun initDailyBenefitListener() {
        // Routes the adapter's callbacks to the claim, ad and navigation actions.
        dailyBenefitAdapter.setOnDailyBenefitClickListener(object : DailyBenefitAdapter.OnDailyBenefitClickListener {
            override fun onClaimReadTimeAward(taskId: String) {
                // The outcome is handled by the receiveLiveData observer.
                crystalViewModel.receiveTaskReward(taskId)
            }

            override fun againClaimReadTimeAward(videTask: Task) {
                // The context cast requires the fragment to be attached to an Activity.
                adRewardViewModel.playAdRewardWeal(videTask, context as Activity)
            }

            override fun onItemClick(tasks: Task) {
                // Jump codes: 1 calls back, 2 opens the pay center, 3 opens phone binding, 4 opens
                // the main screen with currentItem 1, and 5 plays a rewarded ad. Any other value
                // does nothing.
                when (tasks.jump) {
                    1 -> {
                        this@WelfareFragment.back()
                    }
                    2 -> {
                        startActivity(Intent(context, PayCenterActivity::class.java))
                    }
                    3 -> {
                        startActivity(Intent(context, BindPhoneActivity::class.java))
                    }
                    4 -> {
                        // Code 4 uses ActivityUtils rather than the fragment's startActivity,
                        // passing tab index 1 as an extra.
                        val intent = Intent(context, NewMainActivity::class.java)
                        intent.putExtra("currentItem", 1)
                        ActivityUtils.startActivity(intent)
                    }
                    5 -> {
                        adRewardViewModel.playAdRewardWeal(tasks, context as Activity)
                    }
                }
            }
        })
    }

    /**
     * Fills the recommendation card. The icon and amount come from the first positive field among
     * bookCurrency, vip and crystal. For example, bookCurrency 0, vip 7 and crystal 20 show
     * "+7天VIP".
     */
    private fun disRecommendTask(task: Task) {
        viewBinding?.tvRecommendationName?.text = task.name
        // If no field is positive, the icon and amount keep whatever they showed before.
        if (task.bookCurrency > 0) {
            viewBinding?.ivRecommendationIcon?.setImageResource(R.mipmap.img_shubi_1)
            viewBinding?.tvRecommendationRewardAmount?.text = "+${task.bookCurrency}钻石"
        } else if (task.vip > 0) {
            viewBinding?.ivRecommendationIcon?.setImageResource(R.mipmap.img_yaoqing_vip)
            viewBinding?.tvRecommendationRewardAmount?.text = "+${task.vip}天VIP"
        } else if (task.crystal > 0) {
            viewBinding?.ivRecommendationIcon?.setImageResource(R.mipmap.img_yonghu_shuijing)
            viewBinding?.tvRecommendationRewardAmount?.text = "+${task.crystal}水晶"
        }
        viewBinding?.tvRecommendationRewardConditions?.text = task.requirement
        // Setting the listener again on each call replaces the earlier one, so repeated updates do
        // not stack listeners.
        viewBinding?.btnGoToShare?.setOnClickListener {
            startActivity(Intent(context, ShareActivity::class.java))
        }
    }

}
