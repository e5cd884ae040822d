/*
 * Shows the rewards unlocked from a box in a six-column grid, plays a sound when the view is
 * built, and can run a new-guide step while it is showing. The caller must pass the records
 * through setData or setDataList before onCreate, because initView reads the list only once to
 * fill the adapter and size the grid spans. initEvent ties a guide step to the ivGuideLogo view.
 * That step starts on show only at GUIDE_STEP_ENDING_ACHIEVED, and it is dismissed together with
 * the dialog.
 */
package com.renberia.app.module.engagement.weal.box

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager

import com.dravavio.widget.commonadapter.CommonAdapter
import com.dravavio.widget.commonadapter.CommonViewHolder
import com.renberia.app.R
import com.renberia.app.base.dialog.BaseViewBindDialog
import com.renberia.app.databinding.DialogTreasureBoxRewardBinding
import com.renberia.app.manager.music.PlayerManger
import com.renberia.app.manager.newguide.INewGuideManager
import com.renberia.app.manager.newguide.NewGuideManger
import com.renberia.lib.bean.engagement.UserBoxUnlockRecord

/**
 *@description 领取宝箱奖励
 *
 */
@Deprecated("弃用")
class ChatBoxRewardDialog(context: Context) :
    BaseViewBindDialog<DialogTreasureBoxRewardBinding>(context) {

    /**
     * Assigned only in initView, and only when the binding exists. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var treasureBoxRewardAdapter: TreasureBoxRewardAdapter
    private var data: List<UserBoxUnlockRecord>? = null

    init {
        setStyle(R.style.TranslucentDialog_6)
    }

    /**
     * Read once during construction, so it holds whatever viewBinding is at that moment, not the
     * value after onCreate.
     */
    val confirmView: View? = viewBinding?.btnConfirm

    override fun getRootViewBind(): DialogTreasureBoxRewardBinding {

        return DialogTreasureBoxRewardBinding.inflate(LayoutInflater.from(context))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initView()
        initData()
        initEvent()
    }

    private fun initView() {
        if (viewBinding == null) return
        treasureBoxRewardAdapter = TreasureBoxRewardAdapter()
        val gridLayoutManager = GridLayoutManager(context, 6)
        viewBinding?.run {
            rvAwardList.layoutManager = gridLayoutManager
            rvAwardList.adapter = treasureBoxRewardAdapter
            data?.let { treasureBoxRewardAdapter.setItemList(it) }

            // Spans are out of 6 columns: one record fills the row (6), two records share it (3
            // each), and any other count, including a null list, gives 2 each. For example, five
            // records lay out as a row of three and then a row of two.
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (data?.size == 1)
                        6
                    else if (data?.size == 2)
                        3
                    else
                        2
                }
            }
        }

        // Plays open_box every time initView runs, whether or not any records were set.
        PlayerManger.getInstance().play(R.raw.open_box)
    }

    private fun initData() {
    }

    private fun initEvent() {
        viewBinding?.btnConfirm?.setOnClickListener {
            dismiss()
        }

        // The guide looks up the target view by the key "rewardBoxView". The !! requires the
        // binding to exist at this point.
        val map = hashMapOf<String, View>(
            "rewardBoxView" to viewBinding!!.ivGuideLogo
        )
        val step = NewGuideManger.getInstance().createRewardStep(map) {}
        // Tapping the highlighted area completes the guide step.
        step.onClickListener = View.OnClickListener { step.completeStep() }

        setOnShowListener {
            if (NewGuideManger.getInstance().currentGuideStep == INewGuideManager.GUIDE_STEP_ENDING_ACHIEVED) {
                // The cast requires the dialog to be built with an AppCompatActivity context,
                // otherwise it throws ClassCastException.
                step.start(context as AppCompatActivity)
            }
        }

        // Dismisses the guide step with the dialog, so its overlay does not stay after the dialog
        // closes.
        addOnDismissListener {
            step.dismiss()
        }
    }

    fun getData(): List<UserBoxUnlockRecord>? {
        return data;
    }


    /**
     * Accepts null, in which case the adapter is left empty. Calls made after initView are not
     * passed to the adapter.
     */
    fun setData(data: List<UserBoxUnlockRecord>?) {
        this.data = data;
    }

    /**
     * Same as setData but takes a non-null list, and it also has no effect after initView has run.
     */
    fun setDataList(data: List<UserBoxUnlockRecord>) {
        this.data = data;
    }

    class TreasureBoxRewardAdapter : CommonAdapter<UserBoxUnlockRecord>() {


        override fun getItemView(viewType: Int): Any {
            return R.layout.item_treasure_box_reward
        }

        override fun onItemViewConvert(
            holder: CommonViewHolder?,
            item: UserBoxUnlockRecord?,
            position: Int
        ) {
            holder?.let {
                item?.let { item ->
                    when (item.rewardTypeId) {
                        1 -> {
                            (holder.getView(R.id.tvRewardIcon) as ImageView).setImageResource(R.mipmap.img_yonghu_shuijing)
                            holder.getTextView(R.id.tvRewardTitle).text = "水晶"
                            holder.getTextView(R.id.tvRewardValue).text = "+" + item.powerValue
                        }
                        2 -> {
                            (holder.getView(R.id.tvRewardIcon) as ImageView).setImageResource(R.mipmap.img_shubi_1)
                            holder.getTextView(R.id.tvRewardTitle).text = "钻石"
                            holder.getTextView(R.id.tvRewardValue).text = "+" + item.bookCurrency
                        }
                        3 -> {
                            (holder.getView(R.id.tvRewardIcon) as ImageView).setImageResource(R.mipmap.img_hudongbi)
                            holder.getTextView(R.id.tvRewardTitle).text = "互动币"
                            holder.getTextView(R.id.tvRewardValue).text = "+" + item.interactionCurrency
                        }
                        4 -> {
                            (holder.getView(R.id.tvRewardIcon) as ImageView).setImageResource(R.mipmap.img_xiaofeijilu_reward)
                            holder.getTextView(R.id.tvRewardTitle).text = "抵扣券"
                            holder.getTextView(R.id.tvRewardValue).text = "￥" + item.userCouponAmount
                        }
                        5 -> {
                            (holder.getView(R.id.tvRewardIcon) as ImageView).setImageResource(R.mipmap.img_xiaofeijilu_reward)
                            holder.getTextView(R.id.tvRewardTitle).text = "折扣券"
                            holder.getTextView(R.id.tvRewardValue).text = "￥" + item.userDiscountAmount
                        }
                        else -> {}
                    }
                }
            }
        }
    }

}
