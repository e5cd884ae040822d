/*
 * Shows the home screen as a three-page ViewPager (category, discover, welfare) under a scrollable
 * TabLayout with custom tab views, plus search and profile buttons. initView builds the pager,
 * adapter and tabs, and initEvent wires the clicks and page changes. initData starts loads on view
 * models scoped to the host activity, and initObserver turns their LiveData results into stored
 * sign-in flags, red dots on the welfare tab and profile icon, and reward dialogs. Tab styling and
 * the red-dot helper both read the custom tab views that initView installs, and the helper finds
 * the welfare tab at index 2, the order in which pages are added.
 */
package com.renberia.app.module.main

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder
import com.dravavio.tool.utils.LogUtils
import com.dravavio.tool.utils.SPUtils
import com.dravavio.tool.utils.ScreenUtils
import com.google.android.material.tabs.TabLayout
import com.renberia.app.R
import com.renberia.app.base.KotlinBaseFragment
import com.renberia.app.base.findOrCreate
import com.renberia.app.databinding.FragmentNewHomeBinding
import com.renberia.app.databinding.TabHomeBinding
import com.renberia.app.help.FontsHelp
import com.renberia.app.manager.config.bean.ActivityCenterBean
import com.renberia.app.manager.config.bean.WelfareRedBean
import com.renberia.app.module.engagement.CrystalViewModel
import com.renberia.app.module.main.dialog.CrystalConversionDialog
import com.renberia.app.module.main.newhome.category.CategoryFragment
import com.renberia.app.module.main.newhome.discover.DiscoverFragment
import com.renberia.app.module.main.newhome.profile.ProfileFragment
import com.renberia.app.module.main.newhome.welfare.NewWelfareFragment
import com.renberia.app.module.main.newhome.welfare.RedBtnViewModel
import com.renberia.app.module.main.newhome.welfare.WelfareViewModel
import com.renberia.app.module.story.chat.dailog.VersionRewardDialog
import com.renberia.app.module.story.storysearch.StorySearchActivity
import com.renberia.app.module.version.UpdateBusiness
import com.renberia.app.module.version.VersionRewardsBean
import com.renberia.lib.bean.engagement.OneDayRewardState
import com.renberia.lib.bean.engagement.SignInV21QueryFrontendResponseDTO
import com.renberia.lib.Global
import com.renberia.lib.livedata.StateData

class NewHomeFragment  : KotlinBaseFragment<FragmentNewHomeBinding>() {

    private val TAG = "NewHomeFragment"

    private lateinit var welfareViewModel: WelfareViewModel
    private lateinit var crystalViewModel: CrystalViewModel
    private lateinit var redBtnViewModel: RedBtnViewModel

    override fun getRootViewBind(): FragmentNewHomeBinding {
        return  FragmentNewHomeBinding.inflate(LayoutInflater.from(context))
    }

