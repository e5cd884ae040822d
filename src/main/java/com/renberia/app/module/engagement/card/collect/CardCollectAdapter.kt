/*
 * Binds each Card to a collection-grid row, and in one pass sets its name, picture, count, the
 * new-label, the upgrade icon, the star row and the rarity badge. Cards with no copies take the
 * greyed branch through setGreyOut, and owned cards take restoreGrey before their stars and badge
 * are painted. Both branches always reset the same shared views, so a recycled row never keeps
 * state from the card it showed before. setUpgradeList and the row click both rebind rows, through
 * notifyDataSetChanged or notifyItemChanged, so new state reaches the screen by running
 * onItemViewConvert again.
 */
package com.renberia.app.module.engagement.card.collect

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.dravavio.tool.utils.LogUtils
import com.dravavio.widget.commonadapter.CommonAdapter
import com.dravavio.widget.commonadapter.CommonViewHolder
import com.renberia.app.R
import com.renberia.lib.bean.card.Card

class CardCollectAdapter : CommonAdapter<Card>() {

    /**
     * The layout resource id is returned as Any, so the base adapter is handed a layout id rather
     * than a built View.
     */
    override fun getItemView(viewType: Int): Any = R.layout.item_card_collect_new

    /**
     * Called once per row click, before the card's newRecord flag is cleared.
     */
    var onCardClickListener: OnCardClickListener? = null

    /**
     * Ids of cards that show the upgrade icon; null or an id not in the list hides it. Replace it
     * through setUpgradeList so the rows are redrawn.
     */
    var mUpgradeCardList: List<String>? = null

