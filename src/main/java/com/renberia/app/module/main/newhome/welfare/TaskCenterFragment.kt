/*
 * Shows a welfare screen made of three parts: a daily sign-in card with a normal and a VIP reward
 * slot, an expandable horizontal row of continuous sign-in rewards, and a vertical list of crystal
 * tasks. WelfareViewModel and RedBtnViewModel are shared with the host NewMainActivity, while
 * CrystalViewModel belongs to this fragment. Their LiveData results reach setSingInInfo and the
 * two nested adapters through the observers. Taps in the rows call back into the view models, and
 * successful claims open ClaimedAwardSucceedDialog and reload data. The lateinit view models and
 * adapters set in initView must exist before initEvent, initObserver or loadData touch them.
 */
package com.renberia.app.module.main.newhome.welfare

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.dravavio.tool.utils.ActivityUtils
import com.dravavio.tool.utils.LogUtils
import com.dravavio.tool.utils.SPUtils
import com.dravavio.tool.utils.ToastUtils
import com.dravavio.widget.commonadapter.CommonAdapter
import com.dravavio.widget.commonadapter.CommonViewHolder
import com.renberia.app.R
import com.renberia.app.base.KotlinBaseFragment
import com.renberia.app.base.listener.OnItemClickListener
import com.renberia.app.databinding.FragmentTaskCenterBinding
import com.renberia.app.help.FontsHelp
import com.renberia.app.manager.EventManger
import com.renberia.app.manager.UserInfoManager
import com.renberia.app.manager.music.PlayerManger
import com.renberia.app.manager.update.UpdateManager
import com.renberia.app.module.engagement.CrystalViewModel
import com.renberia.app.module.engagement.signIn.ClaimedAwardSucceedDialog
import com.renberia.app.module.main.NewMainActivity
import com.renberia.app.module.pay.PayCenterActivity
import com.renberia.app.module.user.login.LoginActivity
import com.renberia.lib.bean.engagement.OneDayRewardDTO
import com.renberia.lib.bean.engagement.OneDayRewardState
import com.renberia.lib.bean.engagement.SignInV21QueryFrontendResponseDTO
import com.renberia.lib.bean.engagement.SignInV21TakeRewardFrontendResponseDTO
import com.renberia.lib.bean.engagement.TaskInfo
import com.renberia.lib.livedata.StateData
import java.util.regex.Pattern

class TaskCenterFragment : KotlinBaseFragment<FragmentTaskCenterBinding>() {

    val TAG = "TaskCenterFragment"
    /**
     * Created in initView; initEvent then attaches the day-click listener, so initView must have
     * run first.
     */
    lateinit var continuousRewardAdapter: ContinuousRewardAdapter

    /**
     * Its animationMap is cleared each time a new task list arrives, so rows with status 1 build
     * fresh Lottie views.
     */
    var crystalTaskAdapter: CrystalTaskAdapter? = null
    /**
     * Scoped to this fragment, so its task and claim results are private to this screen.
     */
    lateinit var crystalViewModel: CrystalViewModel

    /**
     * Scoped to the host activity, so every component that asks the same NewMainActivity for it
     * gets this instance.
     */
    private lateinit var welfareViewModel: WelfareViewModel

    /**
     * Activity-scoped store of red-dot counts; this fragment writes the keys "dailyTask" and
     * "signBtn".
     */
    private lateinit var redBtnViewModel: RedBtnViewModel

    override fun getRootViewBind(): FragmentTaskCenterBinding {
        // Inflates with no parent ViewGroup, so the root is not attached to anything here.
        return FragmentTaskCenterBinding.inflate(LayoutInflater.from(context))
    }

