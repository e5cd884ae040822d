/*
 * Shows one achievement group as a full-screen dialog, one task at a time, and lets the user step
 * between tasks and claim a reward. On create it gets two view models shared with the hosting
 * NewMainActivity, picks a starting task, and draws it with setData. The arrow handlers move the
 * 1-based index proceed, and each move redraws the task at tasks[proceed - 1]. A claim stores the
 * task in claimingTask and asks CrystalViewModel for the reward. The dialog observes the shared
 * receiveLiveData, acts only on results that arrive while a claim is pending, and stops observing
 * on dismiss.
 */
package com.renberia.app.module.main.newhome

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.dravavio.tool.utils.LogUtils
import com.dravavio.tool.utils.ToastUtils
import com.renberia.app.R
import com.renberia.app.base.dialog.BaseViewBindFullDialog
import com.renberia.app.databinding.DialogAchievementBinding
import com.renberia.app.help.FontsHelp
import com.renberia.app.manager.music.PlayerManger
import com.renberia.app.module.engagement.CrystalViewModel
import com.renberia.app.module.engagement.signIn.ClaimedAwardSucceedDialog
import com.renberia.app.module.main.NewMainActivity
import com.renberia.app.module.main.newhome.welfare.AchievementCenterFragment
import com.renberia.app.module.main.newhome.welfare.WelfareViewModel
import com.renberia.app.utils.TimeFormatUtil
import com.renberia.lib.bean.engagement.AchievementGroup
import com.renberia.lib.bean.engagement.AchievementTask
import com.renberia.lib.bean.engagement.RewardInfo
import com.renberia.lib.livedata.StateData

/**
 * Expects the given context to be a NewMainActivity, because initView casts it to one when getting
 * the view models.
 */
