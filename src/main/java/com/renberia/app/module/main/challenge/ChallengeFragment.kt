/*
 * Shows the stage list of one chapter, picked by the "section" argument, under counters for
 * diamonds, charm and energy. The view models fetch the sections, the charm ranking and the energy
 * amount. The observers in initObserver write the results into the views and into LevelAdapter,
 * which binds each stage row and, on a click, opens a challenge dialog, an energy tip dialog or a
 * lock message. The view models and the adapter are lateinit and are only assigned in initView, so
 * initEvent, initObserver, initData and onResume must run after it. Data is fetched again in
 * initData, in onResume and whenever the fragment is shown after being hidden.
 */
package com.renberia.app.module.main.challenge

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.dravavio.tool.imageloader.ImageLoader
import com.dravavio.tool.utils.ActivityUtils
import com.dravavio.tool.utils.LogUtils
import com.dravavio.tool.utils.SPUtils
import com.dravavio.widget.commonadapter.CommonAdapter
import com.dravavio.widget.commonadapter.CommonViewHolder
import com.renberia.app.R
import com.renberia.app.base.KotlinBaseFragment
import com.renberia.app.bean.fight.SectionWithExtraInfoResponse
import com.renberia.app.bean.fight.StageConfigDTO
import com.renberia.app.bean.fight.StageState
import com.renberia.app.bean.fight.StageStateV22
import com.renberia.app.databinding.FragmentChallengeBinding
import com.renberia.app.help.CrystalHelp
import com.renberia.app.help.FontsHelp
import com.renberia.app.manager.UserInfoManager
import com.renberia.app.manager.engamement.CrystalManger
import com.renberia.app.manager.newguide.INewGuideManager
import com.renberia.app.manager.newguide.NewGuideManger
import com.renberia.app.manager.newguide.step.challenge.LevelStep
import com.renberia.app.manager.newguide.step.pk.LeaderboardStep
import com.renberia.app.manager.update.UpdateManager
import com.renberia.app.manager.update.UpdateMap
import com.renberia.app.module.engagement.CrystalViewModel
import com.renberia.app.module.engagement.EncounterArtistDialog
import com.renberia.app.module.engagement.charm.CharmRankingActivity
import com.renberia.app.module.engagement.charm.CharmViewModel
import com.renberia.app.module.fight.manger.flow.CardFightReadyManger
import com.renberia.app.module.pay.PayCenterActivity
import com.renberia.app.module.story.chat.dailog.EnergyTipsDialog
import com.renberia.app.utils.ToastUtil
import com.renberia.lib.bean.engagement.RankingResponse
import com.renberia.lib.livedata.StateData

/**
 * 关卡界面
 */
class ChallengeFragment : KotlinBaseFragment<FragmentChallengeBinding>() {
    /**
     * Log tag for this fragment; the adapter has its own.
     */
    val TAG = "ChallengeFragment"
    /**
     * Set to true only after the chosen section's stages reach the adapter, and reset to false
     * when the sections request reports ERROR.
     */
    var isLoadSucceed = false//是否加载关卡数据成功

    private lateinit var challengeViewModel: ChallengeViewModel //关卡界面的viewModel
    lateinit var crystalViewModel: CrystalViewModel //货币viewModel
    lateinit var levelAdapter: LevelAdapter
    private lateinit var charmViewModel: CharmViewModel
    /**
     * Last energy amount that parsed. It keeps its old value when a later response fails to parse,
     * and it is copied into the adapter after every energy update.
     */
    var curEnergy: Int = 0//当前体力

    /**
     * Created at most once, on the first layout of row 0 during the section guide step, and reused
     * after that.
     */
    var createLevelSelectionStep: LevelStep? = null
    var createLeaderboardStep: LeaderboardStep? = null

    /**
     * Written by the sections observer; stays 0 until a section loads.
     */
    private var starCost: Int = 0