    override fun initView() {
        // The host context must be a NewMainActivity; any other host, or a detached fragment with
        // a null context, makes this cast throw.
        welfareViewModel = ViewModelProvider(context as NewMainActivity)[WelfareViewModel::class.java]
        crystalViewModel = ViewModelProvider(this)[CrystalViewModel::class.java]
        redBtnViewModel = ViewModelProvider(context as NewMainActivity)[RedBtnViewModel::class.java]

        continuousRewardAdapter = ContinuousRewardAdapter()
        viewBinding?.lvRewardList?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        viewBinding?.lvRewardList?.adapter = continuousRewardAdapter

        viewBinding?.lvTaskList?.layoutManager = LinearLayoutManager(context)
        // The adapter gets the view model so a row's claim button can call receiveTaskReward
        // directly.
        crystalTaskAdapter = CrystalTaskAdapter(crystalViewModel)
        viewBinding?.lvTaskList?.adapter = crystalTaskAdapter
        // The reward row starts collapsed, and ivExtend toggles it; the red dot stays hidden until
        // redLiveData reports a non-zero count.
        viewBinding?.lvRewardList?.visibility = View.GONE
        viewBinding?.dailyTaskRedBtn?.visibility = View.GONE

        FontsHelp.setSemiBoldTypeface(viewBinding?.tvDaysCount0)
        FontsHelp.setSemiBoldTypeface(viewBinding?.tvDaysCount)
        FontsHelp.setSemiBoldTypeface(viewBinding?.tvDaysCount2)
        FontsHelp.setSemiBoldTypeface(viewBinding?.tvDailyTask)
        FontsHelp.setSemiBoldTypeface(viewBinding?.tvSignInDays)

        // Any event with ID 1 re-fetches the task list. eventListener is declared further down but
        // is initialized when the fragment is constructed, so it is set by the time initView runs.
        // onDestroy removes it.
        EventManger.getInstance().registerEvent(1, eventListener)

    }

    override fun initEvent() {

        // The "signBtn" flag is written to SPUtils on the tap itself, before the request result is
        // known.
        viewBinding?.llSignInReward?.setOnClickListener {
            welfareViewModel.signInAndTakeReward("NORMAL_INDEXED_SLOT")
            SPUtils.getInstance().put("signBtn", true)
        }

        // Users who are not VIP are sent to the pay center instead of claiming the VIP slot.
        viewBinding?.llSignInVipReward?.setOnClickListener {
            if (UserInfoManager.getInstance().isVIP) {
                welfareViewModel.signInAndTakeReward("VIP_INDEXED_SLOT")
                SPUtils.getInstance().put("vipSignBtn", true)
            } else {
                ActivityUtils.startActivity(PayCenterActivity::class.java)
            }
        }

        // Only a day whose state is CAN_TAKE starts a claim, keyed by its day count; taps on other
        // days do nothing.
        continuousRewardAdapter.setOnItemClickListener(object : OnItemClickListener<OneDayRewardDTO> {
            override fun onItemClick(view: View, oneDayReward: OneDayRewardDTO, position: Int) {
                if (oneDayReward.state == OneDayRewardState.CAN_TAKE) {
                    welfareViewModel.takeContinuedReward(oneDayReward.count)
                }
            }
        })

        // The current visibility of the row decides which way to toggle, and the arrow image is
        // swapped to match.
        viewBinding?.ivExtend?.setOnClickListener {
            if (viewBinding?.lvRewardList?.visibility == View.VISIBLE) {
                viewBinding?.lvRewardList?.visibility = View.GONE
                viewBinding?.ivExtend?.setImageResource(R.mipmap.img_extend)
            } else {
                viewBinding?.lvRewardList?.visibility = View.VISIBLE
                viewBinding?.ivExtend?.setImageResource(R.mipmap.ic_extend_up)
            }
        }

        // This link is shown only to non-VIP users after they have signed in today; setSingInInfo
        // controls that.
        viewBinding?.tvClickSignInReward?.setOnClickListener {
            ActivityUtils.startActivity(PayCenterActivity::class.java)
        }

    }

