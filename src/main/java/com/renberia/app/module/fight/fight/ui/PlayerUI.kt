/*
 * Drives the player side of the fight screen: a list of answer hints and, after the player speaks,
 * the spoken line shown in place of that list. setSpeakHintList turns the available and
 * unavailable options into HintData items and hands them to the nested adapter, which numbers and
 * styles each row. setSpeak swaps the list for the spoken text and shows a diamond-cost toast when
 * that text matches a paid hint. The adapter is created in initView, so initView must run before
 * setSpeakHintList.
 */
package com.renberia.app.module.fight.fight.ui

import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.dravavio.tool.utils.LogUtils
import com.dravavio.widget.commonadapter.CommonAdapter
import com.dravavio.widget.commonadapter.CommonViewHolder
import com.renberia.app.R
import com.renberia.app.base.ui.KotlinBaseUI
import com.renberia.app.bean.fight.UserValuePair
import com.renberia.app.databinding.ActivityCardFightingBinding
import com.renberia.app.utils.ToastUtil

/**
 * PlayerUI
 */
class PlayerUI(viewBinding: ActivityCardFightingBinding) :
    KotlinBaseUI<ActivityCardFightingBinding>(viewBinding) {
    val TAG = "PlayerUI"
    /**
     * Assigned only in initView. Reading it earlier throws.
     */
    lateinit var playerSpeechHintAdapter:PlayerSpeechHintAdapter

    override fun initView() {
        playerSpeechHintAdapter = PlayerSpeechHintAdapter()
        viewBinding.rvPlayerSpeakList.layoutManager = LinearLayoutManager(context)
        viewBinding.rvPlayerSpeakList.adapter = playerSpeechHintAdapter
    }

    override fun getChildRootView(): View {
        return viewBinding.clPlayerContent
    }

    /**
     * @param availableOptions 可回答选项
     * @param notAvailableOptions 不可回答选项
     * @param optionUnlockCost 需要消耗
     */
    fun setSpeakHintList(availableOptions: List<String>, notAvailableOptions: List<String>,
                         optionUnlockCost: UserValuePair?){
        LogUtils.i(TAG,"setSpeakHintList")
        // The hint list and the spoken text take turns on screen, and setSpeak reverses these two
        // settings.
        viewBinding.llPlayerHintText.visibility = View.VISIBLE
        viewBinding.tvPlayerTargetText.visibility = View.GONE
        // Paid options go first, so item 0 is a paid one whenever any exist. setSpeak checks
        // every item to decide whether to announce a cost.
        val data = mutableListOf<HintData>()
        // Each unavailable option becomes a paid hint sharing the same optionUnlockCost, which may
        // be null. Example: available [a, b] and unavailable [c] give [c (paid), a, b].
        notAvailableOptions.forEach {
            val hintData = HintData(it)
            hintData.isCosts = true
            hintData.userValuePair = optionUnlockCost
            data.add(hintData)
        }
        availableOptions.forEach {
            data.add(HintData(it))
        }
        LogUtils.i(TAG,"setSpeakHintList："+data)
        // The whole list is replaced on each call, so hints from the previous turn do not remain.
        playerSpeechHintAdapter.itemList = data
    }

    fun setSpeak(speak:String){
        viewBinding.llPlayerHintText.visibility = View.GONE
        viewBinding.tvPlayerTargetText.visibility = View.VISIBLE
        viewBinding.tvPlayerTargetText.text = speak
        try {
            // Every hint is compared, so the cost toast appears when the spoken text equals any
            // paid hint. A call before initView throws here and is only logged.
            val hint = playerSpeechHintAdapter.itemList.firstOrNull {
                val item = it as HintData?
                item != null && speak == item.hint && item.isCosts
            } as HintData?
            if (hint != null) {
                //选中了需要花费的选项 弹窗提示
                val userValuePair = hint.userValuePair
                ToastUtil.show( "已消耗${userValuePair?.amount}颗钻石")
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    override fun initEvent() {
    }

    /**
     * Binds each HintData to an item_speech_hint row, showing a number badge, the text and, for
     * paid hints, the cost amount.
     */
    class PlayerSpeechHintAdapter : CommonAdapter<HintData>(){
        val TAG = "PlayerSpeechHintAdapter"
        override fun getItemView(viewType: Int): Any {
            return R.layout.item_speech_hint
        }

        override fun onItemViewConvert(
            holder: CommonViewHolder?,
            hint: HintData?,
            position: Int
        ) {
            LogUtils.i(TAG," hint.hint:"+hint?.hint)

            // A missing holder or hint is logged above and then left unbound.
            if(holder == null || hint == null )
                return
            val ivHintNumber = holder.getView<ImageView>(R.id.ivHintNumber)
            // Only positions 0 to 3 get a number image. A row at position 4 or later keeps
            // whatever image its view already had.
            when(position){
                0 ->{
                    ivHintNumber.setImageResource(R.mipmap.img_xuanze_1)
                }
                1 ->{
                    ivHintNumber.setImageResource(R.mipmap.img_xuanze_2)
                }
                2 ->{
                    ivHintNumber.setImageResource(R.mipmap.img_xuanze_3)
                }
                3 ->{
                    ivHintNumber.setImageResource(R.mipmap.img_xuanze_4)
                }
            }
            holder.getTextView(R.id.tvHintText).text = hint.hint
            val tvHintText = holder.getTextView(R.id.tvHintText)
            // Both branches set the text colour and the cost visibility, so a recycled row never
            // keeps the styling of the hint it showed before.
            if(hint.isCosts){
                tvHintText.setTextColor(ContextCompat.getColor(context,R.color.color_B57444))
                holder.getView<View>(R.id.llHintCosts).visibility = View.VISIBLE
                holder.getTextView(R.id.tvHintCosts).text = hint.userValuePair?.amount.toString()
            }else{
                tvHintText.setTextColor(ContextCompat.getColor(context,R.color.color_554A46))
                holder.getView<View>(R.id.llHintCosts).visibility = View.GONE
            }

        }
    }

}
