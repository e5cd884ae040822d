/*
 * Shows one of four child tab fragments in a container, highlights the chosen tab button and shows
 * red-dot badges on the tabs. initView must run before initData and initObserver, because it sets
 * the lateinit view models that both of them use. initData builds the tab list, shows tab 0 and
 * asks welfareViewModel for data, and the observers turn the results into badge visibility. Both
 * redLiveData and welfareRedData write the task and achievement badges, so whichever one emits
 * last decides their state.
 */
package com.renberia.app.module.main.newhome.welfare

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.dravavio.tool.utils.LogUtils
import com.dravavio.tool.utils.SPUtils
import com.renberia.app.R
import com.renberia.app.base.KotlinBaseFragment
import com.renberia.app.base.findOrCreate
import com.renberia.app.databinding.FragmentNewWelfareBinding
import com.renberia.app.help.FontsHelp
import com.renberia.app.manager.config.bean.ActivityCenterBean
import com.renberia.app.manager.config.bean.WelfareRedBean
import com.renberia.app.module.engagement.weal.TreasureBoxFragment
import com.renberia.app.module.main.NewMainActivity

class NewWelfareFragment : KotlinBaseFragment<FragmentNewWelfareBinding>() {

    /**
     * Set by showFragment to the last fragment it shows. It stays null until the first valid index
     * arrives.
     */
    var currentFragment: Fragment? = null
    /**
     * The order matches the tab indices 0 to 3 used by the click listeners. Reading it before
     * initData runs throws UninitializedPropertyAccessException.
     */
    lateinit var fragmentData: List<Fragment>
    private lateinit var redBtnViewModel: RedBtnViewModel
    private lateinit var welfareViewModel: WelfareViewModel

    override fun getRootViewBind(): FragmentNewWelfareBinding {
        return FragmentNewWelfareBinding.inflate(LayoutInflater.from(context))
    }

    override fun initView() {
        // Both view models come from the host activity's store, so they are shared with that
        // activity and outlive this fragment's view. The cast requires the host context to be
        // NewMainActivity.
        redBtnViewModel = ViewModelProvider(context as NewMainActivity).get(RedBtnViewModel::class.java)
        welfareViewModel = ViewModelProvider(context as NewMainActivity).get(WelfareViewModel::class.java)
        FontsHelp.setSemiBoldTypeface(viewBinding?.tvTaskCenter)
        FontsHelp.setSemiBoldTypeface(viewBinding?.tvActivityCenter)
        FontsHelp.setSemiBoldTypeface(viewBinding?.tvAchievementCenter)
        FontsHelp.setSemiBoldTypeface(viewBinding?.tvBoxCenter)
    }

    override fun initData() {
        // Tab fragments the child fragment manager still holds, from an earlier view of this
        // fragment or restored state, are reused rather than stacked with new ones.
        fragmentData = listOf(
            childFragmentManager.findOrCreate { TaskCenterFragment() },
            childFragmentManager.findOrCreate { ActivityCenterFragment() },
            childFragmentManager.findOrCreate { AchievementCenterFragment() },
            childFragmentManager.findOrCreate { TreasureBoxFragment() }
        )
        // Tab 0 is selected first. The query's results come back through the observers registered
        // in initObserver.
        setCurrentFragment(0)
        welfareViewModel.queryWelfareData()
    }

    override fun initEvent() {
        viewBinding?.tvTaskCenter?.setOnClickListener {
            setCurrentFragment(0)
        }
        viewBinding?.tvActivityCenter?.setOnClickListener {
            setCurrentFragment(1)
        }
        viewBinding?.tvAchievementCenter?.setOnClickListener {
            setCurrentFragment(2)
        }
        viewBinding?.tvBoxCenter?.setOnClickListener {
            setCurrentFragment(3)
        }
    }

