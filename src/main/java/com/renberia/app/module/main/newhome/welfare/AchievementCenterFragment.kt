/*
 * Shows achievement groups in a three-column grid and refreshes them after the user looks at one.
 * The fragment takes a WelfareViewModel scoped to the hosting NewMainActivity, asks it for groups
 * in initData, and on a SUCCESS state hands the list to AchievementAdapter. Each cell picks a task
 * to show, an icon based on group name and tier, a progress value, a date and a red marker.
 * Tapping a cell opens AchievementDialog, and dismissing it requests the groups again, so the
 * observer replaces the list and the grid rebinds. welfareViewModel and achievementAdapter are
 * lateinit and only assigned in initView, so initData and initObserver depend on initView having
 * run first.
 */
package com.renberia.app.module.main.newhome.welfare

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.dravavio.tool.utils.LogUtils
import com.dravavio.widget.commonadapter.CommonAdapter
import com.dravavio.widget.commonadapter.CommonViewHolder
import com.renberia.app.R
import com.renberia.app.base.KotlinBaseFragment
import com.renberia.app.databinding.FragmentAchievementCenterBinding
import com.renberia.app.help.FontsHelp
import com.renberia.app.module.main.NewMainActivity
import com.renberia.app.module.main.newhome.AchievementDialog
import com.renberia.app.utils.TimeFormatUtil
import com.renberia.app.widget.progress.ProgressBar
import com.renberia.lib.bean.engagement.AchievementGroup
import com.renberia.lib.bean.engagement.AchievementTask
import com.renberia.lib.livedata.StateData

class AchievementCenterFragment : KotlinBaseFragment<FragmentAchievementCenterBinding>(){
    private lateinit var welfareViewModel: WelfareViewModel
    lateinit var achievementAdapter: AchievementAdapter