    /**
     * A null card returns before any view is touched, so that row keeps whatever a previous bind
     * left in it.
     */
    override fun onItemViewConvert(viewHolder: CommonViewHolder?, t: Card?, position: Int) {
        if (t == null) {
            return
        }
        viewHolder?.getView<TextView>(R.id.tvCardName)?.text = t.name
        viewHolder?.getView<ImageView>(R.id.ivCardBackground)?.also {
            Glide.with(context).load(t.picUrl).into(it)
        }

        val newTag = viewHolder?.getView<ImageView>(R.id.ivCardLabel)
        // The new-label needs both a pending newRecord and at least one copy, so a new but unowned
        // card shows no label.
        if (t.newRecord && t.quantity > 0) {
            newTag?.visibility = View.VISIBLE
        } else {
            newTag?.visibility = View.GONE
        }

        viewHolder?.getView<TextView>(R.id.tvCardCount)?.text = t.quantity.toString()

        // The two branches split on quantity and together cover every value, so each bind resets
        // the filters, the upgrade icon and the rarity visibility.
        when {
            t.quantity <= 0 -> {
                // Greying also hides the rarity badge and the new-label, and resets all six stars
                // to grey.
                setGreyOut(viewHolder)
                viewHolder?.getView<ImageView>(R.id.ivUpdate)?.visibility = View.GONE
            }
            t.quantity > 0 -> {
                // Clears any grey filter left by a recycled row, and makes the rarity badge
                // visible again before its image is set below.
                restoreGrey(viewHolder)
                if (mUpgradeCardList?.contains(t.id) == true) {
                    viewHolder?.getView<ImageView>(R.id.ivUpdate)?.visibility = View.VISIBLE
                } else {
                    viewHolder?.getView<ImageView>(R.id.ivUpdate)?.visibility = View.GONE
                }
                // Painting runs in three layers over six stars. All six are reset to grey first,
                // then levels 1 to 6 turn that many stars purple. Levels 7 to 18 first fill all
                // six purple and then repaint the first (level % 6) stars yellow or red, where a
                // remainder of 0 repaints all six.
                val level = t.instanceStarLevel
                viewHolder?.getView<ImageView>(R.id.ivStar1)?.setImageResource(R.mipmap.icon_card_score_grey)
                viewHolder?.getView<ImageView>(R.id.ivStar2)?.setImageResource(R.mipmap.icon_card_score_grey)
                viewHolder?.getView<ImageView>(R.id.ivStar3)?.setImageResource(R.mipmap.icon_card_score_grey)
                viewHolder?.getView<ImageView>(R.id.ivStar4)?.setImageResource(R.mipmap.icon_card_score_grey)
                viewHolder?.getView<ImageView>(R.id.ivStar5)?.setImageResource(R.mipmap.icon_card_score_grey)
                viewHolder?.getView<ImageView>(R.id.ivStar6)?.setImageResource(R.mipmap.icon_card_score_grey)

                // Purple stars fill up to the level (max 6); higher levels repaint them yellow (7-12) or red (13-18)
                viewHolder?.getView<ImageView>(R.id.ivStar1)?.visibility = View.VISIBLE
                viewHolder?.getView<ImageView>(R.id.ivStar1)?.setImageResource(R.mipmap.icon_card_score_purple)
                // Only levels 1 to 5 stop this chain early. Every other value, from 6 on, passes
                // each check and fills all six stars purple.
                if (level != 1) {
                    viewHolder?.getView<ImageView>(R.id.ivStar2)?.setImageResource(R.mipmap.icon_card_score_purple)
                    viewHolder?.getView<ImageView>(R.id.ivStar2)?.visibility = View.VISIBLE
                    if (level != 2) {
                        viewHolder?.getView<ImageView>(R.id.ivStar3)?.setImageResource(R.mipmap.icon_card_score_purple)
                        viewHolder?.getView<ImageView>(R.id.ivStar3)?.visibility = View.VISIBLE
                        if (level != 3) {
                            viewHolder?.getView<ImageView>(R.id.ivStar4)?.setImageResource(R.mipmap.icon_card_score_purple)
                            viewHolder?.getView<ImageView>(R.id.ivStar4)?.visibility = View.VISIBLE
                            if (level != 4) {
                                viewHolder?.getView<ImageView>(R.id.ivStar5)?.setImageResource(R.mipmap.icon_card_score_purple)
                                viewHolder?.getView<ImageView>(R.id.ivStar5)?.visibility = View.VISIBLE
                                if (level != 5) {
                                    viewHolder?.getView<ImageView>(R.id.ivStar6)?.setImageResource(R.mipmap.icon_card_score_purple)
                                    viewHolder?.getView<ImageView>(R.id.ivStar6)?.visibility = View.VISIBLE
                                    if (level != 6) {
                                        if (level in 7..12) {
                                            // Example: level 9 gives 9 % 6 = 3, so stars 1 to 3
                                            // become yellow and 4 to 6 stay purple. Level 12 gives
                                            // 0, which matches none of the checks, so all six turn
                                            // yellow.
                                            val star = level % 6

                                            viewHolder?.getView<ImageView>(R.id.ivStar1)?.setImageResource(R.mipmap.icon_card_score_yellow)
                                            if (star != 1) {
                                                viewHolder?.getView<ImageView>(R.id.ivStar2)?.setImageResource(R.mipmap.icon_card_score_yellow)
                                                if (star != 2) {
                                                    viewHolder?.getView<ImageView>(R.id.ivStar3)?.setImageResource(R.mipmap.icon_card_score_yellow)
                                                    if (star != 3) {
                                                        viewHolder?.getView<ImageView>(R.id.ivStar4)?.setImageResource(R.mipmap.icon_card_score_yellow)
                                                        if (star != 4) {
                                                            viewHolder?.getView<ImageView>(R.id.ivStar5)?.setImageResource(R.mipmap.icon_card_score_yellow)
                                                            if (star != 5) {
                                                                viewHolder?.getView<ImageView>(R.id.ivStar6)?.setImageResource(R.mipmap.icon_card_score_yellow)
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        if (level in 13..18) {
                                            // Example: level 15 gives 3, so stars 1 to 3 are red
                                            // and 4 to 6 purple. Level 18 gives 0 and turns all
                                            // six red.
                                            val star = level % 6

                                            viewHolder?.getView<ImageView>(R.id.ivStar1)?.setImageResource(R.mipmap.icon_card_score_red)
                                            if (star != 1) {
                                                viewHolder?.getView<ImageView>(R.id.ivStar2)?.setImageResource(R.mipmap.icon_card_score_red)
                                                if (star != 2) {
                                                    viewHolder?.getView<ImageView>(R.id.ivStar3)?.setImageResource(R.mipmap.icon_card_score_red)
                                                    if (star != 3) {
                                                        viewHolder?.getView<ImageView>(R.id.ivStar4)?.setImageResource(R.mipmap.icon_card_score_red)
                                                        if (star != 4) {
                                                            viewHolder?.getView<ImageView>(R.id.ivStar5)?.setImageResource(R.mipmap.icon_card_score_red)
                                                            if (star != 5) {
                                                                viewHolder?.getView<ImageView>(R.id.ivStar6)?.setImageResource(R.mipmap.icon_card_score_red)
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Only the four listed simpleName values set an image. Any other value sets none,
                // though the badge was already made visible by restoreGrey.
                val rarity = viewHolder?.getView<ImageView>(R.id.ivCardRarity)
                when (t.simpleName) {
                    "N" -> rarity?.setImageResource(R.mipmap.img_yiren_n)
                    "R" -> rarity?.setImageResource(R.mipmap.img_yiren_r)
                    "SR" -> rarity?.setImageResource(R.mipmap.img_yiren_sr)
                    "SSR" -> rarity?.setImageResource(R.mipmap.img_yiren_ssr)
                }
            }
        }

        // The listener is set on every bind and captures this card and its bind-time position. The
        // listener runs first, then newRecord is cleared and the row rebinds, which hides the
        // new-label.
        viewHolder?.itemView?.setOnClickListener {
            onCardClickListener?.onCard(t, position)
            t.newRecord = false
            notifyItemChanged(position)
        }
    }

    /**
     * Saturation 0 makes the filter render the stars and the card picture in greyscale. Grey star
     * images are also set, so the row reads as unowned even before the filter is applied.
     */
    fun setGreyOut(viewHolder: CommonViewHolder?) {
        val matrix = ColorMatrix()
        matrix.setSaturation(0F)
        val filter = ColorMatrixColorFilter(matrix)
        viewHolder?.getView<ImageView>(R.id.ivStar1)?.setImageResource(R.mipmap.icon_card_score_grey)
        viewHolder?.getView<ImageView>(R.id.ivStar2)?.setImageResource(R.mipmap.icon_card_score_grey)
        viewHolder?.getView<ImageView>(R.id.ivStar3)?.setImageResource(R.mipmap.icon_card_score_grey)
        viewHolder?.getView<ImageView>(R.id.ivStar4)?.setImageResource(R.mipmap.icon_card_score_grey)
        viewHolder?.getView<ImageView>(R.id.ivStar5)?.setImageResource(R.mipmap.icon_card_score_grey)
        viewHolder?.getView<ImageView>(R.id.ivStar6)?.setImageResource(R.mipmap.icon_card_score_grey)

        viewHolder?.getView<ImageView>(R.id.ivStar1)?.colorFilter = filter
        viewHolder?.getView<ImageView>(R.id.ivStar2)?.colorFilter = filter
        viewHolder?.getView<ImageView>(R.id.ivStar3)?.colorFilter = filter
        viewHolder?.getView<ImageView>(R.id.ivStar4)?.colorFilter = filter
        viewHolder?.getView<ImageView>(R.id.ivStar5)?.colorFilter = filter
        viewHolder?.getView<ImageView>(R.id.ivStar6)?.colorFilter = filter

        // Hides the same two views that the owned branch restores or shows again: restoreGrey
        // makes the rarity badge visible, and onItemViewConvert sets the new-label before this
        // runs.
        viewHolder?.getView<ImageView>(R.id.ivCardLabel)?.visibility = View.GONE
        viewHolder?.getView<ImageView>(R.id.ivCardRarity)?.visibility = View.GONE

        viewHolder?.getView<ImageView>(R.id.ivCardBackground)?.colorFilter = filter
        viewHolder?.getView<TextView>(R.id.tvCardName)
    }

    /**
     * Saturation 1 leaves colours unchanged, so this filter undoes the greyscale set by setGreyOut
     * on a recycled row. It does not reset the star images; onItemViewConvert repaints those right
     * after calling it.
     */
    fun restoreGrey(viewHolder: CommonViewHolder?) {
        val matrix = ColorMatrix()
        matrix.setSaturation(1F)
        val filter = ColorMatrixColorFilter(matrix)
        viewHolder?.getView<ImageView>(R.id.ivStar1)?.colorFilter = filter
        viewHolder?.getView<ImageView>(R.id.ivStar2)?.colorFilter = filter
        viewHolder?.getView<ImageView>(R.id.ivStar3)?.colorFilter = filter
        viewHolder?.getView<ImageView>(R.id.ivStar4)?.colorFilter = filter
        viewHolder?.getView<ImageView>(R.id.ivStar5)?.colorFilter = filter
        viewHolder?.getView<ImageView>(R.id.ivStar6)?.colorFilter = filter

        viewHolder?.getView<ImageView>(R.id.ivCardRarity)?.visibility = View.VISIBLE
        viewHolder?.getView<ImageView>(R.id.ivCardBackground)?.colorFilter = filter
    }

    interface OnCardClickListener {
        fun onCard(card: Card?, position: Int)
    }

    /**
     * Replaces the list and rebinds every row, because any owned card's upgrade icon may change
     * with the new list.
     */
    fun setUpgradeList(upgradeList: List<String>) {
        this.mUpgradeCardList = upgradeList
        notifyDataSetChanged()
        LogUtils.d("upgradeList: $upgradeList")
    }
}
