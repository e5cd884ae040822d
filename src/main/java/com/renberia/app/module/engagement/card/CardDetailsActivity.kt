/*
 * Shows one card passed in the launching intent, loads its upgrade preview and lets the user
 * upgrade it. initView reads the card and fills the header, and initData asks CardViewModel for
 * the preview. The previewCardData observer stores the response, draws the star level, charm and
 * upgrade icon, and blurs the poster. Tapping the star row opens an upgrade dialog over a blurred
 * snapshot of the page. Its button calls doCardUpgrade, and the result opens a success dialog
 * whose confirm re-queries the preview and the welfare data.
 */
package com.renberia.app.module.engagement.card

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.dravavio.tool.utils.LogUtils
import com.dravavio.tool.utils.ToastUtils
import com.renberia.app.R
import com.renberia.app.base.activity.KotlinBaseActivity
import com.renberia.app.databinding.ActivityCardDetailsBinding
import com.renberia.app.module.engagement.card.dalog.CardUpgradeDialog
import com.renberia.app.module.engagement.card.dalog.CardUpgradeSuccessDialog
import com.renberia.app.module.main.newhome.welfare.WelfareViewModel
import com.renberia.app.utils.BlurUtils
import com.renberia.lib.bean.card.Card
import com.renberia.lib.bean.engagement.PreviewCardUpgradeResponse
import com.renberia.lib.livedata.StateData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 卡片详情页面
 */
class CardDetailsActivity : KotlinBaseActivity<ActivityCardDetailsBinding>() {
    private val TAG: String = "CardDetailsActivity"
    /**
     * The card read from the intent; it stays null when the extra is missing or of another type,
     * and every later use reads it with ?. or after a null check.
     */
    private var mCard: Card? = null
    /**
     * The last successful preview response; while it is null, a star-row tap only re-queries
     * instead of opening the dialog.
     */
    private var mCardUpgradeData: PreviewCardUpgradeResponse? = null
    /**
     * Kept so a later preview result can push fresh data into a dialog that is already open.
     */
    private var cardUpgradeDialog: CardUpgradeDialog? = null
    /**
     * Set before the poster blur starts, so later preview results do not blur the already blurred
     * image again.
     */
    private var mPosterBlurred = false
    /**
     * Both view models are lateinit, so initView must assign them before initData, initEvent or
     * initObserve touch them.
     */
    private lateinit var cardViewModel: CardViewModel
    private lateinit var welfareViewModel: WelfareViewModel
    /**
     * ViewBinding
     */
    override fun getRootViewBind(): ActivityCardDetailsBinding = ActivityCardDetailsBinding.inflate(LayoutInflater.from(this))