    override fun initObserver() {
        super.initObserver()

        // Only a SUCCESS result with non-null data redraws the card; loading and error states
        // leave the previous UI in place.
        welfareViewModel.signInData.observe(this) { stateData: StateData<SignInV21QueryFrontendResponseDTO> ->
            if (stateData.status == StateData.DataStatus.SUCCESS) {
                stateData.data?.let { signInData -> setSingInInfo(signInData) }
            }
        }

        welfareViewModel.signInRewardData.observe(this) { stateData: StateData<SignInV21TakeRewardFrontendResponseDTO> ->
            if (stateData.status == StateData.DataStatus.SUCCESS) {
                stateData.data?.let { data ->
                    context?.let {
                        // Only the crystal and bookCurrency amounts go to the dialog; the two
                        // middle arguments are fixed at 0.
                        val claimedAwardDialog = ClaimedAwardSucceedDialog(it, data.crystal.toInt(), 0, 0, data.bookCurrency.toInt())
                        claimedAwardDialog.setOnClickListener { claimedAwardDialog.dismiss() }
                        claimedAwardDialog.show()
                        // Dismissing the dialog calls loadData, which re-queries sign-in info and
                        // the task list.
                        claimedAwardDialog.addOnDismissListener { loadData() }
                    }
                }
            }
        }

        welfareViewModel.takeContinuedRewardData.observe(this) { stateData: StateData<SignInV21TakeRewardFrontendResponseDTO> ->
            if (stateData.status == StateData.DataStatus.SUCCESS) {
                val data = stateData.data
                // Sign-in info is re-queried at once, and again through loadData when the dialog
                // is dismissed.
                welfareViewModel.querySignInInfo()
                context?.let { context ->
                    data?.let {
                        LogUtils.i(TAG, "钻石奖励：" + data.bookCurrency.toInt())
                        val claimedAwardDialog = ClaimedAwardSucceedDialog(context, data.crystal.toInt(), 0, 0, data.bookCurrency.toInt())
                        claimedAwardDialog.setOnClickListener { claimedAwardDialog.dismiss() }
                        claimedAwardDialog.show()
                        claimedAwardDialog.addOnDismissListener { loadData() }
                    }
                }
            }
        }

        crystalViewModel.taskInfoLiveData.observe(this) {

            if (it.status == StateData.DataStatus.SUCCESS) {
                it.data?.let { taskInfoList ->
                    // a trailing null item renders the end title row
                    val list = ArrayList<TaskInfo?>(taskInfoList)
                    // Because null is last, CrystalTaskAdapter.getItemViewType maps the final
                    // position to -1. For example, 3 tasks give a list of size 4, and position 3
                    // becomes the end title.
                    list.add(null)

                    // The animation cache is keyed by position, and a new list can put a different
                    // task at the same position, so the cache is dropped before binding.
                    crystalTaskAdapter?.animationMap?.clear()
                    crystalTaskAdapter?.setItemList(list)
                }
                // Counts tasks that are finished but unclaimed (status 1) in the raw data, not in
                // the padded list. Statuses [0, 1, 1, 2] give 2.
                var statuCnt = 0
                it.data?.forEach { task ->
                    if (task?.status == 1) {
                        statuCnt++
                    }
                }
                LogUtils.d(TAG, "statusCnt: $statuCnt")

                // Publishing the count feeds redLiveData, whose observer below shows or hides the
                // daily-task dot.
                redBtnViewModel.putRedData("dailyTask", statuCnt)

            }
        }

        redBtnViewModel.redLiveData.observe(this) { stateData ->
            val redData = stateData.data as HashMap<*, *>?
            LogUtils.d(TAG, "dailyTaskSize: ${redData?.get("dailyTask")}")
            // The dot shows only when "dailyTask" is present and is not 0. A value that is not an
            // Int makes the cast throw, and so does redLiveData data that is not a HashMap, one
            // line up.
            if (redData?.get("dailyTask") != null && (redData["dailyTask"] as Int?) != 0) {
                viewBinding?.dailyTaskRedBtn?.visibility = View.VISIBLE
            } else {
                viewBinding?.dailyTaskRedBtn?.visibility = View.GONE
            }
            // Every red-data change also re-queries welfare data.
            welfareViewModel.queryWelfareData()
        }

        crystalViewModel.receiveLiveData.observe(this) {
            LogUtils.i(TAG, "receiveLiveData.getStatus() ：" + it.status)
            // LOADING is ignored. SUCCESS with null data and ERROR both show the same failure
            // toast.
            if (it.status == StateData.DataStatus.LOADING) {

            } else if (it.status == StateData.DataStatus.SUCCESS) {
                it.data?.let {
                    // A successful claim reloads the task list so the claimed row moves to status
                    // 2, then plays the reward audio URL.
                    crystalViewModel.getTaskList()
                    PlayerManger.getInstance().play(it.audioUrl)
                    // Unlike the sign-in dialogs, this one gets all reward fields: crystal, vip,
                    // exp, bookCurrency and energy. It needs the context to be a NewMainActivity.
                    val claimedAwardDialog = ClaimedAwardSucceedDialog(context as NewMainActivity, it.crystal, it.vip, it.exp, it.bookCurrency, it.energy)
                    claimedAwardDialog.setOnClickListener {
                        claimedAwardDialog.dismiss()
                    }
                    claimedAwardDialog.show()
                } ?: kotlin.run {
                    ToastUtils.show("领取失败")
                }
            } else if (it.status == StateData.DataStatus.ERROR) {
                ToastUtils.show("领取失败")
            }
        }

    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Reloads when the fragment is shown again after a hide, because onResume does not run on
        // show or hide switches.
        if (!hidden) loadData()
    }

