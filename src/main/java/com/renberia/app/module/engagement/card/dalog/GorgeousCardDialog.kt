/*
 * A full-screen dialog that shows one drawn card: its stars, rarity badge, name, description,
 * charm, related work and a picture loaded with Glide. Once the picture arrives, snapshots of the
 * card area are blurred into the shade and background images. The card must be passed through
 * setData before initData reads it; with no card, only the cost text is filled in. initEvent wires
 * the confirm and draw-again buttons, sending draw requests to OnDrawCardClickListener. When the
 * new-user guide is at its encounter step, initEvent also starts a guide step that points at one
 * of these buttons.
 */
package com.renberia.app.module.engagement.card.dalog

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintSet

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.dravavio.tool.utils.LogUtils
import com.renberia.app.R
import com.renberia.app.base.dialog.BaseViewBindFullDialog
import com.renberia.app.databinding.DialogGorgeousCardBinding
import com.renberia.app.manager.engamement.CrystalManger
import com.renberia.app.manager.newguide.INewGuideManager
import com.renberia.app.manager.newguide.NewGuideManger
import com.renberia.app.utils.BlurUtils
import com.renberia.lib.bean.card.Card
import com.renberia.lib.bean.engagement.CardPageInfoResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GorgeousCardDialog :
    BaseViewBindFullDialog<DialogGorgeousCardBinding> {
    val TAG = "DrawCardSucceedDialog"
    var cardPageInfoResponse: CardPageInfoResponse? = null
    /**
     * Fixed at construction; when false, initView hides the single-draw button and its cost, and
     * centres the confirm button.
     */
    val isOneMeet: Boolean
    var card: Card? = null

    /**
     * Gets draw-again taps from both the button and the guide step; while it is null, those taps
     * do nothing.
     */
    var onDrawCaClickListener: OnDrawCardClickListener? = null

    constructor(isOneMeet: Boolean, context: Context) : super(context) {
        this.isOneMeet = isOneMeet
    }

    override fun getRootViewBind(): DialogGorgeousCardBinding {
        return DialogGorgeousCardBinding.inflate(LayoutInflater.from(getContext()))
    }

    override fun initView() {
        //非一次相识状态下
        if (!isOneMeet) {
            getViewBinding()?.btDrawSingle?.visibility = View.GONE
            getViewBinding()?.flCosts?.visibility = View.GONE
            // clone copies the current constraints of clButton, the bias of 0.5 centres btConfirm
            // once its neighbour is gone, and applyTo writes the changed constraints back to the
            // layout.
            val set = ConstraintSet()
            set.clone(getViewBinding()?.clButton)
            set.setHorizontalBias(R.id.btConfirm, 0.5f)
            set.applyTo(getViewBinding()?.clButton)
        }
    }

    override fun initData() {
        getViewBinding()?.tvCostsDrawSingle?.text =
            cardPageInfoResponse?.singleTakeDetail?.powerValue.toString()
        if (card != null) {
            val starLevel = card!!.starLevel
            // All six stars are hidden and then star 1 is shown. Each further star appears unless
            // the level equals the stars already shown. A level of 3 shows stars 1 to 3. Any level
            // outside 1 to 5, such as 0 or 7, passes every check and shows all six.
            getViewBinding()?.ivStar1?.visibility = View.GONE
            getViewBinding()?.ivStar2?.visibility = View.GONE
            getViewBinding()?.ivStar3?.visibility = View.GONE
            getViewBinding()?.ivStar4?.visibility = View.GONE
            getViewBinding()?.ivStar5?.visibility = View.GONE
            getViewBinding()?.ivStar6?.visibility = View.GONE
            getViewBinding()?.ivStar1?.visibility = View.VISIBLE
            if (starLevel != 1) {
                getViewBinding()?.ivStar2?.visibility = View.VISIBLE
                if (starLevel != 2) {
                    getViewBinding()?.ivStar3?.visibility = View.VISIBLE
                    if (starLevel != 3) {
                        getViewBinding()?.ivStar4?.visibility = View.VISIBLE
                        if (starLevel != 4) {
                            getViewBinding()?.ivStar5?.visibility = View.VISIBLE
                            if (starLevel != 5) {
                                getViewBinding()?.ivStar6?.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }
            getViewBinding()?.tvCardName?.text = card!!.name
            if (card!!.newRecord) {
                getViewBinding()?.ivCardLabel?.visibility = View.VISIBLE
            } else {
                getViewBinding()?.ivCardLabel?.visibility = View.GONE
            }
            // A rarity not listed here leaves the badge with whatever image the layout already
            // gives it.
            when (card!!.simpleName) {
                "SSR" -> getViewBinding()?.ivCardRarity?.setImageResource(R.mipmap.img_yiren_ssr)
                "SR" -> getViewBinding()?.ivCardRarity?.setImageResource(R.mipmap.img_yiren_sr)
                "R" -> getViewBinding()?.ivCardRarity?.setImageResource(R.mipmap.img_yiren_r)
                "N" -> getViewBinding()?.ivCardRarity?.setImageResource(R.mipmap.img_yiren_n)
            }
            getViewBinding()?.ivCardBackground?.run {
                LogUtils.i(TAG, "url"+card!!.picUrl)
                Glide.with(this@GorgeousCardDialog.context).load(card!!.picUrl).listener(object:
                    RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning true tells Glide that the failure has been handled, so Glide
                        // does not apply its own failure drawable to the view, and no blur runs.
                        return true;
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide set the drawable into the view itself. The
                        // coroutine started by blurPoster on Dispatchers.Main runs in a later
                        // main-thread pass, after that has happened.
                        blurPoster()
                        return false;
                    }

                }).into(this);

            }

            getViewBinding()?.tvCardDescription?.text = card!!.profile
            getViewBinding()?.tvCardCharm?.text = card?.prototypeCharm.toString()
            getViewBinding()?.tvCardBookName?.text = card?.relatedWorkName
            // The book icon and its tips are only useful when the card names a related work.
            if (card?.relatedWorkName == null) {
                getViewBinding()?.ivCardBook?.visibility = View.GONE
            } else {
                getViewBinding()?.ivCardBook?.visibility = View.VISIBLE
            }

            // Each tap flips llBookTips between shown and gone.
            getViewBinding()?.ivCardBook?.setOnClickListener {
                if (card?.relatedWorkName != null) {
                    if (getViewBinding()?.llBookTips?.visibility == View.GONE) {
                        getViewBinding()?.llBookTips?.visibility = View.VISIBLE
                    } else {
                        getViewBinding()?.llBookTips?.visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun initEvent() {
        getViewBinding()?.btConfirm?.setOnClickListener { v: View? ->
            dismiss()
        }
        getViewBinding()?.btDrawSingle?.setOnClickListener { v: View? ->
            if (onDrawCaClickListener != null) {
                onDrawCaClickListener!!.onDrawCard()
            }
        }
        // Guide wiring is added only while the guide's current step is the encounter step.
        if(NewGuideManger.getInstance().currentGuideStep == INewGuideManager.GUIDE_STEP_ENCOUNTER){
            LogUtils.i(TAG,"initEvent")
            LogUtils.i(TAG,"initEvent")
            // Guide points at "confirm" or "draw again" depending on diamonds and cards drawn so far
            val guideView = if (CrystalManger.getInstance().diamond >= 5
                && NewGuideManger.getInstance().cardNumber == 2) {
                // With 5 or more diamonds and exactly 2 cards drawn, the confirm button is chosen.
                // With 4 diamonds and 2 cards, draw again is chosen. From 3 cards on, confirm is
                // chosen whatever the diamond count.
                getViewBinding()!!.ivGuideLogoConfirm
            } else if (NewGuideManger.getInstance().cardNumber < 3) {
                getViewBinding()!!.ivGuideLogoAgain
            } else {
                getViewBinding()!!.ivGuideLogoConfirm
            }
            // The target view is passed under the key "view", and the trailing lambda is left
            // empty.
            val createConfirmEncounterStep = NewGuideManger.getInstance()
                .createConfirmEncounterStep(
                    hashMapOf("view" to guideView))
                {

                }
            // The same condition is checked again at tap time, so changes to diamonds or card
            // count since the dialog opened decide the action.
            createConfirmEncounterStep.onClickListener = View.OnClickListener {
                if (CrystalManger.getInstance().diamond >= 5
                    && NewGuideManger.getInstance().cardNumber == 2) {
                    createConfirmEncounterStep.completeStep()
                } else if (NewGuideManger.getInstance().cardNumber < 3) {
                    // The encounter step is saved before the next draw is requested, instead of
                    // the step being completed.
                    NewGuideManger.getInstance().saveStep(INewGuideManager.GUIDE_STEP_ENCOUNTER)
                    onDrawCaClickListener?.onDrawCard()
                } else {
                    createConfirmEncounterStep.completeStep()
                }
            }
            LogUtils.i(TAG,"显示点击弹框")
            // The dialog's context must be an AppCompatActivity, because the cast throws
            // otherwise.
            createConfirmEncounterStep.start(context as AppCompatActivity)

        }
    }

    /**
     * Call this before the dialog shows its content, since initData reads both values.
     */
    fun setData(card: Card, cardPageInfoResponse: CardPageInfoResponse?) {
        this.card = card
        this.cardPageInfoResponse = cardPageInfoResponse
    }

    /**
     * The card area is captured at full scale, a strip as tall as ivPosterShade is cut from that
     * capture, and the strip and the full capture are blurred with radii 25 and 20. The two blurs
     * run one after the other on the IO dispatcher.
     */
    private fun blurPoster() {

        // Bitmaps are captured on the main thread and blurred off it. The results are set back on
        // Main because views may only be touched there.
        GlobalScope.launch (Dispatchers.Main){
            try{
                val currentTimeMillis = System.currentTimeMillis()
                val resources = getContext().resources

                val drawCard =
                    getViewBinding()!!.flCardProperty
                val blurBitmap = BlurUtils.drawBitmap(drawCard,1f)
                val blurClipBitmap = BlurUtils.clipBitmap(
                    blurBitmap, 1f,
                    getViewBinding()!!.ivPosterShade.height.toFloat()
                )
                val blur = withContext(Dispatchers.IO) { BlurUtils.blur(getContext(), blurClipBitmap, 25f) }
                val blur1 = withContext(Dispatchers.IO) { BlurUtils.blur(getContext(), blurBitmap, 20f) }

                // A new main-thread coroutine is queued to set both bitmaps, so the images change
                // in a later pass than the one that measures blur time.
                GlobalScope.launch(Dispatchers.Main) {
                    getViewBinding()!!.ivPosterShade.setImageBitmap(blur)
                    getViewBinding()!!.ivBackground.setImageBitmap(blur1)
                }
                LogUtils.i(
                    TAG,
                    "模糊时长：" + (System.currentTimeMillis() - currentTimeMillis)
                )
            }catch (e: Exception){
                e.printStackTrace()
            }

        }

    }

    /**
     * As a fun interface, callers can pass a lambda instead of an object expression.
     */
    fun interface OnDrawCardClickListener {
        fun onDrawCard()
    }
}