    override fun initView() {
        // Nothing is built without a binding; the later viewBinding!! calls rely on this check.
        if (viewBinding == null) {
            return
        }
        // The cast throws unless the fragment sits in a NewMainActivity, so that activity is a
        // precondition of this screen.
        val mainActivity = this.context as NewMainActivity
        // Scoping to the activity means other fragments of the same activity get these same view
        // model instances and their LiveData.
        welfareViewModel = ViewModelProvider(mainActivity)[WelfareViewModel::class.java]
        crystalViewModel = ViewModelProvider(mainActivity)[CrystalViewModel::class.java]
        redBtnViewModel = ViewModelProvider(mainActivity)[RedBtnViewModel::class.java]

        val supportFragmentManager = mainActivity.supportFragmentManager
        // The adapter uses the activity's fragment manager, not this fragment's child manager.
        val viewPagerAdapter = ViewPagerAdapter(supportFragmentManager)
        // Pages the manager already holds (restored state) are reused, as the pager shows those,
        // so fragments below lists the pages on screen.
        viewPagerAdapter.addFragment(supportFragmentManager.findOrCreate { CategoryFragment() }, "分类")
        viewPagerAdapter.addFragment(supportFragmentManager.findOrCreate { DiscoverFragment() }, "发现")
        viewPagerAdapter.addFragment(supportFragmentManager.findOrCreate { NewWelfareFragment() }, "福利")
        // Cleared first so a second initView call does not append the three pages again.
        fragments.clear()
        for (i in 0 until viewPagerAdapter.count) fragments.add(viewPagerAdapter.getItem(i))
        viewBinding!!.viewPager.adapter = viewPagerAdapter
        // This creates one tab per page, titled from getPageTitle, so the custom views below must
        // be set after this call.
        viewBinding!!.tabLayout.setupWithViewPager(viewBinding!!.viewPager)
        viewBinding!!.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        for (i in 0 until viewBinding!!.tabLayout.tabCount) {
            val tab = viewBinding!!.tabLayout.getTabAt(i)
            val tabHomeBinding = TabHomeBinding.inflate(LayoutInflater.from(context))
            // Each tab gets its own inflated layout, which holds the tabTitle, tabLine and
            // tabRedBtn views read by initTab, chooseTab and showWelfareRed.
            tab?.customView = tabHomeBinding.root.rootView
        }
        initTab()
    }

    override fun initData() {
        welfareViewModel.getActivityCenterData_2()
        welfareViewModel.queryWelfareData()
        // The completion callback is empty, so nothing here depends on the result of the upgrade
        // check.
        UpdateBusiness.checkUpgradeVersion(
            requireContext()
        ) { }
        welfareViewModel.queryVersionRewards()
    }