    override fun onResume() {
        super.onResume()
        // When both onResume and onHiddenChanged fire, the data is requested twice.
        loadData()
    }

    /**
     * Left empty; all fetching goes through loadData, so it can be repeated on resume, on show and
     * after a dialog closes.
     */
    override fun initData() {

    }

    /**
     * Both requests are fire-and-forget; their results arrive only through the observers set up in
     * initObserver.
     */
    override fun loadData() {
        super.loadData()
        welfareViewModel.querySignInInfo()
        crystalViewModel.getTaskList()
    }

    private fun setSingInInfo(welfareData: SignInV21QueryFrontendResponseDTO) {

        val continuedCount = welfareData.continuedCount
        // Only the last two digits are shown. A count of 27 gives tens 2 and ones 7; a count of
        // 135 gives 3 and 5, so the hundreds are dropped.
        val onesPlace = continuedCount % 10
        val tensPlace = (continuedCount / 10) % 10

        viewBinding?.tvDaysCount?.text = tensPlace.toString()
        viewBinding?.tvDaysCount2?.text = onesPlace.toString()

        // VIP users never see the normal slot, whatever today's state is.
        if (UserInfoManager.getInstance().isVIP) {
            viewBinding?.llSignInReward?.visibility = View.GONE
        }

        // A null anywhere in this chain is written into the template as the text "null", giving
        // "xnull".
        viewBinding?.tvSignInRewardCount?.text = "x${welfareData.previewTodayIndexedReward?.allSlotReward?.normalSlotReward?.bookCurrency}"
        viewBinding?.tvSignInVIPRewardCount?.text = "x${welfareData.previewTodayIndexedReward?.allSlotReward?.svipSlotReward?.bookCurrency}"

        continuousRewardAdapter.setItemList(welfareData.continuedRewardCandidateMap)

        // Any state other than CAN_TAKE counts as signed in today. This includes a null state
        // when previewTodayIndexedReward is absent. For enum constants, !== gives the same result
        // as !=.
        if (welfareData.previewTodayIndexedReward?.state !== OneDayRewardState.CAN_TAKE) {
            // A "signBtn" value of 0 clears the sign-in red dot, and 1 in the else branch sets it.
            redBtnViewModel.putRedData("signBtn", 0)
            viewBinding?.llSignInReward?.visibility = View.GONE
            viewBinding?.llSignInVipReward?.visibility = View.GONE
            viewBinding?.ivVipIcon?.visibility = View.GONE
            // Once today is claimed, both slots and the VIP icon are hidden and the "rewarded"
            // label is shown.
            viewBinding?.tvSignInRewarded?.visibility = View.VISIBLE
            if (UserInfoManager.getInstance().isVIP) {
                viewBinding?.tvClickSignInReward?.visibility = View.GONE
            } else {
                viewBinding?.tvClickSignInReward?.visibility = View.VISIBLE
            }
        } else {
            LogUtils.d(TAG, "SignState: ${welfareData.previewTodayIndexedReward?.state}")
            redBtnViewModel.putRedData("signBtn", 1)
            if (UserInfoManager.getInstance().isVIP) {
                viewBinding?.llSignInReward?.visibility = View.GONE
            } else {
                viewBinding?.llSignInReward?.visibility = View.VISIBLE
            }
            viewBinding?.llSignInVipReward?.visibility = View.VISIBLE
            viewBinding?.ivVipIcon?.visibility = View.VISIBLE
            viewBinding?.tvSignInRewarded?.visibility = View.GONE
            viewBinding?.tvClickSignInReward?.visibility = View.GONE
        }
    }

    /**
     * Binds one card per day in the continuous sign-in run. Each card takes its look from its
     * OneDayRewardState, and a card that can be claimed runs a looping flicker animation.
     */
    class ContinuousRewardAdapter : CommonAdapter<OneDayRewardDTO>() {