class AchievementDialog(context: Context, val achievementGroup: AchievementGroup) :
    BaseViewBindFullDialog<DialogAchievementBinding>(context) {
    val TAG: String = "AchievementDialog"
    lateinit var crystalViewModel: CrystalViewModel
    private lateinit var welfareViewModel: WelfareViewModel

    override fun getRootViewBind(): DialogAchievementBinding {
        return DialogAchievementBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * The 1-based position of the shown task in achievementGroup.tasks, running from 1 to
     * taskTotal; the shown task is always tasks[proceed - 1].
     */
    var proceed = 0

    /** The task whose claim request was sent from this dialog and has not been answered yet. */
    private var claimingTask: AchievementTask? = null
    /**
     * initView must run before initData and initEvent, since both use the view models it assigns.
     */
    override fun onCreate() {
        super.onCreate()
        initView()
        initData()
        initEvent()
    }

    override fun initView() {
        FontsHelp.setSemiBoldTypeface(viewBinding?.tvAchievementTitle)
        // Scoping both view models to the activity shares their state with other screens of that
        // activity, so claim results and welfare refreshes reach them as well.
        crystalViewModel = ViewModelProvider(
            context as NewMainActivity
        ).get(CrystalViewModel::class.java)
        welfareViewModel = ViewModelProvider(
            context as NewMainActivity
        ).get(WelfareViewModel::class.java)
    }

    /**
     * Starts from the group's nowTask and proceed, then lets the first task with status 1 override
     * both.
     */
    override fun initData() {
        var nowTask = achievementGroup.nowTask
        proceed = achievementGroup.proceed
        // When every task is done and no current task is given, it falls back to the last task;
        // for example, with taskTotal 4 and proceed 4 it picks tasks[3].
        if (achievementGroup.proceed == achievementGroup.taskTotal && nowTask == null) {
            nowTask = achievementGroup.tasks[achievementGroup.taskTotal - 1]
        }
        // Takes the first task that can be claimed; for example, if tasks[1] has status 1, proceed
        // becomes 2 and that task is shown.
        for (i in achievementGroup.tasks.indices) {
            if (achievementGroup.tasks[i].status == 1) {
                proceed = i + 1
                nowTask = achievementGroup.tasks[i]
                break
            }
        }
        setData(nowTask)
    }

    /**
     * Redraws every part of the dialog for one task; a null task leaves the views as they were.
     */
    private fun setData(nowTask: AchievementTask?) {
        if (nowTask == null) {
            return
        }
        // This only hides the arrow at each end of the list; the arrow handlers make the opposite
        // arrow visible again.
        if (proceed == 1) {
            viewBinding?.ivArrowLeft?.visibility = View.GONE
        }
        if (proceed == achievementGroup.taskTotal) {
            viewBinding?.ivArrowRight?.visibility = View.GONE
        }
        LogUtils.i(TAG, " nowTask $nowTask")
        viewBinding?.tvAchievementTitle?.text = nowTask.name
        // The image depends on the group and on the position, not on the task itself.
        val imageResId =
            getAchievementTypeRes(achievementGroup.groupName, this.proceed)
        viewBinding?.ivAchievement?.setImageResource(
            imageResId
        )
        viewBinding?.tvAchievementProgress?.text = nowTask.requirement
        // The completion date appears only for a task whose status is not 0 and that has a nonzero
        // finish time.
        if (nowTask.status != 0 && nowTask.finishTime != 0L) {
            LogUtils.i(TAG, " nowTask.finishTime ${nowTask.finishTime}")
            viewBinding?.tvAchievementCompleteTime?.visibility = View.VISIBLE
            viewBinding?.tvAchievementCompleteTime?.text =
                "完成时间：" + TimeFormatUtil.getFormattedTime(
                    nowTask.finishTime,
                    "yyyy.MM.dd"
                )
        } else {
            viewBinding?.tvAchievementCompleteTime?.visibility = View.GONE
        }
        // The book currency is checked first, so a task that has both rewards shows only its book
        // currency amount.
        if (nowTask.bookCurrency > 0) {
            viewBinding?.flAchievementAward?.visibility = View.VISIBLE
            viewBinding?.ivAchievementDiamond?.setImageResource(R.mipmap.zuanshi)
            viewBinding?.tvAchievementDiamondNumber?.text = nowTask.bookCurrency.toString() + ""
        } else if (nowTask.crystal > 0) {
            viewBinding?.flAchievementAward?.visibility = View.VISIBLE
            viewBinding?.ivAchievementDiamond?.setImageResource(R.mipmap.img_shuijin2)
            viewBinding?.tvAchievementDiamondNumber?.text = nowTask.crystal.toString() + ""

        } else {
            viewBinding?.flAchievementAward?.visibility = View.GONE
        }
        // Status 0 shows a lock and status 2 shows a completed mark, and both hide the red dot.
        // Status 1 hides that icon and shows the red dot. Any other status leaves these views as
        // the previous task drew them.
        when (nowTask.status) {
            0 -> {
                viewBinding?.ivAchievementGold?.visibility = View.VISIBLE
                viewBinding?.ivAchievementGold?.setImageResource(R.mipmap.img_lock)
                viewBinding?.llAchievementComplete?.visibility = View.GONE
                viewBinding?.achievementRed?.visibility = View.GONE
            }

            1 -> {
                viewBinding?.ivAchievementGold?.visibility = View.GONE
                viewBinding?.llAchievementComplete?.visibility = View.VISIBLE
                viewBinding?.achievementRed?.visibility = View.VISIBLE
            }

            2 -> {
                viewBinding?.ivAchievementGold?.visibility = View.VISIBLE
                viewBinding?.ivAchievementGold?.setImageResource(R.mipmap.img_completepng)
                viewBinding?.llAchievementComplete?.visibility = View.VISIBLE
                viewBinding?.achievementRed?.visibility = View.GONE
            }
        }
        // This listener is set again on every redraw, so a click always acts on the task that is
        // shown, and it sends a claim only while that task's status is 1.
        viewBinding?.flAchievementAward?.setOnClickListener {
            if(nowTask.status==1) {
                claimingTask = nowTask
                crystalViewModel.receiveTaskReward(nowTask.taskId.toString())
            }
        }
    }

    override fun initEvent() {
        // At the first task this handler only hides itself; otherwise it steps back one task.
        viewBinding?.ivArrowLeft?.setOnClickListener {
            if (proceed > 1) {
                // The decrement comes before the redraw, so tasks[proceed - 1] is the new task;
                // going from proceed 3 shows tasks[1].
                proceed--
                setData(achievementGroup.tasks[proceed - 1])
                if (proceed == 1) {
                    it.visibility = View.GONE
                } else {
                    it.visibility =
                        View.VISIBLE
                }
                viewBinding?.ivArrowRight?.visibility = View.VISIBLE
            } else {
                it.visibility = View.GONE
            }
        }
        // Mirrors the left arrow: it stops at taskTotal, and stepping from proceed 2 shows
        // tasks[2].
        viewBinding?.ivArrowRight?.setOnClickListener {
            if (proceed < achievementGroup.taskTotal) {
                proceed++
                setData(achievementGroup.tasks[proceed - 1])
                if (proceed == achievementGroup.taskTotal) {
                    it.visibility = View.GONE
                } else {
                    it.visibility =
                        View.VISIBLE
                }
                viewBinding?.ivArrowLeft?.visibility =
                    View.VISIBLE
            } else {
                it.visibility = View.GONE
            }
        }
        // The observer is tied to the dialog, so removing it on dismiss keeps later claims from
        // other screens from reaching a closed dialog.
        addDismissListener {
            crystalViewModel.receiveLiveData.removeObserver(reportRewardData)
        }
        // The empty listener takes clicks on the content, so only taps outside it reach the root
        // view and dismiss the dialog.
        viewBinding?.clAchievement?.setOnClickListener { }
        viewBinding?.clRootView?.setOnClickListener { dismiss() }
        viewBinding?.ivClose?.setOnClickListener { dismiss() }
        // Resets the shared value to loading before observing. A result left by an earlier
        // claim is ignored because no claim from this dialog is pending.
        crystalViewModel.receiveLiveData.postLoading()
        crystalViewModel.receiveLiveData.observe(this, reportRewardData)
    }

    /**
     * 奖励信息。
     */
    private val reportRewardData = Observer<StateData<RewardInfo>> { stateData ->
        if (stateData.status == StateData.DataStatus.SUCCESS) {
            // A success with no pending claim from this dialog returns at once, with no toast and
            // no redraw.
            val claimedTask = claimingTask ?: return@Observer
            claimingTask = null
            stateData.data?.let {
                // The reward's audio plays, and then a result dialog lists each kind of reward.
                PlayerManger.getInstance().play(it.audioUrl)
                val dialog = ClaimedAwardSucceedDialog(
                    context,
                    it.crystal,
                    it.vip,
                    it.exp,
                    it.bookCurrency
                )
                dialog.setOnClickListener {
                    dialog.dismiss()
                }
                dialog.show()
                // Reloads the welfare data so that views sharing the activity view model show the
                // claim.
                welfareViewModel.queryWelfareData()
            } ?: let {
                ToastUtils.show("领取失败")
            }
            // Runs for any SUCCESS of a pending claim, even without data. It marks the claimed task
            // as claimed (status 2) locally and redraws the task on screen.
            claimedTask.status = 2
            // Redraws the task shown now, chosen by proceed, which may not be the claimed task if
            // the arrows were used while the request was pending.
            setData(achievementGroup.tasks[proceed-1])
        } else if (stateData.status == StateData.DataStatus.ERROR) {
            // Clearing the pending task lets a later success be handled only after a new claim.
            claimingTask = null
            val msg = stateData.error
            val code = stateData.errorCode
            ToastUtils.show("领取失败")
        }
    }

    /**
     * Maps a group name and a 1-based position to an image. Groups with staged images cover
     * positions 1 to 4, and any other position gets the default image.
     */
    fun getAchievementTypeRes(groupName: String, proceed: Int): Int {
        if (groupName == AchievementCenterFragment.MembershipType.JIE_JU_DA_CHENG.description) {
            //解决大成
            return when (proceed) {
                1 -> {
                    R.mipmap.jiejudacheng_a
                }

                2 -> {
                    R.mipmap.jiejudacheng_b
                }

                3 -> {
                    R.mipmap.jiejudacheng_c
                }

                4 -> {
                    R.mipmap.jiejudacheng_d
                }

                else -> {
                    R.mipmap.jiejudacheng_a
                }
            }

        } else if (groupName == AchievementCenterFragment.MembershipType.SHENG_CAI_YOU_DAO.description) {
            //绳彩有道
            return when (proceed) {
                1 -> {
                    R.mipmap.shengcaiyoudao_a
                }

                2 -> {
                    R.mipmap.shengcaiyoudao_b
                }

                3 -> {
                    R.mipmap.shengcaiyoudao_c
                }

                4 -> {
                    R.mipmap.shengcaiyoudao_d
                }

                else -> {
                    R.mipmap.jiejudacheng_a
                }
            }
        } else if (groupName == AchievementCenterFragment.MembershipType.XIAO_FEI_DA_REN.description) {
            //消费⼤人
            return when (proceed) {
                1 -> {
                    R.mipmap.xiaofeidaren_a
                }

                2 -> {
                    R.mipmap.xiaofeidaren_b
                }

                3 -> {
                    R.mipmap.xiaofeidaren_c
                }

                4 -> {
                    R.mipmap.xiaofeidaren_d

                }

                else -> {
                    R.mipmap.jiejudacheng_a

                }
            }
        } else if (groupName == AchievementCenterFragment.MembershipType.RI_JI_GUI_BU.description) {
            return when (proceed) {
                1 -> {
                    R.mipmap.xiezi_a
                }

                2 -> {
                    R.mipmap.xiezi_b
                }

                3 -> {
                    R.mipmap.xiezi_c
                }

                4 -> {
                    R.mipmap.xiezi_d
                }

                else -> {
                    R.mipmap.jiejudacheng_a
                }
            }

        } else if (groupName == AchievementCenterFragment.MembershipType.CHI_ZHI_YI_HENG.description) {
            //持之以恒
            return when (proceed) {
                1 -> {
                    R.mipmap.chizhiyiheng_a
                }

                2 -> {
                    R.mipmap.chizhiyiheng_b
                }

                3 -> {
                    R.mipmap.chizhiyiheng_c
                }

                4 -> {
                    R.mipmap.chizhiyiheng_d
                }

                else -> {
                    R.mipmap.jiejudacheng_a
                }
            }
        } else if (groupName == AchievementCenterFragment.MembershipType.MING_XING_DAO_SHI.description) {
            //明星导师
            return when (proceed) {
                1 -> {
                    R.mipmap.mingxingdaoshi_a
                }

                2 -> {
                    R.mipmap.mingxingdaoshi_b
                }

                3 -> {
                    R.mipmap.mingxingdaoshi_c
                }

                4 -> {
                    R.mipmap.mingxingdaoshi_d
                }

                else -> {
                    R.mipmap.jiejudacheng_a
                }
            }
        } else if (groupName == AchievementCenterFragment.MembershipType.CHU_LAI_ZHA_DAO.description) {
            //初来乍到
            return R.mipmap.chulaizhadao
        } else if (groupName == AchievementCenterFragment.MembershipType.VIP_YUE_KA.description) {
            //vip⽉卡
            return R.mipmap.vipyueka
        } else if (groupName == AchievementCenterFragment.MembershipType.VIP_BAN_NIAN_KA.description) {
            //vip半年卡
            return R.mipmap.vipbannianka
        } else if (groupName == AchievementCenterFragment.MembershipType.VIP_NIAN_KA.description) {
            //vip年卡
            return R.mipmap.vipninaka
        }
        // A group name that matches none of the known descriptions also gets the default image.
        return R.mipmap.jiejudacheng_a
    }
}