    override fun initView() {
        cardViewModel = ViewModelProvider(this)[CardViewModel::class.java]
        welfareViewModel = ViewModelProvider(this)[WelfareViewModel::class.java]
        try {
            // A null extras bundle or an object of another class makes the cast throw, which lands
            // in the catch and leaves mCard null, so the whole header block is skipped.
            mCard = intent.extras?.get("card") as Card
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        if (mCard != null) {
            // The same picture goes into both image views; only ivCardBg is later replaced by its
            // blurred copy, while ivCardBackground keeps the sharp one.
            Glide.with(getContext()).load(mCard!!.picUrl).into(viewBinding?.ivCardBg!!)
            Glide.with(getContext()).load(mCard!!.picUrl).into(viewBinding?.ivCardBackground!!)
            viewBinding?.tvCardName?.text = mCard!!.name
            // A non-null related work name hides the "no book" icon and text and shows the name
            // with its arrow. Otherwise the name and arrow are hidden and the placeholder is
            // shown.
            if (mCard!!.relatedWorkName != null) {//卡片有关联书籍
                viewBinding?.ivNoBookIcon?.visibility = View.GONE
                viewBinding?.tvNoBook?.visibility = View.GONE
                viewBinding?.tvCardBookName?.text = mCard!!.relatedWorkName
                viewBinding?.ivCardBookRightIcon?.visibility = View.VISIBLE
            } else {//卡片没有关联书籍
                viewBinding?.ivNoBookIcon?.visibility = View.VISIBLE
                viewBinding?.tvNoBook?.visibility = View.VISIBLE
                viewBinding?.tvCardBookName?.visibility = View.GONE
                viewBinding?.ivCardBookRightIcon?.visibility = View.GONE
            }
            viewBinding?.tvCardDesc?.text = mCard!!.profile
        }

    }

    override fun initData() {
        // The preview answer arrives through the previewCardData observer in initObserve, not as a
        // return value.
        cardViewModel.queryCardUpgrade(cardId = mCard?.id.toString())
    }

    override fun initEvent() {
        viewBinding?.ivBack2?.setOnClickListener {
            finish()
        }
        viewBinding?.ivCardBookRightIcon?.setOnClickListener {
        }
        // A tap opens the dialog only once a preview has arrived. Before that, it starts another
        // query, and the user must tap again after the result.
        viewBinding?.rlStar?.setOnClickListener {
            if (mCardUpgradeData != null) {//升级弹框
                // Each tap builds a new dialog and replaces the stored reference, so setData in
                // the observer reaches only the latest one.
                cardUpgradeDialog = CardUpgradeDialog(getContext(), mCardUpgradeData!!, mCard)
                cardUpgradeDialog!!.setGravity(Gravity.BOTTOM)
                cardUpgradeDialog!!.show()
                cardUpgradeDialog!!.setBtnUpgradeListener {
                    LogUtils.d(TAG, "click Upgrade")
                    // The upgrade result is handled by the doCardUpgradeData observer, which opens
                    // the success dialog.
                    cardViewModel.doCardUpgrade(cardId = mCard?.id.toString())
                }

                // Snapshots the page on the main thread, crops it to the llInfo height and blurs it
                // at radius 20 off the main thread. The result goes into the dialog's blurIv on the
                // main thread.
                GlobalScope.launch(Dispatchers.Main) {
                    val bitmap = BlurUtils.drawBitmap(viewBinding?.clRoot!!, 1f)
                    val clippedBitmap = BlurUtils.clipBitmap(bitmap, 1f, viewBinding?.llInfo!!.height.toFloat())
                    val newBitmap = withContext(Dispatchers.IO) { BlurUtils.blur(getContext(), clippedBitmap, 20f) }
                    GlobalScope.launch(Dispatchers.Main) {
                        // The blurred image is set after show(), so the dialog first appears
                        // without it and gets the backdrop when the IO blur finishes.
                        cardUpgradeDialog!!.rootView.findViewById<ImageView>(R.id.blurIv).setImageBitmap(newBitmap)
                    }
                }

            } else {//查询数据
                // Retries the preview when the first query failed or has not answered yet.
                cardViewModel.queryCardUpgrade(cardId = mCard?.id.toString())
            }
        }
    }

    override fun initObserve() {
        super.initObserve()
        // Runs for every preview result, including the re-queries after an upgrade and after a
        // failed first load.
        cardViewModel.previewCardData.observe(this) {
            if (it.status == StateData.DataStatus.SUCCESS && it.data != null) {
                mCardUpgradeData = it.data as PreviewCardUpgradeResponse
                showInfoUI()
                showStarUI()
                // Refreshes an open upgrade dialog with the new level and costs, for example after
                // an upgrade is confirmed.
                cardUpgradeDialog?.setData(mCardUpgradeData, mCard)
            } else {
                ToastUtils.show(it.error)
            }
            // Called on success and failure alike. The flag in blurPoster limits the blur to the
            // first call, unless that attempt threw.
            blurPoster()
        }
        cardViewModel.doCardUpgradeData.observe(this) {
            LogUtils.d(TAG, "upgradeStatus: ${it.status} ${it?.errorCode}")
            if (it.status == StateData.DataStatus.SUCCESS && it.data != null) {
                // The success dialog gets the upgraded card from the response and the maximum
                // level from the last preview.
                val upgradeSuccessDialog = CardUpgradeSuccessDialog(getContext(), it.data as Card, mCardUpgradeData?.maxStarLevel!!)
                upgradeSuccessDialog.show()
                upgradeSuccessDialog.setOnConfirmListener(object: CardUpgradeSuccessDialog.OnConfirmListener {
                    override fun onClick() {
                        upgradeSuccessDialog.dismiss()
                        // Confirming re-queries the preview so the stars, charm, upgrade icon and
                        // any open upgrade dialog show the new level. It also reloads the welfare
                        // data.
                        cardViewModel.queryCardUpgrade(cardId = mCard?.id.toString())
                        welfareViewModel.queryWelfareData()

                    }
                })
            } else {
                //异常
                ToastUtils.show(it.error)
            }
        }

    }

    private fun showInfoUI() {
        viewBinding?.tvCardDetailStar?.text = mCardUpgradeData?.currentStarLevel.toString()
        viewBinding?.tvCardDetailCharm?.text = mCardUpgradeData?.currentStarLevelConfigCharm.toString()
        // The upgrade icon shows when the owned card count meets the cost of the next level. With
        // 5 cards owned and a cost of 3 it shows; with 2 owned it is hidden.
        if (mCardUpgradeData?.currentCardNum!! >= mCardUpgradeData?.targetStarLevelConfigUpgradeCostCardNum!!) {
            viewBinding?.ivCardUpgrade?.visibility = View.VISIBLE
        } else {
            viewBinding?.ivCardUpgrade?.visibility = View.GONE
        }
        // At the maximum level the icon is hidden even when enough cards are owned, and this check
        // runs after the one above so it wins.
        if (mCardUpgradeData?.currentStarLevel == mCardUpgradeData?.maxStarLevel) {//已满级
            viewBinding?.ivCardUpgrade?.visibility = View.GONE
        }
    }



    /**
     * Stars 1 to 6 only count: level n shows n stars, at least one. Levels 7 to 12 show six stars
     * with the first (level % 6) turned yellow, and 13 to 18 the same in red over six yellow ones.
     * Level 9 gives 9 % 6 = 3, so stars 1 to 3 are yellow and 4 to 6 keep their current image.
     * Level 12 gives 0, which matches no check, so all six turn yellow.
     */
    private fun showStarUI() {
        // All six stars are hidden first so a lower level after a refresh does not leave old stars
        // visible. Each nested check then stops unhiding at the current level.
        viewBinding?.ivCardDetailStar1?.visibility = View.GONE
        viewBinding?.ivCardDetailStar2?.visibility = View.GONE
        viewBinding?.ivCardDetailStar3?.visibility = View.GONE
        viewBinding?.ivCardDetailStar4?.visibility = View.GONE
        viewBinding?.ivCardDetailStar5?.visibility = View.GONE
        viewBinding?.ivCardDetailStar6?.visibility = View.GONE
        viewBinding?.ivCardDetailStar1?.visibility = View.VISIBLE
        if (mCardUpgradeData?.currentStarLevel != 1) {
            viewBinding?.ivCardDetailStar2?.visibility = View.VISIBLE
            if (mCardUpgradeData?.currentStarLevel != 2) {
                viewBinding?.ivCardDetailStar3?.visibility = View.VISIBLE
                if (mCardUpgradeData?.currentStarLevel != 3) {
                    viewBinding?.ivCardDetailStar4?.visibility = View.VISIBLE
                    if (mCardUpgradeData?.currentStarLevel != 4) {
                        viewBinding?.ivCardDetailStar5?.visibility = View.VISIBLE
                        if (mCardUpgradeData?.currentStarLevel != 5) {
                            viewBinding?.ivCardDetailStar6?.visibility = View.VISIBLE
                            if (mCardUpgradeData?.currentStarLevel != 6) {
                                // The remainder is taken once here and shared by the yellow and
                                // red branches. Level 8 gives 2 and level 15 gives 3.
                                val starRemainder = mCardUpgradeData!!.currentStarLevel!! % 6

                                //显示黄色星星
                                if (mCardUpgradeData?.currentStarLevel!! in 7..12) {
                                    viewBinding?.ivCardDetailStar1?.setImageResource(R.mipmap.icon_card_score_yellow)
                                    if (starRemainder != 1) {
                                        viewBinding?.ivCardDetailStar2?.setImageResource(R.mipmap.icon_card_score_yellow)
                                        if (starRemainder != 2) {
                                            viewBinding?.ivCardDetailStar3?.setImageResource(R.mipmap.icon_card_score_yellow)
                                            if (starRemainder != 3) {
                                                viewBinding?.ivCardDetailStar4?.setImageResource(R.mipmap.icon_card_score_yellow)
                                                if (starRemainder != 4) {
                                                    viewBinding?.ivCardDetailStar5?.setImageResource(R.mipmap.icon_card_score_yellow)
                                                    if (starRemainder != 5) {
                                                        viewBinding?.ivCardDetailStar6?.setImageResource(R.mipmap.icon_card_score_yellow)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                                //显示红色星星
                                if (mCardUpgradeData?.currentStarLevel!! in 13..18) {
                                    // All six stars are set yellow first, so the stars past the
                                    // remainder stay yellow. Level 14 gives 14 % 6 = 2, so stars 1
                                    // and 2 are red and 3 to 6 yellow. Level 18 gives 0, so all
                                    // six are red.
                                    listOf(viewBinding?.ivCardDetailStar1, viewBinding?.ivCardDetailStar2, viewBinding?.ivCardDetailStar3, viewBinding?.ivCardDetailStar4, viewBinding?.ivCardDetailStar5, viewBinding?.ivCardDetailStar6).forEach { it?.setImageResource(R.mipmap.icon_card_score_yellow) }
                                    viewBinding?.ivCardDetailStar1?.setImageResource(R.mipmap.icon_card_score_red)
                                    if (starRemainder != 1) {
                                        viewBinding?.ivCardDetailStar2?.setImageResource(R.mipmap.icon_card_score_red)
                                        if (starRemainder != 2) {
                                            viewBinding?.ivCardDetailStar3?.setImageResource(R.mipmap.icon_card_score_red)
                                            if (starRemainder != 3) {
                                                viewBinding?.ivCardDetailStar4?.setImageResource(R.mipmap.icon_card_score_red)
                                                if (starRemainder != 4) {
                                                    viewBinding?.ivCardDetailStar5?.setImageResource(R.mipmap.icon_card_score_red)
                                                    if (starRemainder != 5) {
                                                        viewBinding?.ivCardDetailStar6?.setImageResource(R.mipmap.icon_card_score_red)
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
    }

    private fun blurPoster() {
        // The flag is set before the coroutine starts, so a second preview result arriving during
        // the blur does not start another one.
        if (mPosterBlurred) return
        mPosterBlurred = true

        // Draws ivCardBg on the main thread, blurs the snapshot at radius 20 off it and sets it
        // back on the main thread. Any failure is caught, and the image is left unblurred.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                //模糊背景
                val start = System.currentTimeMillis()
                getContext().resources
                // The snapshot is taken from the view's current drawing, so it shows whatever
                // Glide has loaded by this point.
                val topBitmap = BlurUtils.drawBitmap(viewBinding!!.ivCardBg, 1f)
                val topScaleBitmap = BlurUtils.clipBitmap(topBitmap, 1f, viewBinding!!.ivCardBackground.height.toFloat())
                withContext(Dispatchers.IO) { BlurUtils.blur(getContext(), topScaleBitmap, 25f) }

                val blurredBgBitmap = withContext(Dispatchers.IO) { BlurUtils.blur(getContext(), topBitmap, 20f) }
                GlobalScope.launch(Dispatchers.Main) {
                    viewBinding!!.ivCardBg.setImageBitmap(blurredBgBitmap)
                }
                // The logged time runs from start through both blur calls, in milliseconds.
                LogUtils.i(TAG, "模糊时长：" + (System.currentTimeMillis() - start))
            }
            catch (e: Exception) {
                // Clearing the flag lets the next preview result try the blur again.
                mPosterBlurred = false
                e.printStackTrace()
            }
        }
    }


}