        var onItemClickListener: OnItemClickListener<OneDayRewardDTO>? = null

        /**
         * A var property already generates a JVM setter named setOnItemClickListener with this
         * same signature. JvmName renames this function so the two do not clash, while Kotlin
         * callers still use this name.
         */
        @JvmName("putOnItemClickListener") fun setOnItemClickListener(listener: OnItemClickListener<OneDayRewardDTO>?) { onItemClickListener = listener }
        /**
         * Maps a position to its running flicker animator, so rebinding the same position can
         * cancel the old animator first.
         */
        val animationMap = HashMap<Int, ObjectAnimator>()

        /**
         * View type -1 picks the end-title layout; every other type gets the day card.
         */
        override fun getItemView(viewType: Int): Any {
            if (viewType == -1) {
                return R.layout.item_end_title
            }
            return R.layout.item_continuous_reward
        }


        override fun onItemViewConvert(holder: CommonViewHolder?, continuousReward: OneDayRewardDTO?, position: Int) {
            holder?.let {
                continuousReward?.let { data ->
                    val oneSlotRewardDTO = data.allSlotReward.normalSlotReward

                    // This return leaves onItemViewConvert, not just the let block, so a day with
                    // no normal-slot reward keeps whatever the recycled row showed before.
                    oneSlotRewardDTO ?: return
                    // The label is the day count with a "天" suffix, for example "7天".
                    holder.getTextView(R.id.tvTaskContent).text = "${data.count}天"

                    // Only bookCurrency is shown for a day; zero or negative amounts hide both the
                    // icon and the number.
                    updateRewardInfo(holder, R.id.ivDiamondIcon, R.id.tvDiamondValue, oneSlotRewardDTO.bookCurrency)
                    val ivClaimed = holder.getImageView(R.id.ivClaimed)
                    val ivShade = holder.getImageView(R.id.ivShade)

                    // The holder may be recycled from another state, so the old animator at this
                    // position is stopped before the new state is applied. Only CAN_TAKE starts a
                    // new one.
                    if (animationMap[position] !== null) {
                        animationMap[position]?.cancel()
                    }

                    when (data.state) {
                        OneDayRewardState.HAS_TAKEN -> {
                            holder.getView(R.id.viewFlicker).visibility = View.GONE
                            ivClaimed.visibility = View.GONE
                            ivShade.visibility = View.VISIBLE
                            holder.getView(R.id.clTaskContent).setBackgroundResource(R.drawable.bg_radius_gray_d14)
                            ivShade.setImageResource(R.mipmap.img_completepng)
                        }

                        OneDayRewardState.CAN_TAKE -> {
                            holder.getView(R.id.viewFlicker).visibility = View.VISIBLE
                            ivShade.visibility = View.GONE
                            ivClaimed.visibility = View.GONE
                            // Alpha is set only in this branch; the other states leave alpha as it
                            // was.
                            holder.getView(R.id.clTaskContent).alpha = 1F
                            holder.getView(R.id.clTaskContent).setBackgroundResource(R.drawable.bg_radius_graybrown_line_lightorange_d14)
                            // Slides the flicker view 1000 px to the right on each loop.
                            val anim = startFlickerAnimal(holder.getView(R.id.viewFlicker), 1000f)
                            animationMap[position] = anim

                        }

                        OneDayRewardState.CAN_NOT_TAKE -> {
                            holder.getView(R.id.viewFlicker).visibility = View.GONE
                            ivClaimed.visibility = View.GONE
                            ivShade.visibility = View.VISIBLE
                            holder.getView(R.id.clTaskContent).setBackgroundResource(R.drawable.bg_radius_gray_d14)
                            ivShade.setImageResource(R.mipmap.img_lock)
                        }
                    }

                    // The listener captures this binding's data and position, and the fragment
                    // filters the tap by state.
                    holder.itemView.setOnClickListener { view ->
                        onItemClickListener?.onItemClick(view, data, position)
                    }

                }
            }

        }

