/*
 * Shows a full-screen dialog listing the rewards from a box unlock, and lets the user unlock more
 * through TreasureBoxViewModel or close it. Rewards reach it through setDataList, which can run
 * before or after onCreate, so the list is kept in data and applied from both sides. initView
 * builds the grid, sets the adapter, plays the animation and sound, and hides the continue and
 * skip controls when hasUnlockBox() is false. setDataList repeats the animation and that hiding
 * when the view already exists. TreasureBoxRewardAdapter turns each record into an icon, title and
 * amount.
 */
package com.renberia.app.module.engagement.weal.box

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import com.dravavio.widget.commonadapter.CommonAdapter
import com.dravavio.widget.commonadapter.CommonViewHolder
import com.renberia.app.R
import com.renberia.app.base.dialog.BaseAnimationFullDialog
import com.renberia.app.databinding.DialogCongratulationsChestBinding
import com.renberia.app.manager.music.PlayerManger
import com.renberia.app.module.engagement.weal.TreasureBoxViewModel
import com.renberia.lib.bean.engagement.UserBoxUnlockRecord

class CongratulationsChestDialog(var treasureBoxViewModel: TreasureBoxViewModel,context: Context) :
    BaseAnimationFullDialog<DialogCongratulationsChestBinding>(context){

    /**
     * Kept so that initView and the span lookup can read the list, including when it was set
     * before the view was built.
     */
    var data:List<UserBoxUnlockRecord>? = null
    var treasureBoxRewardAdapter: TreasureBoxRewardAdapter? = null

    override fun getRootViewBind(): DialogCongratulationsChestBinding {
        return DialogCongratulationsChestBinding.inflate(LayoutInflater.from(context))
    }

    override fun onCreate() {
        super.onCreate()
        initView()
        initData()
        initEvent()
    }

    override fun initView() {
        // Everything below dereferences viewBinding with !!, so a missing binding stops the whole
        // setup here.
        if (viewBinding == null) {
            return
        }
        treasureBoxRewardAdapter = TreasureBoxRewardAdapter()
        val spanCount = 6
        val layoutManager = GridLayoutManager(context,spanCount)
        viewBinding!!.rvAwardList.layoutManager = layoutManager
        viewBinding!!.rvAwardList.adapter = treasureBoxRewardAdapter
        // If setDataList ran before onCreate, the adapter did not exist yet and its null-safe call
        // did nothing, so the stored list is handed over here.
        if (data != null) {
            treasureBoxRewardAdapter?.itemList = data
        }

        // One reward fills the row, two share it, otherwise three per row
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // With spanCount 6, one reward gets all 6 spans and two rewards get 3 each. Any other
            // count, including no data, gets 2 per item, so five rewards lay out as a row of three
            // and a row of two.
            override fun getSpanSize(i: Int): Int {
                if (null != data && data?.size == 1) {
                    return spanCount
                } else if (null != data && data?.size == 2) {
                    return 3
                }
                return 2
            }
        }

        playLottieAnimation(viewBinding!!.flBoxAnimal as ViewGroup, "animation_ll1rqftd.json", 1, 0)
        if (!treasureBoxViewModel.hasUnlockBox()) {
            viewBinding!!.ibContinue.visibility = View.GONE
            viewBinding!!.tvSkip.visibility = View.GONE
        }
        // Plays each time initView runs, so the sound goes with every creation of the dialog.
        PlayerManger.getInstance().play(R.raw.open_box)
    }

    override fun initEvent() {
        viewBinding?.run {
            // Each tap asks the view model for another unlock, passing false here and true from
            // tvSkip. The dialog stays open so that setDataList can refresh it.
            ibContinue?.setOnClickListener{
                treasureBoxViewModel.unlockBoxes(false)
            }
            tvSkip?.setOnClickListener{
                treasureBoxViewModel.unlockBoxes(true)
            }
            // Tapping the root layout closes the dialog.
            viewBinding!!.llRootView?.setOnClickListener {
                dismiss()
            }
        }
    }

    override fun initData() {
    }

    fun setDataList(data: List<UserBoxUnlockRecord>) {
        this.data = data
        treasureBoxRewardAdapter?.itemList = data
        // Before onCreate the binding does not exist, so only the list is stored. The animation
        // and button hiding then happen in initView instead.
        if (viewBinding != null) {
            playLottieAnimation(viewBinding!!.flBoxAnimal as ViewGroup, "animation_ll1rqftd.json", 1, 0)
            if (!treasureBoxViewModel.hasUnlockBox()) {
                viewBinding!!.ibContinue.visibility = View.GONE
                viewBinding!!.tvSkip.visibility = View.GONE
            }
        }
    }


    /**
     * Maps rewardTypeId 1 to 5 to an icon, a title and an amount field of the record. An id
     * outside that range sets none of the row's views.
     */
    class TreasureBoxRewardAdapter : CommonAdapter<UserBoxUnlockRecord?>() {
        override fun getItemView(viewType: Int): Any {
            return R.layout.item_treasure_box_reward
        }

        override fun onItemViewConvert(
            holder: CommonViewHolder?,
            `object`: UserBoxUnlockRecord?,
            position: Int
        ) {
            if (holder != null && `object` != null) {
                when (`object`.rewardTypeId) {
                    1 -> {
                        (holder!!.getView(R.id.tvRewardIcon) as ImageView).setImageResource(R.mipmap.img_yonghu_shuijing)
                        // Types 1 to 3 show the amount with a leading plus, so a powerValue of 50
                        // shows as +50.
                        holder.getTextView(R.id.tvRewardTitle).text = "水晶"
                        holder.getTextView(R.id.tvRewardValue).text = "+" + `object`.powerValue
                    }
                    2 -> {
                        (holder!!.getView(R.id.tvRewardIcon) as ImageView).setImageResource(R.mipmap.img_shubi_1)
                        holder.getTextView(R.id.tvRewardTitle).text = "钻石"
                        holder.getTextView(R.id.tvRewardValue).text = "+" + `object`.bookCurrency
                    }
                    3 -> {
                        (holder!!.getView(R.id.tvRewardIcon) as ImageView).setImageResource(R.mipmap.img_hudongbi)
                        holder.getTextView(R.id.tvRewardTitle).text = "互动币"
                        holder.getTextView(R.id.tvRewardValue).text = "+" + `object`.interactionCurrency
                    }
                    4 -> {
                        (holder!!.getView(R.id.tvRewardIcon) as ImageView).setImageResource(R.mipmap.img_xiaofeijilu_reward)
                        holder.getTextView(R.id.tvRewardTitle).text = "抵扣券"
                        // Both coupon types (4 and 5) share one icon and show their amount after a
                        // currency sign instead of a plus.
                        holder.getTextView(R.id.tvRewardValue).text =
                            "￥${`object`.userCouponAmount}"
                    }
                    5 -> {
                        (holder!!.getView(R.id.tvRewardIcon) as ImageView).setImageResource(R.mipmap.img_xiaofeijilu_reward)
                        holder.getTextView(R.id.tvRewardTitle).text = "折扣券"
                        holder.getTextView(R.id.tvRewardValue).text =
                            "￥${`object`.userDiscountAmount}"
                    }
                }
            }
        }
    }
}
