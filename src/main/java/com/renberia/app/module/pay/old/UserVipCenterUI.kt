package com.renberia.app.module.pay.old

import android.view.View
import com.dravavio.widget.commonadapter.CommonAdapter
import com.dravavio.widget.commonadapter.CommonViewHolder
import com.renberia.app.R
import com.renberia.app.manager.UserInfoManager
import com.renberia.app.module.pay.SkillPayData

/**
 * The old VIP centre: its card list and the VIP state it keeps.
 */
class UserVipCenterUI {

    companion object {
        @JvmStatic
        fun getDataList(skillPayData: SkillPayData): List<SkillPayData.MergedSkillPrices> {
            return skillPayData.mergedSkillPrice
        }

        /**
         * vip is the VIP time left; 0 means not VIP.
         */
        @JvmStatic
        fun setVipState(vip: Long) {
            UserInfoManager.getInstance().setVIP(vip > 0)
        }
    }

    /**
     * One-choice list of VIP cards; the first is chosen until another is tapped.
     */
    class VipCardAdapter : CommonAdapter<SkillPayData.MergedSkillPrices>() {
        private var selected = 0

        override fun getItemView(viewType: Int): Any {
            return R.layout.item_payment
        }

        override fun onItemViewConvert(holder: CommonViewHolder?, t: SkillPayData.MergedSkillPrices?, position: Int) {
            if (holder == null || t == null) return
            holder.getTextView(R.id.tvTitleName).text = t.cardName
            holder.getTextView(R.id.tvPrice).text = t.price
            holder.getView(R.id.flSelectBg).visibility = if (position == selected) View.VISIBLE else View.INVISIBLE
            holder.itemView.setOnClickListener {
                selected = position
                notifyDataSetChanged()
            }
        }

        private fun current(): SkillPayData.MergedSkillPrices? = itemList?.getOrNull(selected)

        fun getCurrentSelectCardName(): String? = current()?.cardName

        fun getCurrentSelectPrice(): String? = current()?.price
    }
}