        /**
         * 检查并更新奖励信息的可见性和内容
         *
         * @param holder 持有UI组件的公共视图持有者
         * @param iconId 奖励图标的视图ID
         * @param textId 奖励内容文本的视图ID
         * @param value 奖励金额
         */
        fun updateRewardInfo(holder: CommonViewHolder, iconId: Int, textId: Int, value: Long) {
            // For example, a value of 50 shows the icon and "+50", while 0 hides both views.
            val icon = holder.getImageView(iconId)
            val text = holder.getTextView(textId)
            if (value > 0) {
                icon.visibility = View.VISIBLE
                text.visibility = View.VISIBLE
                text.text = "+${value}"
            } else {
                icon.visibility = View.GONE
                text.visibility = View.GONE
            }
        }

        /**
         * 启动闪烁动画
         *
         * @param view 动画的目标View
         * @param distance 水平移动的距离
         * @return ObjectAnimator对象，用于管理闪烁动画
         */
        fun startFlickerAnimal(view: View, distance: Float): ObjectAnimator {
            // Animates from 0 to distance in 1000 ms at a constant speed and repeats forever,
            // jumping back to 0 each cycle. It is started here, so the caller must keep the
            // animator to cancel it.
            val animator = ObjectAnimator.ofFloat(view, "translationX", 0f, distance)
            animator.duration = 1000
            animator.interpolator = LinearInterpolator()
            animator.repeatCount = ObjectAnimator.INFINITE
            animator.start()
            return animator
        }
    }

    /**
     * Binds crystal tasks by status (0 not done, 1 done but unclaimed, 2 claimed). It shows each
     * reward kind only when it is above zero, and uses the trailing null item as an end title row.
     * Claims go straight to CrystalViewModel.receiveTaskReward.
     */
    class CrystalTaskAdapter(val crystalViewModel: CrystalViewModel) : CommonAdapter<TaskInfo>() {

        /**
         * Holds one looping gift Lottie view per position for rows in status 1; it is reused on
         * rebind, or cancelled when the row is in another state.
         */
        val animationMap = HashMap<Int, LottieAnimationView>()

        override fun getItemViewType(position: Int): Int {
            // The last item is always taken as the end title. This relies on the fragment
            // appending null; a list without that null would draw its last task as the title.
            if (position == data.size - 1) {
                return -1
            }
            return super.getItemViewType(position)
        }

        override fun getItemView(viewType: Int): Any {
            if (viewType == -1) {
                return R.layout.item_end_title
            }
            return R.layout.item_crystal_new_task
        }

        private fun setTaskSateTextColor(holder: CommonViewHolder, taskState: Int) {
            //0:未完成; 1:完成未领取; 2:完成已领取
            if (taskState == 0) {
                // The pending-status text is shown only for status 0.
                holder.getTextView(R.id.tvTaskStatus).visibility = View.VISIBLE
            } else holder.getTextView(R.id.tvTaskStatus).visibility = View.GONE
        }