    override fun initObserver() {
        super.initObserver()
        // Null data or a missing key counts as 0. For example, {dailyTask=0, signBtn=2} makes the
        // task badge VISIBLE, and only both being 0 hides it.
        redBtnViewModel.redLiveData.observe(this) {
            LogUtils.d("NewWelfareFragment dailyTaskSize: ${(it.getData() as HashMap<String, Int>?)?.get("dailyTask")} signBtnSize: ${(it.getData() as HashMap<String, Int>?)?.get("signBtn")}")
            if (viewBinding?.taskCenterRedBtn != null) {
                viewBinding?.taskCenterRedBtn?.visibility =
                    if (((it.getData() as HashMap<String, Int>?)?.get("dailyTask")
                            ?: 0) != 0 || ((it.getData() as HashMap<String, Int>?)?.get("signBtn")
                            ?: 0) != 0
                    ) View.VISIBLE else View.GONE
            }

            LogUtils.d("NewWelfareFragment", "成就中心待领取个数： ${(it.getData() as HashMap<String, Int>?)?.get("achievementCenter")}")
            // The achievement badge follows the "achievementCenter" count alone. For example, 3
            // shows it, while 0 or a missing key hides it.
            if (((it.getData() as HashMap<String, Int>?)?.get("achievementCenter") ?: 0) != 0) {
                viewBinding?.achievementCenterRedBtn?.visibility = View.VISIBLE
            } else {
                viewBinding?.achievementCenterRedBtn?.visibility = View.GONE
            }
        }

        // 活动中心小红点逻辑
        welfareViewModel.activityCenterData.observe(this) {
            // The badge is reset first, so it appears only if at least one activity's name is not
            // yet a key in SPUtils. An empty or null list leaves it hidden.
            viewBinding?.activityCenterRedBtn?.visibility = View.GONE
            (it.getData() as MutableList<ActivityCenterBean>?)?.forEach { activityData ->
                if (!SPUtils.getInstance().contains(activityData.name)) {
                    viewBinding?.activityCenterRedBtn?.visibility = View.VISIBLE
                }
            }
        }

        welfareViewModel.welfareRedData.observe(this) {
            LogUtils.d("NewWelfareFragment redDataObserve: ${it.getData()}")
            // Null data leaves every badge as it was. Only this observer drives the box badge.
            if (it.getData() != null) {
                val welfareRedData = it.getData() as WelfareRedBean
                // A task badge shows when either the day-task or the sign-in count is above zero.
                // For example, dayTask=0 and signin=1 shows it.
                if (welfareRedData.dayTask!! > 0 || welfareRedData.signin!! > 0) {
                    viewBinding?.taskCenterRedBtn?.visibility = View.VISIBLE
                } else {
                    viewBinding?.taskCenterRedBtn?.visibility = View.GONE
                }

                if (welfareRedData.achievementTask!! > 0) {
                    viewBinding?.achievementCenterRedBtn?.visibility = View.VISIBLE
                } else {
                    viewBinding?.achievementCenterRedBtn?.visibility = View.GONE
                }

                if (welfareRedData.box!! > 0) {
                    viewBinding?.boxCenterRedBtn?.visibility = View.VISIBLE
                } else {
                    viewBinding?.boxCenterRedBtn?.visibility = View.GONE
                }
            }
        }
    }

    private fun setCurrentFragment(i: Int) {
        try {
            // With no context attached this throws, and the catch below swallows it, so neither
            // the fragments nor the highlight change.
            context?.resources!!
            // 构建碎片
            showFragment(i)
            // All four buttons are reset to the unselected background before the chosen one is
            // highlighted. An index outside 0 to 3 leaves none of them highlighted.
            viewBinding?.tvTaskCenter?.setBackgroundResource(R.mipmap.btn_weixuanzhong_bg)
            viewBinding?.tvActivityCenter?.setBackgroundResource(R.mipmap.btn_weixuanzhong_bg)
            viewBinding?.tvAchievementCenter?.setBackgroundResource(R.mipmap.btn_weixuanzhong_bg)
            viewBinding?.tvBoxCenter?.setBackgroundResource(R.mipmap.btn_weixuanzhong_bg)
            when (i) {
                0 -> {
                    // 任务中心
                    viewBinding?.tvTaskCenter?.setBackgroundResource(R.mipmap.btn_xuanzhong_bg)
                }
                1 -> {
                    // 活动中心
                    viewBinding?.tvActivityCenter?.setBackgroundResource(R.mipmap.btn_xuanzhong_bg)
                }
                2 -> {
                    // 成就中心
                    viewBinding?.tvAchievementCenter?.setBackgroundResource(R.mipmap.btn_xuanzhong_bg)
                }
                3 -> {
                    // 宝箱
                    viewBinding?.tvBoxCenter?.setBackgroundResource(R.mipmap.btn_xuanzhong_bg)
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * currentFragment 要显示的Fragment的下标
     */
    private fun showFragment(currentFragment: Int) {
        // An index beyond fragmentData returns here without a transaction. Only the tab
        // highlight changes for it.
        if (currentFragment > fragmentData.size - 1) {
            return
        }
        val nextFragment = fragmentData[currentFragment]
        this.currentFragment = nextFragment
        // The transaction runs on this fragment's child fragment manager, so the tab fragments
        // belong to this fragment rather than to the activity.
        val transaction = childFragmentManager.beginTransaction()
        // A fragment that is already added is only shown, so it keeps its view and state. One that
        // is not added yet is put into flWelfareContainer, tagged with its toString.
        if (nextFragment.isAdded) {
            transaction.show(nextFragment)
        } else {
            if (!nextFragment.isDetached) {
                nextFragment.onDetach()
            }
            try {
                transaction.add(R.id.flWelfareContainer, nextFragment, nextFragment.toString())
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }

        // 隐藏其他的Fragment
        for (fragment: Fragment in fragmentData) {
            // Every other added tab is hidden in the same transaction, so after the commit only
            // nextFragment is visible.
            if (fragment != nextFragment && fragment.isAdded) {
                transaction.hide(fragment)
            }
        }

        // commit schedules the transaction instead of running it at once. If it is called after
        // the state has been saved, it throws IllegalStateException, which setCurrentFragment's
        // catch absorbs.
        transaction.commit()
    }

    /**
     * This forwards only to TreasureBoxFragment entries in fragmentData that have been added,
     * that is, whose tab has been shown.
     */
    fun refresh() {
        // Calling this before initData has run throws, because fragmentData is still
        // uninitialized.
        for (item in fragmentData) {
            if (item is TreasureBoxFragment && item.isAdded) {
                item.refresh()
            }
        }
    }
}