    /**
     * Inflated without a parent, using the inflater from the fragment's context.
     */
    override fun getRootViewBind(): FragmentChallengeBinding {
        return FragmentChallengeBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * Hides the activity's mainNavi bar; onDetach makes it visible again.
     */
    override fun initView() {
        //隐藏底部导航栏
        activity?.findViewById<FrameLayout>(R.id.mainNavi)?.visibility = View.GONE

        //关卡界面的viewModel
        challengeViewModel = ViewModelProvider(this).get(ChallengeViewModel::class.java)
        crystalViewModel = ViewModelProvider(this).get(CrystalViewModel::class.java)
        charmViewModel = ViewModelProvider(this).get(CharmViewModel::class.java)

        //初始化关卡列表
        levelAdapter = LevelAdapter()
        // Plain vertical list; each row's layout comes from LevelAdapter.getItemView.
        viewBinding?.rvCustoms?.layoutManager = LinearLayoutManager(context)
        viewBinding?.rvCustoms?.adapter = levelAdapter

        //返回按钮
        viewBinding?.ivBack?.setOnClickListener {
            activity?.finish()
        }
        //加载失败时点击重试
        viewBinding?.viewError?.setOnClickListener {
            // Retry only asks again for the sections and the ranking; energy is not re-queried
            // here.
            challengeViewModel.getAllSections()
            charmViewModel.getUserRanking()//刷新魅力排名
        }
        //更新
        UpdateManager.updateAction("view_playground_page")

        FontsHelp.setSemiBoldTypeface(viewBinding?.challengeSectionName)
    }

    override fun initData() {
        challengeViewModel.getAllSections()//拿到所有章节
        charmViewModel.getUserRanking()//刷新魅力排名
        // Only the diamond TextView is passed; the other three targets are null.
        CrystalHelp.setCrystalValue(null, null, viewBinding!!.tvDiamondValue, null)
        // Reads CrystalManger's cached charm at once; the userInfoData observer overwrites it when
        // fresh data arrives.
        viewBinding?.tvCharmValue?.text = "${CrystalManger.getInstance().charm}"
        challengeViewModel.queryEnergy()
    }

    override fun initEvent() {

        // The adapter calls this once after each row's first layout. It is acted on only for row 0
        // while the guide is at GUIDE_STEP_SECTION, because the guide step needs the real,
        // laid-out row view.
        levelAdapter.onItemGlobalLayoutListener = object : LevelAdapter.OnItemGlobalLayoutListener {
            override fun onItemGlobal(view: View, position: Int) {

                if (position == 0 && NewGuideManger.instance.currentGuideStep == INewGuideManager.GUIDE_STEP_SECTION) {
                    val maps: HashMap<String, View> = HashMap()
                    maps["view"] =
                        view.findViewById<View>(R.id.clConstraint)
                    // The guide step's callback opens ChallengeDialog for the first stage. Any
                    // exception there, such as a missing context or a failed cast, is printed and
                    // swallowed.
                    if (null == createLevelSelectionStep) {
                        createLevelSelectionStep =
                            NewGuideManger.instance.createLevelSelectionStep(maps) {
                                try {
                                    ChallengeDialog(
                                        context!!,
                                        levelAdapter.itemList[position] as StageConfigDTO,
                                        position
                                    ).show()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                    }

                    // Starts the step only if it exists and is not already showing, so a second
                    // layout of row 0 does not start it twice. The context must be an
                    // AppCompatActivity or the cast throws.
                    if (null == createLevelSelectionStep || !createLevelSelectionStep!!.isShowing) {
                        if(createLevelSelectionStep!=null){
                            createLevelSelectionStep!!.start((context as AppCompatActivity))
                        }
                    }
                }
            }
        }

        viewBinding!!.llCharm.setOnClickListener {
            startActivity(Intent(context, CharmRankingActivity::class.java))
        }
        viewBinding?.llEnergy?.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("currentFragment", 1)
        }

    }

    override fun initObserver() {
        super.initObserver()
        //拿到货币信息
        crystalViewModel.userInfoData.observe(this) {
            if (it.status == StateData.DataStatus.SUCCESS) {
                //拿到看到个人魅力数值
                viewBinding!!.tvCharmValue.text = "${CrystalManger.getInstance().charm}"
                CrystalHelp.setCrystalValue(null, null, viewBinding!!.tvDiamondValue, null)
            }
        }

        //观察所有章节数据
        challengeViewModel.allSectionsData.observe(this) {

            // Statuses other than SUCCESS and ERROR, such as loading, leave the views unchanged.
            if (it.status == StateData.DataStatus.SUCCESS) {
                viewBinding?.viewError?.visibility = View.GONE
                val data = it.data
                if (data != null) {
                    try {
                        // The "section" argument is an index into data.list. If it is missing or
                        // not an Int, the cast throws; the catch below then leaves the list and
                        // the title unchanged.
                        LogUtils.d(TAG, "章节信息： ${arguments?.get("section")}")
                        // Example: section = 2 selects data.list[2]. An index outside the list
                        // throws IndexOutOfBoundsException, which is caught the same way.
                        val section =
                            (data.list[(arguments?.get("section")) as Int] as SectionWithExtraInfoResponse)
                        LogUtils.e(TAG, "关卡9： ${data.list[0].stageConfigs.getOrNull(8)}")

                        // Takes the start cost of the stage whose index equals the section
                        // argument, or 0 when no such stage exists or its cost is null. Example:
                        // section = 1 with a single stage gives 0.
                        starCost =
                            (data.list[(arguments?.get("section")) as Int] as SectionWithExtraInfoResponse).stageConfigs.getOrNull(arguments?.get(
                                "section"
                            ) as Int)?.startCost?.amount ?: 0
                        // The fight flow gets the whole section before the rows are replaced.
                        CardFightReadyManger.getInstance().setSectionWithExtraInfo(section)
                        levelAdapter.itemList = section.stageConfigs
                        isLoadSucceed = true
                        viewBinding?.challengeSectionName?.text =
                            data.list[(arguments?.get("section")) as Int].name
                    } catch (e: Exception) {
                        e.printStackTrace();
                    }
                }
            } else if (it.status == StateData.DataStatus.ERROR) {
                // On error the retry view is shown; its click calls getAllSections again.
                isLoadSucceed = false
                viewBinding?.viewError?.visibility = View.VISIBLE
            }
        }

        //观测数据信息
        charmViewModel.userRankingData.observe(this) {
            if (it.status == StateData.DataStatus.SUCCESS) {
                if (it.data != null) {
                    // Stored on the adapter only when the payload is non-null; a failed request
                    // keeps the previous ranking.
                    levelAdapter.rankingResponse = it.data!!
                }
            } else if (it.status == StateData.DataStatus.ERROR) {

            }
        }


        //力量值
        challengeViewModel?.energyDataInfo?.observe(this) {
            var tvEnergy = viewBinding?.tvEnergyValue
            try {
                val energyDataInfo = it.data
                // Only NumberFormatException and NullPointerException (no data) are caught. In
                // that case curEnergy keeps its last value, and that value is still passed to the
                // adapter below.
                curEnergy = energyDataInfo?.energyInfoData?.amount?.toInt()!!
                // VIP users see the infinity sign instead of a number, but curEnergy is still
                // updated from the response.
                if (UserInfoManager.getInstance().isVIP) {
                    tvEnergy = viewBinding?.tvEnergyValue
                    tvEnergy?.text = "\u221E"
                } else {
                    tvEnergy = viewBinding?.tvEnergyValue
                    tvEnergy?.text = curEnergy.toString()
                }

            } catch (e: NumberFormatException) {
                e.printStackTrace()
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
            // Outside the try, so the adapter receives a value even when parsing failed; that
            // value is the previous curEnergy.
            levelAdapter.setEnergy(curEnergy)
        }
    }

    /**
     * When the fragment becomes visible again after being hidden, it reloads the ranking, sections
     * and energy and rereads the cached diamond and charm values.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        LogUtils.i(TAG, "onHiddenChanged:" + hidden)
        if (!hidden) {
            charmViewModel.getUserRanking()
            CrystalHelp.setCrystalValue(null, null, viewBinding!!.tvDiamondValue, null)
            viewBinding?.tvCharmValue?.text = "${CrystalManger.getInstance().charm}"
            challengeViewModel.getAllSections()//拿到所有章节
            challengeViewModel.queryEnergy()
        }
    }

    override fun onResume() {
        super.onResume()
        LogUtils.d(
            TAG, "onResume"
        )
        // Rebinds the current rows right away; the requests below update them once their responses
        // arrive.
        levelAdapter.notifyDataSetChanged()
        charmViewModel.getUserRanking()//刷新
        challengeViewModel.getAllSections()//拿到所有章节
        challengeViewModel.queryEnergy()
        // Fetches user currency; its result reaches the userInfoData observer, which refreshes
        // charm and diamonds.
        crystalViewModel.getUserInfoCrystal()
        challengeViewModel.queryEnergy()
        CrystalHelp.setCrystalValue(null, null, viewBinding!!.tvDiamondValue, null)
        //拿到看到个人魅力数值
        viewBinding?.tvCharmValue?.text = "${CrystalManger.getInstance().charm}"
    }

    /**
     * Restores the navigation bar hidden in initView, but only if it is still GONE.
     */
    override fun onDetach() {
        super.onDetach()
        //显示底部导航栏
        activity?.findViewById<FrameLayout>(R.id.mainNavi)?.let {
            if (it.visibility == View.GONE) {
                activity?.findViewById<FrameLayout>(R.id.mainNavi)?.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * 填充数据
     */
    class LevelAdapter() :
        CommonAdapter<StageConfigDTO?>() {
        val TAG = "LevelAdapter"
        /**
         * Copy of the fragment's energy, pushed in through setEnergy; it starts at 0 until the
         * first energy update.
         */
        private var curEnergy: Int = 0
        var rankingResponse: RankingResponse? = null

        override fun getItemView(viewType: Int): Any {
            // Both view types use this same layout.
            return R.layout.item_game_level_new
        }


        override fun getItemViewType(position: Int): Int {
            // Alternates 0 and 1 by row parity, so rows 0, 2, 4 are type 0 and rows 1, 3 are type
            // 1.
            return position % 2
        }


        fun setEnergy(amount: Int) {
            curEnergy = amount
        }

        interface OnItemGlobalLayoutListener {
            fun onItemGlobal(view: View, position: Int)
        }

        var onItemGlobalLayoutListener: OnItemGlobalLayoutListener? = null

        override fun onItemViewConvert(
            holder: CommonViewHolder?,
            level: StageConfigDTO?,
            position: Int
        ) {
            if (holder == null) return
            if (level == null) return
            // One-shot listener: it removes itself on the first callback and then reports the row
            // view with the position captured when the row was bound.
            holder.itemView.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    holder.itemView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    if (onItemGlobalLayoutListener != null) {
                        onItemGlobalLayoutListener!!.onItemGlobal(holder.itemView, position)
                    }
                }
            })
            context.resources
            // Only UNLOCKED and WON stages can be played; every other state is treated as locked.
            val isCanGame: Boolean =
                level.state == StageState.UNLOCKED || level.state == StageState.WON
            LogUtils.i(TAG, "level.state:" + level.state + "    position:" + position)

            //等级需求
            val levelNeed: TextView = holder.getTextView(R.id.tvLevelNeed)
            // Example: charmLevelCondition 5 shows "5级".
            levelNeed.text = level.charmLevelCondition.toString() + "级"

            //关卡序号
            val textView = holder.getTextView(R.id.tvLevel)
            FontsHelp.setSemiBoldTypeface(textView)
            // Pads to two digits: position 0 shows "01", position 8 shows "09", position 9 shows
            // "10".
            if (position < 9) {
                holder.getTextView(R.id.tvLevel).text = "0" + (position + 1)
            } else {
                //关卡序号
                holder.getTextView(R.id.tvLevel).text = (position + 1).toString()
            }
            //关卡名称
            holder.getTextView(R.id.tvChallengeName).text = "/" + level.name
            val issueBean: ImageView = holder.getImageView(R.id.rvChallengeBg)

            // Shows image_fight_bg as the placeholder while the cover loads.
            ImageLoader.loadImage(context, level.coverImageUrl, R.mipmap.image_fight_bg, issueBean)

            val ivLock = holder.getView<ImageView>(R.id.rvChallengeLock)
            val ivStateIcon = holder.getView<ImageView>(R.id.flLevelStateIcon)
            val ivGameEnergy = holder.getView<RelativeLayout>(R.id.iv_game_energy)
            val tvEnergy = holder.getView<TextView>(R.id.game_level_energy_tv)
            if (isCanGame) {
                ivLock.visibility = View.GONE
                ivStateIcon.visibility = View.GONE
                // The stage id is used as a SharedPreferences key; the result is only logged.
                val isTip: String = level.id.toString()
                val containsTip: Boolean = SPUtils.getInstance().contains(isTip)
                if (tvEnergy != null) {
                    // Example: a start cost of 3 shows "X3".
                    tvEnergy.text = "X" + (getItemList()[position] as StageConfigDTO).startCost.amount
                }
                LogUtils.e("$TAG level.id: $isTip contain: $containsTip")
                // The cost badge is hidden when the cost is 0 or below.
                if ((getItemList()[position] as StageConfigDTO).startCost.amount <= 0) {
                    ivGameEnergy.visibility = View.GONE
                } else {
                    ivGameEnergy.visibility = View.VISIBLE
                }
            } else {
                // Locked rows show the lock and the state icon and hide the cost badge.
                ivLock.visibility = View.VISIBLE
                ivStateIcon.visibility = View.VISIBLE

                // energy
                ivGameEnergy.visibility = View.GONE
            }
            // Stars
            val starState: StageStateV22 = level.stateV22
            //判断星级
            val ivStarTop = holder.getView<View>(R.id.llStars)
            ivStarTop.visibility = View.VISIBLE
            // All three stars are reset first because row views are recycled; the when below then
            // fills 1 to 3 of them.
            holder.getImageView(R.id.ivStar1).setImageResource(R.mipmap.ic_star_normal)
            holder.getImageView(R.id.ivStar2).setImageResource(R.mipmap.ic_star_normal)
            holder.getImageView(R.id.ivStar3).setImageResource(R.mipmap.ic_star_normal)
            when (starState) {
                StageStateV22.UNLOCKED_1_STAR -> holder.getImageView(R.id.ivStar1)
                    .setImageResource(R.mipmap.ic_star)
                StageStateV22.UNLOCKED_2_STAR -> {
                    holder.getImageView(R.id.ivStar1).setImageResource(R.mipmap.ic_star)
                    holder.getImageView(R.id.ivStar2).setImageResource(R.mipmap.ic_star)
                }
                StageStateV22.UNLOCKED_3_STAR -> {
                    holder.getImageView(R.id.ivStar1).setImageResource(R.mipmap.ic_star)
                    holder.getImageView(R.id.ivStar2).setImageResource(R.mipmap.ic_star)
                    holder.getImageView(R.id.ivStar3).setImageResource(R.mipmap.ic_star)
                }
                else -> ivStarTop.visibility = View.GONE
            }

            //点击关卡列表
            holder.getView<View>(R.id.clConstraint).setOnClickListener {
                // A click on a playable stage checks energy first. A click on a locked stage
                // explains why it is locked.
                if (isCanGame) {
                    LogUtils.d(TAG, "curEnergy: $curEnergy")
                    // Non-VIP users with less energy than the start cost get the tip dialog.
                    // Example: energy 2 and cost 3 open the dialog; energy 3 and cost 3 open the
                    // challenge. VIP users skip the check.
                    if ((curEnergy.toInt() < (getItemList()[position] as StageConfigDTO).startCost.amount) && !UserInfoManager.getInstance().isVIP
                    ) {
                        UpdateManager.updateAction(
                            "data_vip_pop",
                            "select",
                            "体力不足进入闯关模式"
                        )
                        UpdateMap.putUpdateData("vipPopSelect", "体力不足进入闯关模式")
                        val energyTipsDialog = EnergyTipsDialog(context)
                        energyTipsDialog.addVipBtnListener(curEnergy,
                            object : EnergyTipsDialog.VipBtnListener {
                                override fun btnClick() {
                                    energyTipsDialog.dismiss()
                                    UpdateManager.updateAction("data_vip_pop", "select", "成为会员")
                                    val bundle = Bundle()
                                    bundle.putInt("currentFragment", 0)
                                    // Opens the pay center from the current top activity, with
                                    // currentFragment set to 0.
                                    val intent =
                                        Intent(ActivityUtils.getTopActivity(), PayCenterActivity::class.java)
                                    intent.putExtra("currentFragment", 0)
                                    ActivityUtils.startActivity(intent)
                                }
                            })
                        energyTipsDialog.show()
                    } else {
                        // The challenge dialog receives this row's stage and position.
                        ChallengeDialog(this.context, level, position).show()
                        UpdateManager.updateAction(
                            "click_playground_level",
                            "select", "${level.id} ${level.name}"
                        )
                    }
                } else {
                    // If the user's charm level is below the stage's requirement, the artist
                    // dialog is shown; otherwise the lock comes from the previous stage not being
                    // finished.
                    if (CrystalManger.getInstance().level < level.charmLevelCondition) {
                        EncounterArtistDialog(context).show()
                    } else {
                        ToastUtil.show("该关卡未解锁，请先完成上一关")
                    }
                }
            }



        }
    }

    private fun showNewGuidePK() {

    }

    override fun loadData() {
        super.loadData()

    }
}