        override fun onItemViewConvert(holder: CommonViewHolder?, taskInfo: TaskInfo?, position: Int) {
            holder?.let {
                // The null end-title item skips all binding here, so its layout is shown as
                // inflated.
                taskInfo?.let { data ->
                    it.getTextView(R.id.tvTaskContent).let { taskContentTextView ->
                        val taskName = data.name
                        highlightName(taskName, taskContentTextView)
                    }
                    val repeatsTextView = it.getView(R.id.tvClaimCount) as TextView
                    // Reset on every bind; it is shown again only in status 1 when rewardTimes is
                    // above 1.
                    repeatsTextView.visibility = View.GONE

                    val ivCrystalIcon = it.getImageView(R.id.ivCrystalIcon)
                    val crystalValueTextView = it.getTextView(R.id.tvCrystalValue)
                    val crystal = data.crystal
                    if (crystal > 0) {
                        ivCrystalIcon.visibility = View.VISIBLE
                        crystalValueTextView.visibility = View.VISIBLE
                        crystalValueTextView.text = "+$crystal"
                    } else {
                        ivCrystalIcon.visibility = View.GONE
                        crystalValueTextView.visibility = View.GONE
                    }

                    val ivExperienceIcon = it.getImageView(R.id.ivExperienceIcon)
                    val experienceValueTextView = it.getTextView(R.id.tvExperienceValue)
                    val exp = data.exp
                    if (exp > 0) {
                        ivExperienceIcon.visibility = View.VISIBLE
                        experienceValueTextView.visibility = View.VISIBLE
                        experienceValueTextView.text = "+$exp"
                    } else {
                        ivExperienceIcon.visibility = View.GONE
                        experienceValueTextView.visibility = View.GONE
                    }

                    val ivDiamondIcon = it.getImageView(R.id.ivDiamondIcon)
                    val diamondValueTextView = it.getTextView(R.id.tvDiamondValue)
                    val diamond = data.bookCurrency
                    if (diamond > 0) {
                        diamondValueTextView.visibility = View.VISIBLE
                        ivDiamondIcon.visibility = View.VISIBLE
                        diamondValueTextView.text = "+$diamond"
                    } else {
                        diamondValueTextView.visibility = View.GONE
                        ivDiamondIcon.visibility = View.GONE
                    }

                    val ivEnergyIcon = it.getImageView(R.id.ivEnergyIcon)
                    val energyValueTextView = it.getTextView(R.id.tvEnergyValue)
                    val energy = data.energy
                    if (energy > 0) {
                        energyValueTextView.visibility = View.VISIBLE
                        ivEnergyIcon.visibility = View.VISIBLE
                        energyValueTextView.text = "+$energy"
                    } else {
                        energyValueTextView.visibility = View.GONE
                        ivEnergyIcon.visibility = View.GONE
                    }

                    val tvClaimable = it.getTextView(R.id.tvClaimable)
                    val repeats = data.repeats
                    // When repeats is 0 or less, tvClaimable keeps the visibility it had from the
                    // layout or an earlier binding.
                    if (repeats > 0) {
                        // For example, repeats 3 with todayFinishTimes 1 gives 2 remaining, shown
                        // as "今日可领取2次" with the 2 highlighted.
                        val todayRemainingTimes = data.repeats - data.todayFinishTimes
                        if (todayRemainingTimes > 0) {
                            tvClaimable.visibility = View.VISIBLE
                            val text = "今日可领取${todayRemainingTimes}次"
                            highlightNumber(text, tvClaimable)
                        } else tvClaimable.visibility = View.GONE
                    }

                    val ivTaskStatus = it.getImageView(R.id.ivTaskStatus)
                    val flClaimReward = it.getView(R.id.flClaimReward) as FrameLayout
                    val flClaimRewardParent = it.getView(R.id.flClaimRewardParent) as FrameLayout

                    // Reset before the status switch, so each branch only turns on what it needs.
                    ivTaskStatus.visibility = View.GONE
                    flClaimReward.visibility = View.GONE
                    flClaimRewardParent.visibility = View.GONE

                    setTaskSateTextColor(holder, data.status)

                    //0:未完成; 1:完成未领取; 2:完成已领取
                    when (data.status) {
                        0 -> {
                            // A jump value of 0 means there is nowhere to go, so the go button is
                            // hidden.
                            if (data.jump == 0) {
                                ivTaskStatus.visibility = View.GONE
                            } else {
                                ivTaskStatus.visibility = View.VISIBLE
                            }
                            ivTaskStatus.setImageResource(R.mipmap.btn_renwu_qianwang)

                            // Stops a gift animation left from an earlier binding of this
                            // position.
                            if (animationMap[position] !== null) {
                                animationMap[position]?.cancelAnimation()
                            }
                        }

                        1 -> {
                            // For example, a rewardTimes of 3 shows "x3"; a value of 1 leaves the
                            // count hidden.
                            if (data.rewardTimes > 1) {
                                repeatsTextView.visibility = View.VISIBLE
                                repeatsTextView.text = "x${data.rewardTimes}"
                            }

                            flClaimReward.visibility = View.VISIBLE
                            flClaimRewardParent.visibility = View.VISIBLE
                            ivTaskStatus.setImageResource(R.mipmap.btn_renwu_lingqu)

                            // Reuses the cached Lottie view for this position; otherwise it builds
                            // one inside flClaimReward and caches it.
                            if (animationMap[position] !== null) {
                                animationMap[position]?.let {
                                    it.visibility = View.VISIBLE
                                    it.playAnimation()
                                }

                            } else {
                                val giftAnimation = playAnimation(flClaimReward)
                                animationMap[position] = giftAnimation
                                giftAnimation.playAnimation()
                            }

                        }

                        2 -> {
                            ivTaskStatus.setImageResource(R.mipmap.img_task_clamimed)
                            ivTaskStatus.visibility = View.VISIBLE
                            // Stops any gift animation at this position; the view stays where it
                            // is.
                            animationMap[position]?.cancelAnimation()
                        }
                    }

                    //0:未完成; 1:完成未领取; 2:完成已领取
                    holder.getView(R.id.ivTaskStatus).setOnClickListener {
                        // Status 0 navigates by jump, status 1 claims, and status 2 taps do
                        // nothing.
                        if (data.status == 0) {
                            UpdateManager.updateAction("click_task_centered_page", "select", "前往")
                            // jump 1 opens the main screen, 2 the pay center, 3 login, and 4 the
                            // main screen with currentItem set to 1. Any other value does nothing.
                            when (data.jump) {
                                1 -> ActivityUtils.startActivity(NewMainActivity::class.java)
                                2 -> ActivityUtils.startActivity(PayCenterActivity::class.java)
                                3 -> ActivityUtils.startActivity(LoginActivity::class.java)
                                4 -> {
                                    val intent = Intent(context, NewMainActivity::class.java)
                                    intent.putExtra("currentItem", 1)
                                    ActivityUtils.startActivity(intent)
                                }
                            }
                        } else if (data.status == 1) {
                            crystalViewModel.receiveTaskReward(data.taskId.toString())
                            UpdateManager.updateAction("click_task_centered_page", "select", "领取")
                        }
                    }

                    // Works like the ivTaskStatus listener, but a claim here also clears
                    // animationMap so the reloaded list starts with new gift views.
                    holder.getView(R.id.flClaimReward).setOnClickListener {
                        if (data.status == 0) {
                            UpdateManager.updateAction("click_task_centered_page", "select", "前往")
                            when (data.jump) {
                                1 -> ActivityUtils.startActivity(NewMainActivity::class.java)
                                2 -> ActivityUtils.startActivity(PayCenterActivity::class.java)
                                3 -> ActivityUtils.startActivity(LoginActivity::class.java)
                                4 -> {
                                    val intent = Intent(context, NewMainActivity::class.java)
                                    intent.putExtra("currentItem", 1)
                                    ActivityUtils.startActivity(intent)
                                }
                            }
                        } else if (data.status == 1) {
                            crystalViewModel.receiveTaskReward(data.taskId.toString())
                            animationMap.clear()
                            UpdateManager.updateAction("click_task_centered_page", "select", "领取")

                        }
                    }

                }
            }
        }