    override fun initEvent() {
        viewBinding?.ivSearch?.setOnClickListener {
            // 搜索
            startActivity(StorySearchActivity::class.java)
        }

        viewBinding?.ivProfile?.setOnClickListener {
            // The profile page replaces the homeProfileFl container in the activity and goes on
            // the back stack, so Back pops it and returns to the home pager.
            activity?.supportFragmentManager
                ?.beginTransaction()
                ?.replace(R.id.homeProfileFl, ProfileFragment())
                ?.addToBackStack(null)
                ?.commit()
        }

        viewBinding!!.viewPager.addOnPageChangeListener(
        object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                chooseTab(position) //选择Tab

                // With three pages, a limit of 2 keeps every page alive from any position.
                viewBinding!!.viewPager.offscreenPageLimit = 2
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // Set after the listener is added, so a move from page 0 to Discover reaches
        // onPageSelected and styles that tab.
        viewBinding!!.viewPager.currentItem = 1
    }

    override fun initObserver() {
        super.initObserver()
        // 签到信息
        welfareViewModel.signInData.observe(this) { stateData ->
            if (stateData.status == StateData.DataStatus.SUCCESS) {
                // Both preference flags become true only when today's reward state is CAN_TAKE,
                // and any other state, including null, stores false; a null body leaves them as
                // they were.
                val data: SignInV21QueryFrontendResponseDTO? = stateData.data as SignInV21QueryFrontendResponseDTO?
                LogUtils.d(TAG, "signIfo: ${data?.previewTodayIndexedReward?.state}")
                if (data != null) {
                    if (data.previewTodayIndexedReward?.state != OneDayRewardState.CAN_TAKE) {
                        SPUtils.getInstance().put("signBtn", false)
                        SPUtils.getInstance().put("vipSignBtn", false)
                    } else {
                        SPUtils.getInstance().put("signBtn", true)
                        SPUtils.getInstance().put("vipSignBtn", true)

                    }
                }
            }
        }

        // banner数据
        welfareViewModel.activityCenterData.observe(this) { stateData ->
            mShowWealRed = false
            // The dot is shown when any banner name is not yet a key in SPUtils; e.g. names A and
            // B with only A stored shows it, while a null or empty list hides it.
            val listData: List<ActivityCenterBean?>? = stateData.data as List<ActivityCenterBean?>?
            listData?.forEach { item ->
                LogUtils.d(TAG, "bannerName: ${item!!.name} containBannerName: ${SPUtils.getInstance().contains(item!!.name)}")
                if (!SPUtils.getInstance().contains(item!!.name)) {
                    mShowWealRed = true
                }
            }
            showWelfareRed(mShowWealRed)
        }

        // 获取福利小红点
        welfareViewModel.welfareRedData.observe(this) { bean ->
            if (bean.data != null) {
                // Since data is non-null here, the nested checks show the dot when any of dayTask,
                // achievementTask, box or signin is nonzero; when all four are 0 no call is made,
                // so the dot keeps the state the banner observer last set.
                val data: WelfareRedBean? = bean.data as WelfareRedBean?
                LogUtils.d(TAG, "待领取 任务数: ${data?.dayTask} 成就数据: ${data?.achievementTask} 宝箱数据: ${data?.box} 签到数据： ${data?.signin} 卡牌升级数： ${data?.cardUpgrades}")
                if (data?.dayTask == 0) {
                    if (data.achievementTask == 0) {
                        if (data.box == 0) { // 日常任务没奖励，但签到有奖励
                            if (data.signin != 0)
                                showWelfareRed(true)
                        } else { // 日常任务没奖励，但宝箱有奖励
                            showWelfareRed(true)
                        }
                    } else {
                        showWelfareRed(true)
                    }
                } else {
                    showWelfareRed(true)
                }

                // The profile dot tracks cardUpgrades alone, e.g. 0 hides it and 3 shows it.
                if (data?.cardUpgrades != 0) { // 有卡牌升级
                    viewBinding?.profileRed?.visibility = View.VISIBLE
                } else {
                    viewBinding?.profileRed?.visibility = View.GONE
                }

            }
        }

        // 更新任务奖励
        welfareViewModel.versionRewards.observe(this) { stateData ->
            LogUtils.d(TAG, "更新奖励：  ${(stateData.data as VersionRewardsBean?)?.bookCurrency}")
            if (stateData.data != null) {

                // When either conversion part is present, the dialog gets their sum with missing
                // parts counted as 0, e.g. bookCurrency 30 and totalDiamond 20 give 50, and the
                // plain version reward dialog is not shown.
                val data: VersionRewardsBean? = stateData.data as VersionRewardsBean?
                if (data?.crystalConversion != null || data?.conversionBoxResult != null) {
                    var result = (data?.crystalConversion?.bookCurrency ?: 0) + (data?.conversionBoxResult?.totalDiamond ?: 0)
                    CrystalConversionDialog(requireContext(), result ).show()
                } else {
                    //更新任务奖励
                    if ((stateData.data as VersionRewardsBean?)?.bookCurrency!! > 0) {
                        VersionRewardDialog(requireContext(), (stateData.data as VersionRewardsBean?)).show()
                    }
                }
            }
        }
    }

    /**
     * Holds the result of the latest banner scan; it is reset to false at the start of each banner
     * update.
     */
    private var mShowWealRed: Boolean = false
    private fun showWelfareRed(showWelfareRed: Boolean) {
        // Any exception while looking up the dot view is printed and the dot stays as it was.
        try {
            if (showWelfareRed) {
                // Index 2 is the welfare tab because it is the third page added in initView.
                val rootBinding = viewBinding?.tabLayout?.getTabAt(2)?.customView?.findViewById<View>(
                    R.id.tabRedBtn)
                rootBinding?.visibility = View.VISIBLE
            } else {
                val rootBinding = viewBinding?.tabLayout?.getTabAt(2)?.customView?.findViewById<View>(
                    R.id.tabRedBtn)
                rootBinding?.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Copy of the pager pages in adapter order, filled by initView and walked by refresh.
     */
    val fragments: ArrayList<Fragment> = ArrayList()
    private fun preLoadRedBtnData() {
        welfareViewModel.querySignInInfo() // 查询签到信息

        //任务数据
        crystalViewModel.getTaskList()

        //获取成就分组
        welfareViewModel.getAchievementGroups()
    }

    /**
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach RESUMED, while the
     * others stop at STARTED.
     */
    class ViewPagerAdapter(manager: FragmentManager) :
        FragmentPagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        private val mFragmentList: MutableList<Fragment> = ArrayList()
        private val mFragmentTitleList: MutableList<String> = ArrayList()

        /**
         * The page and title lists grow together, so index i gives both the page and its tab
         * title.
         */
        fun addFragment(fragment: Fragment, title: String) {
            mFragmentList.add(fragment)
            mFragmentTitleList.add(title)
        }

        override fun getItem(position: Int): Fragment {
            return mFragmentList[position]
        }

        override fun getCount(): Int {
            return mFragmentList.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return mFragmentTitleList[position]
        }
    }

    private fun initTab() {
        // Titles go into the custom tabTitle views because the custom layout replaces the text
        // that setupWithViewPager put on each tab.
        for (i in 0 until viewBinding!!.tabLayout.tabCount) { //遍历tab
            val tab = viewBinding!!.tabLayout.getTabAt(i)
            val title = tab?.customView?.findViewById<TextView>(R.id.tabTitle)
            FontsHelp.setSemiBoldTypeface(title)
            when (i) {
                0 -> title?.text = "分类"
                1 -> title?.text = "发现"
                2 -> title?.text = "福利"
                else -> title?.text = "分类"
            }
        }
    }

    /**
     * Called on each page change: the selected tab's title uses the sp_24 dimension converted from
     * px to dp and shows its underline, while every other tab uses sp_18 and hides it.
     */
    private fun chooseTab(position: Int) {
        for (i in 0 until viewBinding!!.tabLayout.tabCount) { //遍历tab
            val tab = viewBinding!!.tabLayout.getTabAt(i)
            val title = tab?.customView?.findViewById<TextView>(R.id.tabTitle)
            val line = tab?.customView?.findViewById<View>(R.id.tabLine)
            if (i == position) {
                title?.textSize = ScreenUtils.px2dp(Global.getDimension(R.dimen.sp_24)).toFloat()
                line?.visibility = View.VISIBLE
            } else {
                title?.textSize = ScreenUtils.px2dp(Global.getDimension(R.dimen.sp_18)).toFloat()
                line?.visibility = View.GONE
            }
        }
    }

    /**
     * Forwards refresh to each known page type in fragments, so this only reaches pages after
     * initView has filled that list.
     */
    fun refresh() {
        val currentItem: Int = viewBinding!!.viewPager.getCurrentItem()
        for (fragment in fragments) {
            if (fragment is DiscoverFragment) {
                fragment.refresh()
            } else if (fragment is NewWelfareFragment) {
                fragment.refresh()
            } else if (fragment is CategoryFragment) {
                fragment.refresh()
            }
        }
    }

    /**
     * FragmentStateAdapter that returns the fragment instances already held in list by position
     * rather than creating new ones.
     */
    class HomeAdapter(val list: ArrayList<Fragment>, fragmentActivity: FragmentActivity) :
        FragmentStateAdapter(fragmentActivity) {

        interface OnItemClickListener {
            fun onItemClick(view: View, position: Int)
        }

        var onItemClickListener: OnItemClickListener? = null
        val TAG = "ChooseAgeAdapter"

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(
            holder: FragmentViewHolder,
            position: Int,
            payloads: MutableList<Any>
        ) {
            // The default binding runs first; this override only adds a log line.
            super.onBindViewHolder(holder, position, payloads)
            LogUtils.i(TAG, "onBindViewHolder")
        }

        override fun createFragment(position: Int): Fragment {
            return list.get(position)
        }

    }
}
