/*
 * Shows a full-screen dialog after a card upgrade. It loads the card's picture with Glide and
 * shows its current star level against a maximum, its charm, and a row of six star icons. initView
 * fills these views from the card and constructor values, then hides every star so that showStarUi
 * can reveal one star per level. The confirm button only forwards its click to whatever listener
 * was set through setOnConfirmListener.
 */
package com.renberia.app.module.engagement.card.dalog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.renberia.app.R
import com.renberia.app.base.dialog.BaseViewBindFullDialog
import com.renberia.app.databinding.DialogCardUpgradeSuccessBinding
import com.renberia.lib.bean.card.Card

class CardUpgradeSuccessDialog(
    context: Context, card: Card,
    maxStar: Int
) : BaseViewBindFullDialog<DialogCardUpgradeSuccessBinding>(context) {


    private var mConfirmListener: OnConfirmListener? = null
    private var mCard: Card? = card
    /**
     * Shown only as text after a slash, so a maximum of 18 displays as " / 18".
     */
    private var mMaxStar: Int? = maxStar


    override fun getRootViewBind(): DialogCardUpgradeSuccessBinding {
        return DialogCardUpgradeSuccessBinding.inflate(LayoutInflater.from(context))
    }

    override fun initView() {
        Glide.with(context).load(mCard?.picUrl).into(viewBinding?.cardPic!!)
        viewBinding?.tvCurStar?.text = mCard?.instanceStarLevel.toString()
        viewBinding?.tvMaxStar?.text = " / $mMaxStar"
        viewBinding?.tvCurCharm?.text = mCard?.instanceCharm.toString()
        // All six stars are hidden first so that stars above the card's level stay hidden,
        // whatever visibility the layout gave them.
        viewBinding?.ivStar1?.visibility = View.GONE
        viewBinding?.ivStar2?.visibility = View.GONE
        viewBinding?.ivStar3?.visibility = View.GONE
        viewBinding?.ivStar4?.visibility = View.GONE
        viewBinding?.ivStar5?.visibility = View.GONE
        viewBinding?.ivStar6?.visibility = View.GONE
        showStarUi()
    }

    override fun initEvent() {
        viewBinding?.tvConfirm?.setOnClickListener {
            // With no listener set, a click does nothing, and nothing in this class dismisses the
            // dialog.
            mConfirmListener?.onClick()
        }
    }


    override fun initData() {

    }

    fun setOnConfirmListener(onConfirmListener: OnConfirmListener) {
        this.mConfirmListener = onConfirmListener
    }

    /**
     * Each nested check reveals one more star until it reaches the card's level. Level 3 shows
     * stars one to three, and any level from 6 up shows all six. For levels 7 to 18 the loop then
     * recolors stars from the first one. For example, level 14 picks red, and 14 % 6 = 2, so the
     * loop stops after star two. Levels outside 7 to 18 keep the layout's images.
     */
    private fun showStarUi() {
        viewBinding?.ivStar1?.visibility = View.VISIBLE
        if (mCard?.instanceStarLevel != 1) {
            viewBinding?.ivStar2?.visibility = View.VISIBLE
            if (mCard?.instanceStarLevel != 2) {
                viewBinding?.ivStar3?.visibility = View.VISIBLE
                if (mCard?.instanceStarLevel != 3) {
                    viewBinding?.ivStar4?.visibility = View.VISIBLE
                    if (mCard?.instanceStarLevel != 4) {
                        viewBinding?.ivStar5?.visibility = View.VISIBLE
                        if (mCard?.instanceStarLevel != 5) {
                            viewBinding?.ivStar6?.visibility = View.VISIBLE
                            // Levels 7-12 color stars yellow, 13-18 red; level % 6 stars are colored (0 means all six)
                            if (mCard?.instanceStarLevel != 6 && (mCard!!.instanceStarLevel in 7..18)) {
                                val starImage = if ((mCard!!.instanceStarLevel) < 13) {
                                    R.mipmap.icon_card_score_yellow
                                } else {
                                    R.mipmap.icon_card_score_red
                                }
                                val level = (mCard!!.instanceStarLevel) % 6
                                val starList: List<ImageView?> = arrayListOf(
                                    viewBinding?.ivStar1,
                                    viewBinding?.ivStar2,
                                    viewBinding?.ivStar3,
                                    viewBinding?.ivStar4,
                                    viewBinding?.ivStar5,
                                    viewBinding?.ivStar6
                                )
                                for (i in 0 until 6) {
                                    starList[i]?.setImageResource(starImage)
                                    if (level == i + 1) {
                                        break
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    interface OnConfirmListener {
        fun onClick()
    }
}
