/*
 * Shows the user's treasure boxes in a wrapping grid, with a detail panel for one selected box and
 * controls to step between boxes, view the drop rules and open boxes. The box list is loaded
 * through TemporaryBoxViewModel when data is first set up, on every resume, after an unlock
 * succeeds and after the open dialog closes. Its observer puts the list in the adapter and redraws
 * the panel for the box at currentBoxPosition. That index is the shared state: grid taps, arrows
 * and the open button all read or change it, and changeBox fills the panel from the bean plus the
 * view model's cached response. The view models and adapter are lateinit and set in initView, so
 * initView must run before the other callbacks.
 */
package com.renberia.app.module.engagement.weal

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.dravavio.tool.utils.LogUtils
import com.dravavio.tool.utils.ToastUtils
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.renberia.app.R
import com.renberia.app.base.KotlinBaseFragment
import com.renberia.app.base.listener.OnItemClickListener
import com.renberia.app.databinding.FragmentTreasureBoxBinding
import com.renberia.app.module.engagement.box.CommonTreasureBoxDialog
import com.renberia.app.module.engagement.weal.box.BoxRulePopWindow
import com.renberia.app.module.engagement.weal.box.ChatBoxRewardDialog
import com.renberia.app.module.engagement.weal.box.TreasureBoxAdapter
import com.renberia.app.module.engagement.weal.box.TreasureBoxBean
import com.renberia.app.module.main.newhome.welfare.WelfareViewModel
import com.renberia.lib.livedata.StateData

class TreasureBoxFragment : KotlinBaseFragment<FragmentTreasureBoxBinding>() {
    /**
     * Tag passed to every LogUtils call in this fragment.
     */
    val TAG = "TreasureBoxFragment"

    /**
     * Supplies both the box list LiveData and the cached last response that the rule popup and
     * changeBox read; it is scoped to this fragment by ViewModelProvider(this).
     */
    lateinit var userWorkProcessBoxViewModel: TemporaryBoxViewModel

    //用户当前盲盒列表（总）
    lateinit var treasureBoxAdapter: TreasureBoxAdapter

    /**
     * Only used to call queryWelfareData when an open dialog is shown.
     */
    lateinit var welfareViewModel: WelfareViewModel
    override fun getRootViewBind(): FragmentTreasureBoxBinding {
        return FragmentTreasureBoxBinding.inflate(LayoutInflater.from(context))
    }

    override fun initView() {
        userWorkProcessBoxViewModel = ViewModelProvider(this).get(TemporaryBoxViewModel::class.java)
        welfareViewModel = ViewModelProvider(this).get(WelfareViewModel::class.java)
        treasureBoxAdapter = TreasureBoxAdapter()
        // Items flow left to right and wrap into new rows, and STRETCH gives items in one row the
        // same height.
        val flexboxLayoutManager = FlexboxLayoutManager(context)
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP //是否换行
        flexboxLayoutManager.flexDirection = FlexDirection.ROW //主轴方向
        flexboxLayoutManager.alignItems = AlignItems.STRETCH //纵轴对齐方式
        viewBinding?.rvWealBox?.layoutManager = flexboxLayoutManager
        viewBinding?.rvWealBox?.adapter = treasureBoxAdapter
    }

    override fun initData() {
        // Starts the load only; the list arrives through userWorkProcessBoxData in initObserver.
        userWorkProcessBoxViewModel.getUserWorkProcessBox()
    }

