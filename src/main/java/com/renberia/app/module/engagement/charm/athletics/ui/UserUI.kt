/*
 * Renders one player's side of a PK match screen from the arena binding: the avatar, up to three
 * card images, the current card's stars and rarity badge, and up to three move labels. setData
 * loads the avatar and passes the cards to setCardData, which treats the first card as the current
 * one and the next two as alternatives. showMovesInfo fills the move labels from a Moves object,
 * showing each label only when a card exists at its index, and then clears highlights through
 * showChooseMoves. After that, showAttackMove and reset change only the labels' colours and
 * backgrounds. getChildRootView returns clUserPKInfo, which show makes visible.
 */
package com.renberia.app.module.engagement.charm.athletics.ui

import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.dravavio.tool.imageloader.ImageLoader
import com.dravavio.tool.utils.LogUtils
import com.renberia.app.R
import com.renberia.app.base.ui.KotlinBaseUI
import com.renberia.app.databinding.ActivityArenaBinding
import com.renberia.lib.bean.engagement.Moves
import com.renberia.lib.bean.engagement.PKCard
import com.renberia.lib.bean.engagement.UserInfo

class UserUI(viewBinding: ActivityArenaBinding) : KotlinBaseUI<ActivityArenaBinding>(viewBinding) {
    val TAG = 
        "UserUI"

    override fun initView() {
    }

    override fun initEvent() {
    }

    /**
     * Returns clUserPKInfo, the container that show makes visible.
     */
    override fun getChildRootView(): View {
        return viewBinding.clUserPKInfo
    }

    fun show() {
        getChildRootView().visibility = View.VISIBLE
    }

    /**
     * Logs the card list and loads the user's icon into ivUserAvatar2 through ImageLoader, passing
     * img_shouye_touxiang as the resource argument. It then hands the cards to setCardData.
     */
    fun setData(pkUserInfoResponse: UserInfo, cards: List<PKCard>) {
        LogUtils.i(TAG,"cards:" + cards)
        ImageLoader.loadImage(
            context,
            pkUserInfoResponse.icon,
            R.mipmap.img_shouye_touxiang,
            viewBinding.ivUserAvatar2
        )
        setCardData(cards)
    }

    fun setCardData(cards: List<PKCard>) {
        // Both alternative slots are hidden first, so a shorter list than on the previous call
        // leaves no stale image. For example, two cards show only ivCardAlternative1.
        viewBinding.ivCardAlternative1.visibility = View.GONE
        viewBinding.ivCardAlternative2.visibility = View.GONE
        val size = cards.size
        // Index 0 becomes the current card, and indices 1 and 2 fill the alternatives. Any card
        // past the third is ignored. With an empty list nothing is loaded, and the current-card
        // views keep their earlier content.
        for (i in 0 until size) {
            when (i) {
                0 -> setCurrentCard(cards[i])
                1 -> {
                    viewBinding.ivCardAlternative1.visibility = View.VISIBLE
                    Glide.with(context).load(cards[i].picUrl).into(viewBinding.ivCardAlternative1)
                }
                2 -> {
                    viewBinding.ivCardAlternative2.visibility = View.VISIBLE
                    Glide.with(context).load(cards[i].picUrl).into(viewBinding.ivCardAlternative2)
                }
            }
        }
    }

    /**
     * Loads the card picture into ivCardPoster5, then rebuilds the star row and the rarity badge.
     */
    private fun setCurrentCard(card: PKCard) {
        Glide.with(context).load(card.picUrl).into(viewBinding.ivCardPoster5)
        LogUtils.i(TAG,"setCurrentCard:$card")
        val starLevel = card.starLevel
        // All six stars are hidden before the rebuild, so the row reflects this card alone.
        // ivStar1 is then always shown. For example, starLevel 3 shows stars 1 to 3.
        viewBinding.ivStar1.visibility = View.GONE
        viewBinding.ivStar2.visibility = View.GONE
        viewBinding.ivStar3.visibility = View.GONE
        viewBinding.ivStar4.visibility = View.GONE
        viewBinding.ivStar5.visibility = View.GONE
        viewBinding.ivStar6.visibility = View.GONE
        viewBinding.ivStar1.visibility = View.VISIBLE
        // Each further star is shown until the level is reached; levels outside 1..5 show all six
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

        val imageView: ImageView = viewBinding.ivCardRarity
        // A simpleName other than N, R, SR or SSR leaves ivCardRarity with whatever image it held
        // before.
        when (card.simpleName) {
            "N" -> imageView.setImageResource(R.mipmap.img_yiren_n)
            "R" -> imageView.setImageResource(R.mipmap.img_yiren_r)
            "SR" -> imageView.setImageResource(R.mipmap.img_yiren_sr)
            "SSR" -> imageView.setImageResource(R.mipmap.img_yiren_ssr)
        }
    }

