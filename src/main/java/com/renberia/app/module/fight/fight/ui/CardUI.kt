/*
 * Shows the card area of the fight screen: setData takes up to three cards, putting the first into
 * the main poster with its star and rarity badges and the next two into two smaller alternative
 * slots. Pictures are loaded with Glide into the binding's image views, and every call redraws
 * from the list it is given. initView and initEvent do nothing, so the view needs no setup before
 * setData.
 */
package com.renberia.app.module.fight.fight.ui

import android.view.View
import com.bumptech.glide.Glide
import com.renberia.app.R
import com.renberia.app.base.ui.KotlinBaseUI
import com.renberia.app.databinding.ActivityCardFightingBinding
import com.renberia.lib.bean.card.Card

/**
 * CardUI
 * <p>
 * 角色UI
 */
class CardUI(viewBinding: ActivityCardFightingBinding) :
    KotlinBaseUI<ActivityCardFightingBinding>(viewBinding) {

    override fun initView() {}

    override fun getChildRootView(): View {
        return viewBinding.clCardContent
    }


    /**
     * 设置角色数据
     */
    fun setData(cards:List<Card>){
        // Both alternative slots are hidden first, so a list of one or two cards leaves no stale
        // picture from an earlier call. Cards after index 2 are ignored, and an empty list changes
        // only these two slots.
        viewBinding.ivCardAlternative1.visibility = View.GONE
        viewBinding.ivCardAlternative2.visibility = View.GONE
        cards.forEachIndexed { index, card ->
            when(index) {
                0 -> {
                    setCurrentCard(card)
                }
                1 -> {
                    viewBinding.ivCardAlternative1.visibility = View.VISIBLE
                    Glide.with(context).load(card.picUrl).into(viewBinding.ivCardAlternative1)
                }
                2 ->{
                    viewBinding.ivCardAlternative2.visibility = View.VISIBLE
                    Glide.with(context).load(card.picUrl).into(viewBinding.ivCardAlternative2)
                }
            }
        }

    }

    /**
     * Fills the main slot: poster picture, stars for starLevel, and a rarity badge chosen from
     * simpleName.
     */
    private fun setCurrentCard(card: Card){
        Glide.with(context).load(card.picUrl).into(viewBinding.ivCardPoster)
        val starLevel = card.starLevel

        // All stars are reset before being turned back on, because earlier cards may have shown
        // more of them.
        viewBinding.ivStar1.visibility = View.GONE
        viewBinding.ivStar2.visibility = View.GONE
        viewBinding.ivStar3.visibility = View.GONE
        viewBinding.ivStar4.visibility = View.GONE
        viewBinding.ivStar5.visibility = View.GONE
        viewBinding.ivStar6.visibility = View.GONE
        viewBinding.ivStar1.visibility = View.VISIBLE

        // Each nested check shows one more star until starLevel matches. For example, starLevel 3
        // shows stars 1 to 3, and starLevel 1 shows only star 1. A value outside 1 to 5, such as 0
        // or 7, matches no check and shows all six.
        if (starLevel != 1) {
            viewBinding.ivStar2.visibility = View.VISIBLE
            if (starLevel != 2) {
                viewBinding.ivStar3.visibility = View.VISIBLE
                if (starLevel != 3) {
                    viewBinding.ivStar4.visibility = View.VISIBLE
                    if (starLevel != 4) {
                        viewBinding.ivStar5.visibility = View.VISIBLE
                        if (starLevel != 5) {
                            viewBinding.ivStar6.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
        val ivCardRarity = viewBinding.ivCardRarity
        // A simpleName other than these four leaves the badge showing whatever image it had
        // before.
        when(card.simpleName){
            "N" ->{
                ivCardRarity.setImageResource(R.mipmap.img_yiren_n)

            }
            "R" ->{
                ivCardRarity.setImageResource(R.mipmap.img_yiren_r)
            }
            "SR" ->{
                ivCardRarity.setImageResource(R.mipmap.img_yiren_sr)
            }
            "SSR" ->{
                ivCardRarity.setImageResource(R.mipmap.img_yiren_ssr)
            }
            else -> {}
        }


    }

    override fun initEvent() {
    }

}
