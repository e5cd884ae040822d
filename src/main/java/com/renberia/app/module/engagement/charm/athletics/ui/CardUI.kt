/*
 * Binds one PKCard into a card item layout. Glide loads the poster from picUrl, starLevel decides
 * how many of the six star icons are shown, and simpleName picks the rarity badge. Only
 * setCurrentCard does any work: the init hooks are empty, and clRootView is the root view returned
 * to the base class.
 */
package com.renberia.app.module.engagement.charm.athletics.ui

import android.annotation.SuppressLint
import android.view.View
import com.bumptech.glide.Glide
import com.renberia.app.R
import com.renberia.app.base.ui.KotlinBaseUI
import com.renberia.app.databinding.ItemPkCardBinding
import com.renberia.lib.bean.engagement.PKCard

/**
 * 卡牌
 */
@SuppressLint("SetTextI18n")
class CardUI(viewBinding: ItemPkCardBinding) : KotlinBaseUI<ItemPkCardBinding>(viewBinding) {

    override fun initEvent() {

    }

    override fun initView() {

    }

    override fun getChildRootView(): View {
        return viewBinding.clRootView
    }

    fun setCurrentCard(card: PKCard) {
        Glide.with(context).load(card.picUrl).into(viewBinding.ivCardPoster)
        val starNumber = card.starLevel
        // Every star is hidden first, so a reused binding starts blank before the chain below
        // turns stars back on.
        viewBinding.ivStar1.visibility = View.GONE
        viewBinding.ivStar2.visibility = View.GONE
        viewBinding.ivStar3.visibility = View.GONE
        viewBinding.ivStar4.visibility = View.GONE
        viewBinding.ivStar5.visibility = View.GONE
        viewBinding.ivStar6.visibility = View.GONE

        // 依次点亮星星，星级不在1..5之间时六颗全部显示
        viewBinding.ivStar1.visibility = View.VISIBLE
        // Each check ends the chain at that level. For example, starLevel 3 shows stars 1 to 3 and
        // leaves 4 to 6 hidden.
        if (starNumber != 1) {
            viewBinding.ivStar2.visibility = View.VISIBLE
            if (starNumber != 2) {
                viewBinding.ivStar3.visibility = View.VISIBLE
                if (starNumber != 3) {
                    viewBinding.ivStar4.visibility = View.VISIBLE
                    if (starNumber != 4) {
                        viewBinding.ivStar5.visibility = View.VISIBLE
                        if (starNumber != 5) {
                            viewBinding.ivStar6.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }

        val ivCardRarity = viewBinding.ivCardRarity
        // The match is exact and case-sensitive. Any name other than N, R, SR or SSR matches no
        // branch and leaves the badge image as it already was.
        when (card.simpleName) {
            "N" -> {
                ivCardRarity.setImageResource(R.mipmap.img_yiren_n)
            }

            "R" -> {
                ivCardRarity.setImageResource(R.mipmap.img_yiren_r)
            }

            "SR" -> {
                ivCardRarity.setImageResource(R.mipmap.img_yiren_sr)
            }

            "SSR" -> {
                ivCardRarity.setImageResource(R.mipmap.img_yiren_ssr)
            }
        }
    }

}