    /**
     * @return 获取到需要展示的View
     */
    override fun getRootViewBind(): FragmentAchievementCenterBinding {
       return FragmentAchievementCenterBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * 初始化View部分
     */
    override fun initView() {
        // Using the activity as the ViewModel owner shares one WelfareViewModel with anything else
        // scoped to NewMainActivity; the cast throws ClassCastException if the host is any other
        // activity.
        welfareViewModel = ViewModelProvider(context as NewMainActivity).get(
            WelfareViewModel::class.java)
        achievementAdapter = AchievementAdapter(welfareViewModel)
        viewBinding?.rvAchievementCenterList?.layoutManager = GridLayoutManager(context, 3)
        viewBinding?.rvAchievementCenterList?.adapter = achievementAdapter
    }



    /**
     * 初始化数据部分
     */
    override fun initData() {
        welfareViewModel.getAchievementGroups()
    }

    /**
     * 初始化监听
     */
    override fun initEvent() {

    }

    override fun initObserver() {
        super.initObserver()
        // The fragment is the lifecycle owner here. A SUCCESS state with null data and any ERROR
        // state both leave the current list untouched.
        welfareViewModel.achievementGroupData.observe(this){
            if (it.status==StateData.DataStatus.SUCCESS){
                it.data?.let{
                    achievementAdapter.itemList = it
                }
            }else if (it.status==StateData.DataStatus.ERROR){

            }
        }
    }

    /**
     * Holds the view model so a dismissed dialog can trigger a reload of the same LiveData the
     * fragment observes.
     */
    class AchievementAdapter(var welfareViewModel: WelfareViewModel) : CommonAdapter<AchievementGroup>(){
        val TAG = "AchievementAdapter"
        override fun getItemView(viewType: Int): Any {
             return R.layout.item_achievement
        }

        override fun onItemViewConvert(
            holder: CommonViewHolder?,
            achievement: AchievementGroup?,
            position: Int
        ) {
            if (holder==null || achievement==null) return
            // Any exception in binding is caught and printed. A null nowTask outside the finished
            // case binds an empty name and zero progress. After a failure the row keeps whatever
            // was bound before it.
            try {

                FontsHelp.setSemiBoldTypeface(holder.getTextView(R.id.tvAchievementName))
                var achievementTask: AchievementTask? = achievement.nowTask

                // A group counts as finished only when proceed equals taskTotal and there is no
                // current task; it then shows its last task, e.g. taskTotal 4 selects tasks[3].
                if (achievement.proceed == achievement.taskTotal && achievement.nowTask == null){
                    achievementTask = achievement.tasks.get(achievement.taskTotal-1)
                    holder.getView(R.id.ivAchievementComplete).visibility = View.VISIBLE
                    holder.getTextView(R.id.tvAchievementTime).visibility = View.VISIBLE
                }else{
                    // Both views are hidden explicitly because cells are recycled; otherwise a
                    // cell reused from a finished group would keep its badge and date.
                    holder.getTextView(R.id.tvAchievementTime).visibility = View.GONE
                    holder.getView(R.id.ivAchievementComplete).visibility = View.GONE
                }
                holder.getImageView(R.id.ivAchievementIcon).setImageResource(
                    getAchievementTypeRes(
                        achievement
                    )
                )
                holder.getTextView(R.id.tvAchievementName)?.text = achievementTask?.name ?: ""
                // The date text is set in every case but is only visible in the finished case;
                // with no task it is empty.
                holder.getTextView(R.id.tvAchievementTime).text = achievementTask?.let {
                    TimeFormatUtil.getFormattedTime(it.finishTime, "yyyy.MM.dd")
                    .toString() } ?: ""


                // Progress is 0 with no task, 100 when status is 2, otherwise progress/target as a
                // percentage truncated toward zero; e.g. progress 3 and target 8 give 37.5, shown
                // as 37.
                if (achievementTask == null){
                    (holder.getView(R.id.pbAchievementProgress) as ProgressBar)?.setProgress(0)
                }else if (achievementTask!!.status == 2){
                    (holder.getView(R.id.pbAchievementProgress) as ProgressBar)?.setProgress(100)
                }else{
                    LogUtils.i(TAG, "progress = " + achievementTask!!.progress + " target = " + achievementTask!!.target)
                    (holder.getView(R.id.pbAchievementProgress) as ProgressBar)?.setProgress((achievementTask!!.progress.toFloat() / achievementTask!!.target.toFloat()*100).toInt())
                }


                // Counts every task in the group, not just the displayed one, whose status is 1;
                // one such task is enough to show the red marker.
                var achievementUnFinishCount = 0
                for (achievementTask: AchievementTask in achievement.tasks){
                    if (achievementTask.status == 1){
                        achievementUnFinishCount++
                    }
                }
                if (achievementUnFinishCount > 0){
                    holder.getView(R.id.achRedBtn).visibility = View.VISIBLE
                }else{
                    holder.getView(R.id.achRedBtn).visibility = View.GONE
                }

                // The listener is set again on each bind and replaces the previous one, so it
                // always refers to the group most recently bound to this cell.
                holder.itemView.setOnClickListener {
                    AchievementDialog(context, achievement).apply {
                        addDismissListener { dialogInterface ->
                            welfareViewModel.getAchievementGroups()
                        }
                        show()
                    }
                }

            }catch (e: Exception){
                e.printStackTrace()
            }
        }

        /**
         * Compares groupName with the MembershipType descriptions. The six tiered groups use
         * proceed 1 to 4 to pick variant a to d, e.g. "消费达人" with proceed 3 gives xiaofeidaren_c.
         * The four single-icon groups ignore proceed. An unmatched name, or a tiered group with
         * proceed outside 1 to 4 such as 0, falls through to the default.
         */
        fun getAchievementTypeRes(achievement: AchievementGroup): Int{
            LogUtils.i(TAG, "getAchievementTypeRes achievement = " + achievement.groupName)
            if (achievement.groupName == MembershipType.JIE_JU_DA_CHENG.description){
                when(achievement.proceed){
                    1 -> return R.mipmap.jiejudacheng_a
                    2 -> return R.mipmap.jiejudacheng_b
                    3 -> return R.mipmap.jiejudacheng_c
                    4 -> return R.mipmap.jiejudacheng_d
                }
            }else if (achievement.groupName == MembershipType.SHENG_CAI_YOU_DAO.description){
                when(achievement.proceed){
                    1 -> return R.mipmap.shengcaiyoudao_a
                    2 -> return R.mipmap.shengcaiyoudao_b
                    3 -> return R.mipmap.shengcaiyoudao_c
                    4 -> return R.mipmap.shengcaiyoudao_d
                }
            }else if (achievement.groupName == MembershipType.XIAO_FEI_DA_REN.description){
                when(achievement.proceed){
                    1 -> return R.mipmap.xiaofeidaren_a
                    2 -> return R.mipmap.xiaofeidaren_b
                    3 -> return R.mipmap.xiaofeidaren_c
                    4 -> return R.mipmap.xiaofeidaren_d
                }
            }else if (achievement.groupName == MembershipType.RI_JI_GUI_BU.description){
                when(achievement.proceed){
                    1 -> return R.mipmap.xiezi_a
                    2 -> return R.mipmap.xiezi_b
                    3 -> return R.mipmap.xiezi_c
                    4 -> return R.mipmap.xiezi_d
                }
            }else if (achievement.groupName == MembershipType.CHI_ZHI_YI_HENG.description){
                when(achievement.proceed){
                    1 -> return R.mipmap.chizhiyiheng_a
                    2 -> return R.mipmap.chizhiyiheng_b
                    3 -> return R.mipmap.chizhiyiheng_c
                    4 -> return R.mipmap.chizhiyiheng_d
                }
            }else if (achievement.groupName == MembershipType.MING_XING_DAO_SHI.description){
                when(achievement.proceed){
                    1 -> return R.mipmap.mingxingdaoshi_a
                    2 -> return R.mipmap.mingxingdaoshi_b
                    3 -> return R.mipmap.mingxingdaoshi_c
                    4 -> return R.mipmap.mingxingdaoshi_d
                }
            }else if (achievement.groupName == MembershipType.CHU_LAI_ZHA_DAO.description){
                return R.mipmap.chulaizhadao
            }else if (achievement.groupName == MembershipType.VIP_YUE_KA.description){
                return R.mipmap.vipyueka
            }else if (achievement.groupName == MembershipType.VIP_BAN_NIAN_KA.description){
                return R.mipmap.vipbannianka
            }else if (achievement.groupName == MembershipType.VIP_NIAN_KA.description){
                return R.mipmap.vipninaka
            }
            // Fallback for any name or tier not matched above.
            return R.mipmap.jiejudacheng_a
        }
    }

    /**
     * Only the description strings are used, compared for exact equality with groupName, so the
     * VIP entries match only with the spaces around the hyphen.
     */
    enum class MembershipType(val description: String) {
        JIE_JU_DA_CHENG("结局达成"),
        SHENG_CAI_YOU_DAO("生财有道"),
        XIAO_FEI_DA_REN("消费达人"),
        RI_JI_GUI_BU("日积硅步"),
        CHI_ZHI_YI_HENG("持之以恒"),
        MING_XING_DAO_SHI("明星导师"),
        CHU_LAI_ZHA_DAO("初来乍到"),
        VIP_YUE_KA("VIP - 月卡"),
        VIP_BAN_NIAN_KA("VIP - 半年卡"),
        VIP_NIAN_KA("VIP - 年卡");
    }
}
