/*
 * Shows a card's details in a dialog: star rating, name, new-record label, rarity badge,
 * background image and description. Call setData before the dialog is created, because onCreate
 * fills the views once from the card field through initData. A null card leaves the layout's own
 * contents.
 */
package com.renberia.app.module.engagement.card.dalog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.bumptech.glide.Glide
import com.dravavio.tool.utils.LogUtils
import com.renberia.app.R
import com.renberia.app.base.dialog.BaseViewBindDialog
import com.renberia.app.databinding.DialogCardDetailBinding
import com.renberia.lib.bean.card.Card

class CardDetailDialog(context: Context) :
    BaseViewBindDialog<DialogCardDetailBinding>(context) {
    init {
        setStyle(R.style.TranslucentDialog_8)
    }
    override fun getRootViewBind(): DialogCardDetailBinding {
        return DialogCardDetailBinding.inflate(LayoutInflater.from(context))
    }

    val TAG = "CardDetailDialog"
    /**
     * Stays null until setData is called, and initData does nothing while it is null.
     */
    var card: Card? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initData()
        initEvent()
    }

    private fun initData() {
        card?.let {
            val starLevel = it.starLevel
            // Light up one star per star level
            viewBinding?.ivStar1?.setImageResource(R.mipmap.img_yirenxiangqing_xingxing_1)
            // The nested checks light stars cumulatively. Star 1 is always lit, and each deeper
            // star is lit only while starLevel differs from the count lit so far. For example,
            // starLevel 3 lights stars 1 to 3 and stops at the != 3 check, while 0 or 6 pass every
            // check and light all six. Stars that are not reached keep their layout image.
            if (starLevel != 1) {
                viewBinding?.ivStar2?.setImageResource(R.mipmap.img_yirenxiangqing_xingxing_1)
                if (starLevel != 2) {
                    viewBinding?.ivStar3?.setImageResource(R.mipmap.img_yirenxiangqing_xingxing_1)
                    if (starLevel != 3) {
                        viewBinding?.ivStar4?.setImageResource(R.mipmap.img_yirenxiangqing_xingxing_1)
                        if (starLevel != 4) {
                            viewBinding?.ivStar5?.setImageResource(R.mipmap.img_yirenxiangqing_xingxing_1)
                            if (starLevel != 5) {
                                viewBinding?.ivStar6?.setImageResource(R.mipmap.img_yirenxiangqing_xingxing_1)
                            }
                        }

                    }
                }
            }
            viewBinding?.tvCardName?.text = it.name
            // The label is shown or hidden on both branches, so its visibility always follows
            // newRecord.
            if (it.newRecord) {
                viewBinding?.ivCardLabel?.visibility = View.VISIBLE
            } else {
                viewBinding?.ivCardLabel?.visibility = View.GONE
            }
            // Any simpleName other than these four leaves the rarity image as the layout set it.
            when (it.simpleName) {
                "N" -> viewBinding?.ivCardRarity?.setImageResource(R.mipmap.img_yiren_n)
                "R" -> viewBinding?.ivCardRarity?.setImageResource(R.mipmap.img_yiren_r)
                "SR" -> viewBinding?.ivCardRarity?.setImageResource(R.mipmap.img_yiren_sr)
                "SSR" -> viewBinding?.ivCardRarity?.setImageResource(R.mipmap.img_yiren_ssr)
            }
            viewBinding?.ivCardBackground?.let { it1 ->
                LogUtils.i(TAG, "url" + it.picUrl)
                // Glide loads the image asynchronously, so the background may appear after the
                // dialog is already visible.
                Glide.with(context).load(it.picUrl).into(
                    it1
                )
            }
            viewBinding?.tvCardDescription?.text = it.profile
        }
    }

    private fun initView() {

    }

    private fun initEvent() {
        // The listener is on the whole root view, so a tap anywhere on the dialog content closes
        // it.
        rootView.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Only stores the card. The views read it in onCreate, so a card set after creation reaches
     * them only if onCreate runs again.
     */
    fun setData(card: Card) {
        this.card = card
    }

}
