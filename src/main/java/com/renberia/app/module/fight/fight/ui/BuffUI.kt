/*
 * Renders one buff item for the card-fighting screen: showAttackBuff maps a damage rating to one
 * of five icon-and-label pairs in the item's views. The root returned to the base class is the
 * item's buff container.
 */
package com.renberia.app.module.fight.fight.ui

import android.view.View

import com.renberia.app.R
import com.renberia.app.base.ui.KotlinBaseUI
import com.renberia.app.bean.fight.DamageRateType
import com.renberia.app.databinding.ItemFightingBuffBinding

/**
 * 根据回答评级显示对应的Buff图标和文字
 */
class BuffUI(viewBinding: ItemFightingBuffBinding) : KotlinBaseUI<ItemFightingBuffBinding>(viewBinding) {
    override fun initEvent() {

    }

    override fun initView() {
    }

    override fun getChildRootView(): View {
        return viewBinding.flBuffContent
    }

    /**
     * Ratings are compared by name; TURN_OVER and any other unmatched rating fall through every
     * branch, leaving the icon and label from the previous call, or the layout defaults,
     * untouched.
     */
    fun showAttackBuff(damageRateType: DamageRateType) {
        if (damageRateType.name == DamageRateType.HIGH_EFFECTIVE.name) {
            viewBinding.ivFightingBuff.setImageResource(R.mipmap.img_fighting_buff_1)
            viewBinding.tvFightingBuff.text = "完美回答"
        } else if (damageRateType.name == DamageRateType.NORMAL_EFFECTIVE.name) {
            viewBinding.ivFightingBuff.setImageResource(R.mipmap.img_fighting_buff_2)
            viewBinding.tvFightingBuff.text = "优质回答"
        } else if (damageRateType.name == DamageRateType.LOW_EFFECTIVE.name) {
            viewBinding.ivFightingBuff.setImageResource(R.mipmap.img_fighting_buff_3)
            viewBinding.tvFightingBuff.text = "一般回答"
        } else if (damageRateType.name == DamageRateType.VERY_LOW_EFFECTIVE.name) {
            viewBinding.ivFightingBuff.setImageResource(R.mipmap.img_fighting_buff_4)
            viewBinding.tvFightingBuff.text = "糟糕回答"
        } else if (damageRateType.name == DamageRateType.NONE.name) {
            viewBinding.ivFightingBuff.setImageResource(R.mipmap.img_fighting_buff_5)
            viewBinding.tvFightingBuff.text = "无伤害"
        }
    }
}