    override fun initEvent() {
        initBoxListener()
        // Nothing happens until a response with allDropRuleDescription is cached, so a tap before
        // the first load is ignored.
        viewBinding?.ivTreasureBoxTitle?.setOnClickListener { view ->
            val response = userWorkProcessBoxViewModel.userWorkProcessBoxResponse
            response?.allDropRuleDescription?.let { description ->
                LogUtils.i(TAG, "显示规则")
                try {
                    // A null context, as when the fragment is detached, skips the popup; any
                    // exception while building or showing it is printed and swallowed.
                    context?.let { BoxRulePopWindow(it) }?.apply {
                        setListData(description)
                        showAsDropDown(view)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }


    override fun initObserver() {
        super.initObserver()
        userWorkProcessBoxViewModel.userWorkProcessBoxData.observe(this) {
            when (it.status) {
                StateData.DataStatus.SUCCESS -> {
                    // A null or empty list leaves the adapter and panel showing the previous data.
                    val list = it.data as List<TreasureBoxBean>?
                    if (!list.isNullOrEmpty()) {
                        treasureBoxAdapter.itemList = list
                        // Re-selects the current index so a reload keeps the selection, e.g. with
                        // position 2 the third box is shown again with its new count.
                        changeBox(list[currentBoxPosition])
                    }
                }
                StateData.DataStatus.ERROR -> {
                    it.error
                }
                else -> {
                }
            }
        }
        // Success reloads the box list and shows the rewards; a null payload does neither.
        userWorkProcessBoxViewModel.unlockBoxData.observe(this) {
            when (it.status) {
                StateData.DataStatus.SUCCESS -> {
                    val list = it.data
                    if (list != null) {
                        userWorkProcessBoxViewModel.getUserWorkProcessBox()
                        LogUtils.i(TAG, "获取宝箱奖励成功:$list")
                        //弹窗展示结果
                        ChatBoxRewardDialog(context as Activity).apply {
                            setDataList(list)
                            // On dismiss, refreshes the host only when it is a
                            // NewWelfareCenterActivity.
                            addOnDismissListener {
                                (this@TreasureBoxFragment.context as? NewWelfareCenterActivity)?.refresh()
                            }
                        }.show()
                    }
                }
                StateData.DataStatus.ERROR -> {
                    it.error
                }
                else -> {
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume so counts changed elsewhere are shown.
        userWorkProcessBoxViewModel.getUserWorkProcessBox()
    }

    /**
     * Index into the adapter's itemList of the box in the panel; it starts at 0 and survives
     * reloads.
     */
    private var currentBoxPosition = 0;
    private fun initBoxListener() {
        treasureBoxAdapter.setOnItemClickListener(object :
            OnItemClickListener<TreasureBoxBean> {
            override fun onItemClick(view: View, t: TreasureBoxBean, position: Int) {
                currentBoxPosition = position
                changeBox(t)
            }
        })

        viewBinding?.ivBoxLeftArrows?.setOnClickListener {
            // Steps back, then undoes the step if it went negative: from 0 it becomes -1, is
            // restored to 0, a toast appears and the left arrow hides. Any valid step back
            // re-shows the right arrow.
            currentBoxPosition--
            if (currentBoxPosition < 0) {
                currentBoxPosition++
                ToastUtils.show("已是第一个宝箱")
                viewBinding?.ivBoxLeftArrows?.visibility = View.GONE
                return@setOnClickListener
            } else {
                viewBinding?.ivBoxRightArrows?.visibility = View.VISIBLE
            }
            try {
                val bean = treasureBoxAdapter.itemList[currentBoxPosition]
                changeBox(bean)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        viewBinding?.ivBoxRightArrows?.setOnClickListener {
            currentBoxPosition++
            if (currentBoxPosition > 6) {
                currentBoxPosition--
                ToastUtils.show("已是最后一个宝箱")
                viewBinding?.ivBoxRightArrows?.visibility = View.GONE
                return@setOnClickListener
            } else {
                viewBinding?.ivBoxLeftArrows?.visibility = View.VISIBLE
            }
            try {
                val bean = treasureBoxAdapter.itemList[currentBoxPosition]
                changeBox(bean)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        viewBinding?.btnOpenTreasureBox?.setOnClickListener {
            try {
                val bean = treasureBoxAdapter.itemList[currentBoxPosition]
                // Zero or fewer boxes makes the tap do nothing, even though the button stays
                // clickable.
                if (0 < bean.count) {
                    // Passes a one-entry map from boxLevelId to count, so every box of this level
                    // is opened at once.
                    val commonTreasureBoxDialog = CommonTreasureBoxDialog(
                        context as Activity, hashMapOf(
                            Pair(
                                bean.boxLevelId,
                                bean.count
                            )
                        )
                    )
                    // On dismiss, reloads the box list so the counts drop, then refreshes the
                    // host when it is the welfare centre.
                    commonTreasureBoxDialog.addDismissListener {
                        userWorkProcessBoxViewModel.getUserWorkProcessBox()
                        (context as? NewWelfareCenterActivity)?.refresh()
                    }
                    commonTreasureBoxDialog.show()
                    // Runs as soon as the dialog is shown, not when it closes.
                    welfareViewModel.queryWelfareData()
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Redraws the detail panel for one bean: drop-rule text, quality label, count, button state
     * and cover image.
     */
    private fun changeBox(treasureBoxBean: TreasureBoxBean) {
        // Matches cached response entries whose boxLevelTypeCode equals the bean's boxLevelId;
        // with no match the probability text keeps its old value, and with several the last match
        // wins.
        userWorkProcessBoxViewModel.userWorkProcessBoxResponse?.list?.let {
            for (bean in it) {
                if (bean.boxLevelTypeCode == treasureBoxBean.boxLevelId) {
                    viewBinding?.tvProbability?.text = bean.dropRule.description
                }
            }
        }
        viewBinding?.tvBoxInfo?.text = treasureBoxBean.boxQuality
        // A count of 3 gives "X3", a button naming 3 boxes and a visible red dot; a count of 0
        // gives the empty-state label and background and hides the dot.
        val count = treasureBoxBean.count
        viewBinding?.tvBoxNumber?.text = "X$count"
        if (0 < count) {
            viewBinding?.btnOpenTreasureBox?.setText("打开${count}个宝箱")
            viewBinding?.btnOpenTreasureBox?.setBackgroundResource(R.mipmap.btn_xiaowu_bg)
            viewBinding?.treasureBoxRedBtn?.visibility = View.VISIBLE
        } else {
            viewBinding?.btnOpenTreasureBox?.setText("暂无宝箱")
            viewBinding?.btnOpenTreasureBox?.setBackgroundResource(R.mipmap.btn_bg4)
            viewBinding?.treasureBoxRedBtn?.visibility = View.GONE
        }
        try {
            // Picks the cover by the quality string; a quality not listed leaves the previous
            // cover in place.
            when (treasureBoxBean.boxQuality) {
                "普通宝箱" -> {
                    // A null context skips the load, and the !! requires the binding to still
                    // exist.
                    context?.let { Glide.with(it).load(R.mipmap.img_putongbaoxiang).into(viewBinding!!.ivBoxCover) }
                }
                "精致宝箱" -> {
                    context?.let { Glide.with(it).load(R.mipmap.img_jingzhibaoxiang).into(viewBinding!!.ivBoxCover) }
                }
                "至尊宝箱" -> {
                    context?.let { Glide.with(it).load(R.mipmap.img_zhizunbaoxiang).into(viewBinding!!.ivBoxCover) }
                }
                "闯关宝箱" -> {
                    context?.let { Glide.with(it).load(R.mipmap.icon_box_challenge).into(viewBinding!!.ivBoxCover) }
                }
                "竞技宝箱" -> {
                    context?.let { Glide.with(it).load(R.mipmap.icon_box_pk).into(viewBinding!!.ivBoxCover) }
                }
                "华丽宝箱" -> {
                    context?.let { Glide.with(it).load(R.mipmap.img_hualibaoxiang).into(viewBinding!!.ivBoxCover) }
                }
                "珍贵宝箱" -> {
                    context?.let { Glide.with(it).load(R.mipmap.img_zhenguibaoxiang).into(viewBinding!!.ivBoxCover) }
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Public entry point for other code to reload the box list; the result arrives through the
     * same observer.
     */
    fun refresh() {
        userWorkProcessBoxViewModel.getUserWorkProcessBox()
    }
}
