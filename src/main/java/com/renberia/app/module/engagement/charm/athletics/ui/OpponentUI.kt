/*
 * Drives the opponent area of the arena screen: name, avatar, a hit-point readout with a progress
 * bar, and up to three cards. setData stores the maximum and shows full health. After that,
 * downNpcHp subtracts damage through setHp, which clamps at zero and refreshes the text and the
 * bar. setCard fills the card slots in order, showFightReady reveals the card row, and
 * hideFightReady hides the row and makes every slot invisible again. setMaxHp and setCurrentHp
 * change the stored values without touching any view.
 */
package com.renberia.app.module.engagement.charm.athletics.ui

import android.annotation.SuppressLint
import android.view.View
import com.bumptech.glide.Glide
import com.dravavio.tool.imageloader.ImageLoader
import com.renberia.app.R
import com.renberia.app.base.ui.KotlinBaseUI
import com.renberia.app.databinding.ActivityArenaBinding
import com.renberia.app.databinding.ItemArenaCardBinding
import com.renberia.lib.bean.engagement.PKCard
import com.renberia.lib.bean.engagement.UserInfo

@SuppressLint("SetTextI18n")
class OpponentUI : KotlinBaseUI<ActivityArenaBinding> {

    /**
     * This is the divisor for the progress bar and stays 0 until setData or setMaxHp sets it. With
     * both values at 0, the Double division gives NaN, which toInt turns into 0.
     */
    private var maxHp = 0
    private var currentHp = 0

    constructor(viewBinding: ActivityArenaBinding) : super(viewBinding) {

    }

    override fun getChildRootView(): View {
        return viewBinding.clOpponentContent
    }

    override fun initEvent() {

    }

    override fun initView() {

    }

    fun show() {
        getChildRootView().visibility = View.VISIBLE
    }

    fun getMaxHp(): Int {
        return maxHp
    }

    fun setMaxHp(maxHp: Int) {
        this.maxHp = maxHp
    }

    fun getCurrentHp(): Int {
        return currentHp
    }

    fun setCurrentHp(currentHp: Int) {
        this.currentHp = currentHp
    }

    /**
     * hp becomes both the maximum and the current value, so the bar starts at 100.
     */
    fun setData(opponent: UserInfo, hp: Int) {
        maxHp = hp
        setHp(hp)

        ImageLoader.loadImage(context,
            opponent.icon,
            R.mipmap.img_shouye_touxiang,
            viewBinding.ivNpcIcon)
        viewBinding.tvNpcName.text = opponent.nickName
    }

    fun setHp(currentHp: Int) {
        this.currentHp = currentHp
        // A negative result, such as 50 hp minus 80 damage, is stored and shown as 0. Values above
        // maxHp are not clamped.
        if (currentHp < 0) {
            this.currentHp = 0
        }
        // The current value goes into one text view with a trailing slash and the maximum into
        // another. For example, 1500 of 2000000 reads "1.50k/" and "2.00m".
        viewBinding.tvNpcHPNumber.text = "${formatNumber(this.currentHp)}/"
        viewBinding.tvNpcHPNumberCount.text = formatNumber(maxHp)

        // The percentage is truncated: 1499 of 2000 gives 74.95, which the bar shows as 74.
        viewBinding.pbHP.setProgress((this.currentHp.toDouble() / maxHp * 100).toInt())
    }

    fun downNpcHp(damage: Int) {
        setHp(currentHp - damage)
    }

    /**
     * Numbers from 1000 get two decimals and a k, and numbers from 1000000 get an m. Smaller and
     * negative numbers print as plain integers. For example, 999999 becomes "1000.00k".
     * String.format uses the default locale, so the decimal separator can vary.
     */
    fun formatNumber(number: Int): String {
        return when {
            number >= 1000000 -> String.format("%.2fm", number / 1000000.0)
            number >= 1000 -> String.format("%.2fk", number / 1000.0)
            else -> number.toString()
        }
    }

    /**
     * 设置NPC的三张卡牌
     */
    fun setCard(opponentCard: List<PKCard>) {
        // Only indices 0 to 2 are handled. When the list has fewer cards, the unused slots keep
        // their earlier visibility and content.
        for (i in opponentCard.indices) {
            when (i) {
                0 -> {
                    viewBinding.OpponentCard1.clCardContent.visibility = View.VISIBLE
                    setCurrentCard(opponentCard[i], viewBinding.OpponentCard1)
                }

                1 -> {
                    viewBinding.OpponentCard2.clCardContent.visibility = View.VISIBLE
                    setCurrentCard(opponentCard[i], viewBinding.OpponentCard2)
                }

                2 -> {
                    viewBinding.OpponentCard3.clCardContent.visibility = View.VISIBLE
                    setCurrentCard(opponentCard[i], viewBinding.OpponentCard3)
                }
            }
        }
    }

    /**
     * 加载卡牌
     */
    private fun setCurrentCard(card: PKCard, viewBinding: ItemArenaCardBinding) {
        // The parameter shadows the class's viewBinding, so every view used below belongs to the
        // card slot, not the arena screen. The star and rarity logic matches
        // CardUI.setCurrentCard.
        Glide.with(context).load(card.picUrl).into(viewBinding.ivCardPoster)

        val starNumber = card.starLevel
        viewBinding.ivStar1.visibility = View.GONE
        viewBinding.ivStar2.visibility = View.GONE
        viewBinding.ivStar3.visibility = View.GONE
        viewBinding.ivStar4.visibility = View.GONE
        viewBinding.ivStar5.visibility = View.GONE
        viewBinding.ivStar6.visibility = View.GONE

        // 依次点亮星星，星级不在1..5之间时六颗全部显示
        viewBinding.ivStar1.visibility = View.VISIBLE
        // For example, starLevel 5 shows stars 1 to 5 and leaves star 6 hidden.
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
        // Any name outside these four leaves the slot's badge unchanged.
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

    /**
     * 显示NPC的对战卡牌
     */
    fun showFightReady() {
        // This shows only the row. Each slot becomes visible only through setCard.
        viewBinding.llOpponentCard.visibility = View.VISIBLE
    }

    /**
     * 隐藏NPC的对战卡牌
     */
    fun hideFightReady() {
        viewBinding.llOpponentCard.visibility = View.GONE
        // INVISIBLE keeps each slot's space in the row, and the next setCard makes the filled
        // slots VISIBLE again.
        viewBinding.OpponentCard1.clCardContent.visibility = View.INVISIBLE
        viewBinding.OpponentCard2.clCardContent.visibility = View.INVISIBLE
        viewBinding.OpponentCard3.clCardContent.visibility = View.INVISIBLE
    }

}
