/*
 * Binds each sign-in day row to the item_signin layout and styles it by claim state. State 1 is
 * claimable, state 2 is claimed and state 0 is not yet claimable. Each row shows a day label and a
 * title, which is either the VIP card or "+crystal". The state sets visibility, colours,
 * background, icon and the claim button's click handling. Clicks on the claim button go to
 * onItemClickListener with the item and its position.
 */
package com.renberia.app.module.engagement.signIn

import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE

import androidx.core.content.ContextCompat

import com.dravavio.widget.commonadapter.CommonAdapter
import com.dravavio.widget.commonadapter.CommonViewHolder
import com.renberia.app.R
import com.renberia.app.base.listener.OnItemClickListener
import com.renberia.app.bean.engagement.SignInRewardBean

class SignInAdapter : CommonAdapter<SignInRewardBean>() {
    val TAG = "SignInAdapter"

    /**
     * Called only from claim-button clicks in states 1 and 2, and is safe-called, so a null
     * listener ignores clicks.
     */
    var onItemClickListener: OnItemClickListener<SignInRewardBean>? = null

    override fun getItemView(viewType: Int): Any = R.layout.item_signin

    override fun onItemViewConvert(holder: CommonViewHolder?, signInRewardBean: SignInRewardBean?, position: Int) {
        // Skips binding entirely, which leaves a recycled row showing its previous item.
        if (holder == null || signInRewardBean == null) {
            return
        }
        val tvDays = holder.getTextView(R.id.tvDays)
        val tvClaim = holder.getTextView(R.id.tvClaim)
        val tvTitle = holder.getTextView(R.id.tvTitle)
        val ivSingInStateIcon = holder.getImageView(R.id.ivSingInStateIcon)

        // For example, indexDay = 3 gives "第3天".
        tvDays.text = "第${signInRewardBean.indexDay}天"

        // A reward counts as VIP whenever vipDuration is positive, even if crystal is also set.
        // Otherwise the title shows the crystal amount, for example "+20".
        val isVip = signInRewardBean.vipDuration > 0//true=VIP日卡奖励，false=水晶奖励

        tvTitle.text = if (isVip) "VIP日卡" else "+" + signInRewardBean.crystal
        // Resets visibility before the state branches, because state 2 may set the title to
        // INVISIBLE on a recycled view.
        tvTitle.visibility = VISIBLE
        // Every branch sets the claim button's visibility, listener and the row background,
        // because recycled views keep the last item's settings. A claimState outside 0–2 matches
        // no branch and keeps those old settings.
        when (signInRewardBean.claimState) {//领取状态：0=不可领取、1=可领取、2=已领取

            1 -> {//领取，可以领取
                holder.getView(R.id.ivClaimState).visibility = GONE

                tvDays.visibility = VISIBLE
                tvClaim.visibility = VISIBLE
                tvClaim.text = "领取"
                tvClaim.isClickable = true
                tvClaim.setTextColor(ContextCompat.getColor(context, R.color.color_EDA665))
                tvClaim.setBackgroundResource(R.drawable.bg_radius_yellow_fff7d9_d11)

                if (isVip) {
                    ivSingInStateIcon.setImageResource(R.mipmap.img_vip_yonghu)
                } else {
                    ivSingInStateIcon.setImageResource(R.mipmap.img_yonghu_shuijing)
                }
                tvTitle.setTextColor(ContextCompat.getColor(context, R.color.text_weak))
                holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_FFE8BA))

                // Captures this item and position, so the callback reports the row that was bound.
                tvClaim.setOnClickListener { v -> onItemClickListener?.onItemClick(v, signInRewardBean, position) }
            }
            2 -> {//领取状态：2=已领取
                holder.getView(R.id.ivClaimState).visibility = VISIBLE

                tvDays.visibility = GONE
                tvClaim.visibility = VISIBLE

                /**
                 *  根据第一次领取显示不同的样式
                 */
                signInRewardBean.fistClaim = false
                if (signInRewardBean.fistClaim) {
                    tvClaim.text = "赚更多"//视频
                    tvClaim.setTextColor(ContextCompat.getColor(context, R.color.color_EDA665))
                } else {
                    tvClaim.text = "已领取"
                    tvClaim.setTextColor(ContextCompat.getColor(context, R.color.color_B4B4B4))
                }
                // isClickable is set to false before a listener is attached, and in Android
                // setting a click listener makes the view clickable again, so the button still
                // reports clicks.
                tvClaim.isClickable = false
                tvClaim.setBackgroundResource(R.drawable.bg_radius_yellow_ffe8ba_d11)
                if (signInRewardBean.fistClaim) {//视频
                    ivSingInStateIcon.setImageResource(R.mipmap.icon_video)
                    tvTitle.visibility = INVISIBLE
                } else if (isVip) {
                    ivSingInStateIcon.setImageResource(R.mipmap.img_vip_yonghu_transparency)
                } else {
                    ivSingInStateIcon.setImageResource(R.mipmap.img_yonghu_shuijing)
                }

                tvTitle.setTextColor(ContextCompat.getColor(context, R.color.color_FFD789))

                holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_FEF4DF))

                tvClaim.setOnClickListener { v -> onItemClickListener?.onItemClick(v, signInRewardBean, position) }
            }
            0 -> {//0=不可领取
                holder.getView(R.id.ivClaimState).visibility = GONE

                tvDays.visibility = VISIBLE
                tvClaim.visibility = GONE

                if (isVip) {
                    ivSingInStateIcon.setImageResource(R.mipmap.img_vip_yonghu_transparency)
                } else {
                    ivSingInStateIcon.setImageResource(R.mipmap.img_yonghu_shuijing)
                }
                tvTitle.setTextColor(ContextCompat.getColor(context, R.color.text_weak))

                holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_FFFBF2))

                // An empty listener replaces any callback left from a recycled claimable row, so
                // this row's button reports nothing.
                tvClaim.setOnClickListener { }

            }
        }

    }
}