    fun showCardData() {
    }

    fun showMovesData() {
    }

    /**
     * A null Moves does nothing. Each of the first three move strings goes into its label, which
     * is visible only if a card exists at the same index. For example, three moves and two cards
     * set all three texts but hide tvPKMoves3. Moves beyond the third are ignored, and labels
     * without a move keep their old text and visibility.
     */
    fun showMovesInfo(pkMoves: Moves?, cards: List<PKCard>) {
        if (pkMoves == null) return
        val moves = pkMoves.moves
        val size = moves.size
        for (i in 0 until size) {
            val text = moves[i]
            when (i) {
                0 -> {
                    if (cards.size > 0) {
                        viewBinding.tvPKMoves1.visibility = View.VISIBLE
                    } else {
                        viewBinding.tvPKMoves1.visibility = View.GONE
                    }
                    viewBinding.tvPKMoves1.text = text
                }
                1 -> {
                    if (cards.size > 1) {
                        viewBinding.tvPKMoves2.visibility = View.VISIBLE
                    } else {
                        viewBinding.tvPKMoves2.visibility = View.GONE
                    }
                    viewBinding.tvPKMoves2.text = text
                }
                2 -> {
                    if (cards.size > 2) {
                        viewBinding.tvPKMoves3.visibility = View.VISIBLE
                    } else {
                        viewBinding.tvPKMoves3.visibility = View.GONE
                    }
                    viewBinding.tvPKMoves3.text = text
                }
            }
        }
        // Ends by returning all three labels to the unselected colour and their own backgrounds.
        showChooseMoves(false, false, false)
    }

    /**
     * Each flag picks either the selected style (color_FF4848 text with bg_vs_moves_succeed) or
     * that label's unselected style (text_normal with bg_vs_moves_1, 2 or 3). Every label is
     * restyled on each call.
     */
    fun showChooseMoves(move1: Boolean, move2: Boolean, move3: Boolean) {
        if (move1) {
            viewBinding.tvPKMoves1.setTextColor(ContextCompat.getColor(context, R.color.color_FF4848))
            viewBinding.tvPKMoves1.setBackgroundResource(R.mipmap.bg_vs_moves_succeed)
        } else {
            viewBinding.tvPKMoves1.setTextColor(ContextCompat.getColor(context, R.color.text_normal))
            viewBinding.tvPKMoves1.setBackgroundResource(R.mipmap.bg_vs_moves_1)
        }
        if (move2) {
            viewBinding.tvPKMoves2.setTextColor(ContextCompat.getColor(context, R.color.color_FF4848))
            viewBinding.tvPKMoves2.setBackgroundResource(R.mipmap.bg_vs_moves_succeed)
        } else {
            viewBinding.tvPKMoves2.setTextColor(ContextCompat.getColor(context, R.color.text_normal))
            viewBinding.tvPKMoves2.setBackgroundResource(R.mipmap.bg_vs_moves_2)
        }
        if (move3) {
            viewBinding.tvPKMoves3.setTextColor(ContextCompat.getColor(context, R.color.color_FF4848))
            viewBinding.tvPKMoves3.setBackgroundResource(R.mipmap.bg_vs_moves_succeed)
        } else {
            viewBinding.tvPKMoves3.setTextColor(ContextCompat.getColor(context, R.color.text_normal))
            viewBinding.tvPKMoves3.setBackgroundResource(R.mipmap.bg_vs_moves_3)
        }
    }

    /**
     * Highlights one label with the selected style without clearing the others. Repeated calls
     * therefore accumulate until reset or showChooseMoves runs, and an index outside 0..2 changes
     * nothing.
     */
    fun showAttackMove(index: Int) {
        when (index) {
            0 -> {
                viewBinding.tvPKMoves1.setTextColor(ContextCompat.getColor(context, R.color.color_FF4848))
                viewBinding.tvPKMoves1.setBackgroundResource(R.mipmap.bg_vs_moves_succeed)
            }
            1 -> {
                viewBinding.tvPKMoves2.setTextColor(ContextCompat.getColor(context, R.color.color_FF4848))
                viewBinding.tvPKMoves2.setBackgroundResource(R.mipmap.bg_vs_moves_succeed)
            }
            2 -> {
                viewBinding.tvPKMoves3.setTextColor(ContextCompat.getColor(context, R.color.color_FF4848))
                viewBinding.tvPKMoves3.setBackgroundResource(R.mipmap.bg_vs_moves_succeed)
            }
        }
    }

    /**
     * Clears every highlight by passing false for all three labels.
     */
    fun reset() {
        showChooseMoves(false, false, false)
    }
}