        /**
         * Colors every run of digits in the text, for example both numbers in "3 of 10". It needs
         * the adapter's context to be non-null.
         */
        private fun highlightNumber(text: String, textView: TextView) {
            val spannableString = SpannableStringBuilder(text)
            val pattern = Pattern.compile("(\\d+)")
            val matcher = pattern.matcher(text)

            while (matcher.find()) {
                // 获取数字的起始和结束位置
                val start = matcher.start(1)
                val end = matcher.end(1)

                // 设置数字颜色
                spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(context!!, R.color.color_F67564)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            textView.text = spannableString
        }

        /**
         * Only the numerator of each "a/b" pair is colored. For example, in "Read 3/5" only the 3
         * is colored.
         */
        private fun highlightName(text: String, textView: TextView) {
            val spannableString = SpannableStringBuilder(text)
            val pattern = Pattern.compile("(\\d+)/(\\d+)")
            val matcher = pattern.matcher(text)
            while (matcher.find()) {
                val start = matcher.start(1)
                val end = matcher.end(1)
                spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(context!!, R.color.color_FFDCA3)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            textView.text = spannableString
        }

        /**
         * Loads the gift01.json asset at normal speed with infinite repeat, and replaces
         * everything inside the container. The animation is not started here; the caller calls
         * playAnimation.
         */
        protected fun playAnimation(container: ViewGroup): LottieAnimationView {
            val animationView = LottieAnimationView(container.context)
            animationView.setAnimation("gift01.json")
            animationView.speed = 1f
            animationView.repeatCount = ValueAnimator.INFINITE
            container.removeAllViews()
            container.addView(animationView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            return animationView
        }

    }

    private val eventListener: EventManger.EventListener = object : EventManger.EventListener {
        override fun onEventChange(eventID: Int) {
            // Any event with ID 1 refreshes the crystal tasks through taskInfoLiveData.
            crystalViewModel.getTaskList()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the event 1 registration made in initView, so events after destruction no longer
        // reach this fragment.
        EventManger.getInstance().unregisterEvent(1)
    }
}
