/*
 * Shows a challenge dialog for one stage, filling its texts, NPC image and star row from a
 * StageConfigDTO and listing the stage's guaranteed normal drops in a horizontal list. onCreate
 * runs initView, initData and initEvent in that order. initView has to run first because it
 * creates chestDropAdapter. The adapter reads the same level's stateV22 to decide, for each drop,
 * whether to show the amount or the claim label. The navigate button starts a card fight and
 * closes the dialog; tapping outside the content card or tapping the close icon only closes it.
 */
package com.renberia.app.module.main.challenge

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dravavio.tool.imageloader.ImageLoader
import com.dravavio.tool.utils.LogUtils
import com.dravavio.widget.commonadapter.CommonAdapter
import com.dravavio.widget.commonadapter.CommonViewHolder
import com.renberia.app.R
import com.renberia.app.base.dialog.BaseViewBindDialog
import com.renberia.app.bean.fight.StageConfigDTO
import com.renberia.app.bean.fight.StageStateV22
import com.renberia.app.bean.fight.TypeDropCaseDTO
import com.renberia.app.databinding.DialogChallengeBinding
import com.renberia.app.help.FontsHelp
import com.renberia.app.module.fight.manger.CardFightManger

/**
 * 挑战弹窗
 */
class ChallengeDialog(
    context: Context,
    var level: StageConfigDTO,
    var customs: Int
) : BaseViewBindDialog<DialogChallengeBinding>(context) {

    /**
     * Assigned only in initView. Reading it before initView has run, or after initView returned
     * early without a binding, throws UninitializedPropertyAccessException.
     */
    lateinit var chestDropAdapter: ChestDropAdapter

    init {
        setStyle(R.style.TranslucentDialog_6)
    }

    val TAG = "ChallengeDialog"

    override fun getRootViewBind(): DialogChallengeBinding {
        return DialogChallengeBinding.inflate(LayoutInflater.from(context))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initData()
        initEvent()
    }

    private fun initView() {
        // With no binding this returns before chestDropAdapter is assigned, so the adapter is
        // never created.
        if (viewBinding == null) return

        viewBinding!!.run {

            FontsHelp.setSemiBoldTypeface(tvAward)
            FontsHelp.setSemiBoldTypeface(tvNeedCharm)
            FontsHelp.setSemiBoldTypeface(btnNavigate)


            tvEventDescription.text = level.name
            LogUtils.i(TAG, "level.npcConfig.name:" + level.npcConfig.name)
            tvEventName.text = level.npcConfig.name
            tvCharmValue.text = level.recommendUserCharm.toString()
            tvEventDescriptionContent.text = level.story
            tvEnergyValue.text = "${level.startCost.amount}  "

            ImageLoader.loadImage(
                context,
                level.npcConfig.npcImageUrl,
                R.mipmap.icon_jiaoshe,
                ivEventIcon
            )

            chestDropAdapter = ChestDropAdapter(level)
            rcClearanceRewards?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

            rcClearanceRewards?.adapter = chestDropAdapter

            // 过滤所有 propPercentage 为 100 的 item
            val normalDropCases: List<TypeDropCaseDTO> = level.normalGainDropRule.typeCases
                .filter { it.propPercentage == 100 }

            // 过滤所有 propPercentage 为 100 的 item
            val firstTimeDropCases: List<TypeDropCaseDTO> = level.firstTimeExtraGainDropRule.typeCases
                .filter { it.propPercentage == 100 }

            // 打印结果
            LogUtils.i(TAG,"data:"+normalDropCases)
            // Only the filtered normal drops reach the list. For example, typeCases with
            // propPercentage 100, 30 and 100 give two items.
            chestDropAdapter.itemList = normalDropCases
        }
    }

    private fun initData() {
        val stateV22 = level.stateV22
        viewBinding?.run {
            // The row is hidden and all three stars are reset first, so the when below only has to
            // turn on what the current state needs.
            llStars.visibility = View.GONE
            // 重置星标状态
            ivStar1.setImageResource(R.mipmap.ic_star_normal)
            ivStar2.setImageResource(R.mipmap.ic_star_normal)
            ivStar3.setImageResource(R.mipmap.ic_star_normal)

            tvNeedCharm.text = "魅力等级要求：" + level.charmLevelCondition + "级"



            // 根据星级设置显示
            when (stateV22) {
                StageStateV22.UNLOCKED_1_STAR -> {
                    llStars.visibility = View.VISIBLE
                    ivStar1.setImageResource(R.mipmap.ic_star)
                }

                StageStateV22.UNLOCKED_2_STAR -> {
                    llStars.visibility = View.VISIBLE
                    ivStar1.setImageResource(R.mipmap.ic_star)
                    ivStar2.setImageResource(R.mipmap.ic_star)
                }

                StageStateV22.UNLOCKED_3_STAR -> {
                    llStars.visibility = View.VISIBLE
                    ivStar1.setImageResource(R.mipmap.ic_star)
                    ivStar2.setImageResource(R.mipmap.ic_star)
                    ivStar3.setImageResource(R.mipmap.ic_star)
                }

                else -> {
                    // 锁定状态不显示星级
                }
            }
        }
    }

    private fun initEvent() {
        if (viewBinding == null) return
        viewBinding!!.run {
            btnNavigate.setOnClickListener {
                // The fight is started with this dialog's level and customs before the dialog
                // closes.
                CardFightManger.getInstance().startCardFight(level,customs)
                dismiss()
            }
            rootView.setOnClickListener {
                dismiss()
            }
            // An empty listener is still needed here; without it, taps on the content card would
            // reach rootView and close the dialog.
            clContent.setOnClickListener {
                // 消费点击事件，防止传递到 rootView
            }
            ivCloseButton.setOnClickListener {
                dismiss()
            }
        }
    }

    /**
     * Keeps the same level object as the dialog, so each item's labels follow stateV22 as it is
     * when the item is bound.
     */
    class ChestDropAdapter(var level: StageConfigDTO) : CommonAdapter<TypeDropCaseDTO>() {


        override fun getItemView(viewType: Int): Any = R.layout.item_chest_drop

        override fun onItemViewConvert(holder: CommonViewHolder?, chestDrop: TypeDropCaseDTO?, position: Int) {
            if(holder==null||chestDrop==null) return
            // Any state outside the three star states shows the drop amount and hides the claim
            // label; a starred stage does the reverse. The amount text is set either way, e.g.
            // amountMax 5 becomes "X5".
            if(level.stateV22!= StageStateV22.UNLOCKED_1_STAR&&
                level.stateV22!= StageStateV22.UNLOCKED_2_STAR&&
                level.stateV22!= StageStateV22.UNLOCKED_3_STAR) {
                holder.getView(R.id.tvDropNumber).visibility = View.VISIBLE
                holder.getView(R.id.tvClaim).visibility = View.GONE
            }else{
                holder.getView(R.id.tvDropNumber).visibility = View.GONE
                holder.getView(R.id.tvClaim).visibility = View.VISIBLE
            }
            holder.getTextView(R.id.tvDropNumber).text = "X" + chestDrop.amountMax
            // Only typeCode 0 gets its own image; every other code shares the box image.
            when (chestDrop.typeCode) {
                0 -> {
                    // 钻石掉落
                    Glide.with(context).load(R.mipmap.img_zuanshi).into(holder.getView(R.id.ivDropType) as ImageView)
                }
                else -> {
                    // 其他类型掉落
                    Glide.with(context).load(R.mipmap.img_kaishiqueren_box).into(holder.getView(R.id.ivDropType) as ImageView)
                }
            }

        }

    }

}
