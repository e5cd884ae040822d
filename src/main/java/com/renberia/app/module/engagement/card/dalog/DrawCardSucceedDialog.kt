/*
 * Shows the outcome of one card draw in a full-screen dialog, built from view binding. The drawn
 * card and the page pricing are held in fields that initData and initEvent read, so they need to
 * be set, for example with setData, before those run. initData chooses the single-draw diamond
 * cost by isAdvance, fills in the stars, rarity badge and texts, and loads the card picture with
 * Glide. Once the picture is ready, blurPoster clips part of the card property area, blurs it on
 * the IO dispatcher and shows the result in the poster shade. initEvent wires the clicks, and when
 * the new-user guide is at its encounter step it also starts a guide step on the host activity.
 */
package com.renberia.app.module.engagement.card.dalog

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.dravavio.tool.utils.LogUtils
import com.renberia.app.R
import com.renberia.app.base.dialog.BaseViewBindFullDialog
import com.renberia.app.databinding.DialogDrawCardSucceedBinding
import com.renberia.app.manager.newguide.INewGuideManager
import com.renberia.app.manager.newguide.NewGuideManger
import com.renberia.app.manager.newguide.step.recruit.ConfirmEncounterStep
import com.renberia.app.utils.BlurUtils
import com.renberia.lib.bean.card.Card
import com.renberia.lib.bean.engagement.CardPageInfoResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DrawCardSucceedDialog(var isAdvance: Boolean, context: Context) :
    BaseViewBindFullDialog<DialogDrawCardSucceedBinding>(context) {
    /**
     * When null, initData leaves every card view as laid out and the cover click does nothing.
     */
    var card: Card? = null
    var cardPageInfoResponse: CardPageInfoResponse? = null
    /**
     * Called both by the draw-single button and by the guide step when it highlights drawing
     * again.
     */
    var onDrawCaClickListener: OnDrawCardClickListener? = null


    override fun initView() {
    }

    override fun getRootViewBind(): DialogDrawCardSucceedBinding {
        return DialogDrawCardSucceedBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * If cardPageInfoResponse or the chosen detail is null, the safe call yields null, and
     * Kotlin's toString on null puts the text "null" in the cost view.
     */
    override fun initData() {
        if (isAdvance) {
            getViewBinding()?.tvCostsDrawSingle?.text =
                cardPageInfoResponse?.advancedSingleTakeDetail?.costDiamond.toString()
        } else {
            getViewBinding()?.tvCostsDrawSingle?.text =
                cardPageInfoResponse?.singleTakeDetail?.costDiamond.toString()
        }
        card?.let { card: Card ->
            val starLevel: Int = card.starLevel
            // All six stars are hidden first and star one is then always shown, so level 3 ends
            // with stars 1 to 3 visible and 4 to 6 gone.
            getViewBinding()?.ivStar1?.visibility = View.GONE
            getViewBinding()?.ivStar2?.visibility = View.GONE
            getViewBinding()?.ivStar3?.visibility = View.GONE
            getViewBinding()?.ivStar4?.visibility = View.GONE
            getViewBinding()?.ivStar5?.visibility = View.GONE
            getViewBinding()?.ivStar6?.visibility = View.GONE
            getViewBinding()?.ivStar1?.visibility = View.VISIBLE
            // Levels outside 1..5 show all six stars
            when (starLevel) {
                1 -> {
                }
                2 -> {
                    getViewBinding()?.ivStar2?.visibility = View.VISIBLE
                }
                3 -> {
                    getViewBinding()?.ivStar2?.visibility = View.VISIBLE
                    getViewBinding()?.ivStar3?.visibility = View.VISIBLE
                }
                4 -> {
                    getViewBinding()?.ivStar2?.visibility = View.VISIBLE
                    getViewBinding()?.ivStar3?.visibility = View.VISIBLE
                    getViewBinding()?.ivStar4?.visibility = View.VISIBLE
                }
                5 -> {
                    getViewBinding()?.ivStar2?.visibility = View.VISIBLE
                    getViewBinding()?.ivStar3?.visibility = View.VISIBLE
                    getViewBinding()?.ivStar4?.visibility = View.VISIBLE
                    getViewBinding()?.ivStar5?.visibility = View.VISIBLE
                }
                else -> {
                    getViewBinding()?.ivStar2?.visibility = View.VISIBLE
                    getViewBinding()?.ivStar3?.visibility = View.VISIBLE
                    getViewBinding()?.ivStar4?.visibility = View.VISIBLE
                    getViewBinding()?.ivStar5?.visibility = View.VISIBLE
                    getViewBinding()?.ivStar6?.visibility = View.VISIBLE
                }
            }
            getViewBinding()?.tvCardName?.text = card.name
            // The label's visibility is set both ways, so it is right whatever state the layout
            // started in.
            if (card.newRecord) {
                getViewBinding()?.ivCardLabel?.visibility = View.VISIBLE
            } else {
                getViewBinding()?.ivCardLabel?.visibility = View.GONE
            }
            // A simpleName other than these four leaves the rarity image as the layout defined it.
            when (card.simpleName) {
                "N" -> getViewBinding()?.ivCardRarity?.setImageResource(R.mipmap.img_yiren_n)
                "R" -> getViewBinding()?.ivCardRarity?.setImageResource(R.mipmap.img_yiren_r)
                "SR" -> getViewBinding()?.ivCardRarity?.setImageResource(R.mipmap.img_yiren_sr)
                "SSR" -> getViewBinding()?.ivCardRarity?.setImageResource(R.mipmap.img_yiren_ssr)
            }
            getViewBinding()?.ivCardBackground?.let {
                LogUtils.i(TAG, "url" + card.picUrl)
                Glide.with(context).load(card.picUrl).listener(object :
                    RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?, model: Any?, target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning true tells Glide the failure is handled, so the target's own
                        // failure handling is skipped and blurPoster never runs.
                        return true
                    }

                    override fun onResourceReady(
                        resource: Drawable?, model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        blurPoster()
                        // Returning false lets Glide go on and set the drawable into
                        // ivCardBackground after the blur has been started.
                        return false
                    }
                }).into(it)
            }
            getViewBinding()?.tvCardDescription?.text = card.profile
            getViewBinding()?.tvCardBookName?.text = card.relatedWorkName
            // The book icon is shown only when a related work name exists, and the click handler
            // in initEvent checks the same condition.
            if (null != card.relatedWorkName) {
                getViewBinding()?.ivCardBook?.visibility = View.VISIBLE
            } else {
                getViewBinding()?.ivCardBook?.visibility = View.GONE
            }

            getViewBinding()?.tvCardCharm?.text = card.prototypeCharm.toString()

        }

    }

    override fun initEvent() {
        getViewBinding()?.ivCardBook?.setOnClickListener {
            // Each tap flips llBookTips between visible and gone.
            if (card?.relatedWorkName != null) {
                getViewBinding()?.llBookTips?.let { view: View ->
                    if (view.visibility == View.GONE) {
                        view.visibility = View.VISIBLE
                    } else {
                        view.visibility = View.GONE
                    }
                }
            }
        }
        getViewBinding()?.btConfirm?.setOnClickListener {
            dismiss()
        }
        getViewBinding()?.btDrawSingle?.setOnClickListener {
            onDrawCaClickListener?.onDrawCard()
        }
        getViewBinding()?.ivCardBackground?.setOnClickListener {
            // Each tap opens a new cover dialog for the current card.
            card?.let { CardCoverDialog(it, context).show() }
        }
        // New-user guide: highlight either "draw again" or "confirm" on this dialog
        if (NewGuideManger.getInstance().currentGuideStep == INewGuideManager.GUIDE_STEP_ENCOUNTER) {
            LogUtils.i(TAG, "initEvent")
            LogUtils.i(TAG, "initEvent")
            val map = HashMap<String, View>()
            // Example: cardNumber 1 gives again = true and marks the draw-again logo, while 2 or
            // more marks the confirm logo.
            val again = NewGuideManger.getInstance().cardNumber < 2
            if (again) {
                map["view"] = getViewBinding()!!.ivGuideLogoAgain
            } else {
                map["view"] = getViewBinding()!!.ivGuideLogoConfirm
            }
            val step : ConfirmEncounterStep = NewGuideManger.getInstance().createConfirmEncounterStep(map) {}
            // This replaces the listener set above, so in guide mode confirm completes the step
            // before dismissing.
            getViewBinding()?.btConfirm?.setOnClickListener {
                step.completeStep()
                dismiss()
            }
            // When the confirm logo was marked, the step's click does nothing here and the step
            // ends through the confirm button.
            step.onClickListener = View.OnClickListener {
                if (again) {
                    onDrawCaClickListener?.onDrawCard()
                }
            }
            LogUtils.i(TAG, "显示点击弹框")
            // The cast needs the dialog to have been created with an AppCompatActivity context,
            // otherwise it throws ClassCastException.
            step.start(context as AppCompatActivity)
        }
    }

    /**
     * This only stores the values and does not refresh views that are already filled.
     */
    fun setData(card: Card, cardPageInfoResponse: CardPageInfoResponse?) {
        this.card = card
        this.cardPageInfoResponse = cardPageInfoResponse
    }

    /**
     * As a fun interface it can be given as a lambda, e.g. OnDrawCardClickListener { … }.
     */
    fun interface OnDrawCardClickListener {
        fun onDrawCard()
    }

    private fun blurPoster() {
        // The view is drawn on the main thread; only the blur runs off it.
        GlobalScope.launch(Dispatchers.Main) {
            // Any exception in clipping or blurring, including a null binding hit by the non-null
            // assertions, is only printed, and the shade keeps its previous image.
            try {
                val startTime = System.currentTimeMillis()
                context.resources
                // The clip uses ivPosterShade's current height, so its size depends on the shade
                // having been laid out.
                val clip = BlurUtils.clipView(getViewBinding()!!.flCardProperty, 1f, getViewBinding()!!.ivPosterShade.height.toFloat())
                // withContext suspends this main-thread coroutine until the blur with radius 25
                // finishes on the IO dispatcher, then resumes on Main.
                val bitmap2 = withContext(Dispatchers.IO) { BlurUtils.blur(context, clip, 25f) }
                // The image update runs as a separate coroutine on the main dispatcher, so the
                // timing log below can run before the bitmap is set.
                GlobalScope.launch(Dispatchers.Main) {
                    getViewBinding()!!.ivPosterShade.setImageBitmap(bitmap2)
                }
              LogUtils. i(TAG, "模糊时长：" + (System.currentTimeMillis() - startTime))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Used as the log tag for every log call in this dialog.
     */
    val TAG = "DrawCardSucceedDialog"
}
