/*
 * Shows what upgrading one card's star level would look like. The card arrives as the "card"
 * intent extra in initView, and initData asks CardViewModel for an upgrade preview keyed by that
 * card's id. The previewCardData observer then fills in the star levels, charm values and card
 * counts, loads the card image into three views, sets the rarity icon and the star rows, and picks
 * which of the upgrade button, the claim button or the max tip to show. initData and initObserve
 * both read cardViewModel, which initView assigns, so initView has to run before either of them.
 */
package com.renberia.app.module.engagement.card

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.renberia.app.R
import com.renberia.app.base.activity.KotlinBaseActivity
import com.renberia.app.databinding.ActivityCardUpgradeBinding
import com.renberia.lib.bean.card.Card
import com.renberia.lib.bean.engagement.PreviewCardUpgradeResponse

@Deprecated("使用dialog弹窗")
class CardUpgradeActivity : KotlinBaseActivity<ActivityCardUpgradeBinding>() {

    /**
     * Set once in initView and then read by the observer and setStarUi; it stays null if the extra
     * is missing or is not a Card.
     */
    private var mCard: Card? = null
    private lateinit var cardViewModel: CardViewModel

    override fun getRootViewBind(): ActivityCardUpgradeBinding {
        return ActivityCardUpgradeBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * Any exception thrown while reading the extra or loading the first image is printed and
     * swallowed, so the screen still opens, possibly with mCard left null.
     */
    override fun initView() {
        cardViewModel = ViewModelProvider(this)[CardViewModel::class.java]
        try {
            mCard = intent.extras?.get("card") as Card?
            // set card name to viewBind
            viewBinding?.tvCardName?.text = mCard?.name
            // set card pic url to viewBind
            Glide.with(context)
                .load(mCard?.picUrl)
                .into(viewBinding?.ivCardBg!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The id is turned into text with toString on the nullable result, so a null card sends the
     * text "null" to queryCardUpgrade.
     */
    override fun initData() {
        // 预升级
        cardViewModel.queryCardUpgrade(mCard?.id.toString())
    }

    override fun initEvent() {
        viewBinding?.ivBack2?.setOnClickListener {
            finish()
        }
    }

    override fun initObserve() {
        super.initObserve()
        // 卡片预升级
        cardViewModel.previewCardData.observe(this) {
            // it.data is cast to PreviewCardUpgradeResponse? again for each field, and a null
            // response or field turns into the text "null" through toString.
            viewBinding?.tvCurStar?.text = (it.data as PreviewCardUpgradeResponse?)?.currentStarLevel.toString()
            viewBinding?.tvMaxStar?.text = (it.data as PreviewCardUpgradeResponse?)?.maxStarLevel.toString()
            viewBinding?.tvCurCharm?.text = (it.data as PreviewCardUpgradeResponse?)?.currentStarLevelConfigCharm.toString()
            viewBinding?.tvNextCharm?.text = (it.data as PreviewCardUpgradeResponse?)?.targetStarLevelConfigCharm.toString()
            // The count labels are a "/" prefix followed by the number, so a currentCardNum of 3
            // shows as "/3".
            viewBinding?.tvCurCardNum?.text = "/" + (it.data as PreviewCardUpgradeResponse?)?.currentCardNum
            viewBinding?.tvMaxCardNum?.text = "/" + (it.data as PreviewCardUpgradeResponse?)?.targetStarLevelConfigUpgradeCostCardNum

            // The current and next images both load the same mCard picUrl; only the star rows
            // below tell the two apart.
            Glide.with(context)
                .load(mCard?.picUrl)
                .into(viewBinding?.ivCurCardBg!!)

            Glide.with(context)
                .load(mCard?.picUrl)
                .into(viewBinding?.ivNextCardBg!!)

            // 根据卡片的simpleName, 设置卡片的性状图标
            when (mCard?.simpleName) {
                "N" -> viewBinding?.ivCurCardRarity?.setImageResource(R.mipmap.img_yiren_n)
                "R" -> viewBinding?.ivCurCardRarity?.setImageResource(R.mipmap.img_yiren_r)
                "SR" -> viewBinding?.ivCurCardRarity?.setImageResource(R.mipmap.img_yiren_sr)
                "SSR" ->  viewBinding?.ivCurCardRarity?.setImageResource(R.mipmap.img_yiren_ssr)
            }

            // 根据 instanceStarLevel 设置星级的显示
            setStarUi()

            // 设置按钮的显示, 升级/领取/MAX
            val preview = it.data as PreviewCardUpgradeResponse?
            val curNum = preview?.currentCardNum
            val costNum = preview?.targetStarLevelConfigUpgradeCostCardNum
            // With 5 cards owned and 5 needed, only the upgrade button shows. If either count is
            // null, neither this branch nor the next one runs, and the buttons keep their earlier
            // visibility.
            if (curNum != null && costNum != null && curNum >= costNum) {
                viewBinding?.btnUpgrade?.visibility = View.VISIBLE
                viewBinding?.btnClaimCard?.visibility = View.GONE
                viewBinding?.tvMaxTips?.visibility = View.GONE
            }
            // With 3 cards owned and 5 needed, only the claim button shows.
            if (curNum != null && costNum != null && curNum < costNum) {
                viewBinding?.btnUpgrade?.visibility = View.GONE
                viewBinding?.btnClaimCard?.visibility = View.VISIBLE
                viewBinding?.tvMaxTips?.visibility = View.GONE
            }
            // This check runs last, so reaching the max star level overrides either count branch
            // above and shows only the max tip.
            if (preview?.currentStarLevel != null && preview?.currentStarLevel == preview?.maxStarLevel) {
                viewBinding?.btnUpgrade?.visibility = View.GONE
                viewBinding?.btnClaimCard?.visibility = View.GONE
                viewBinding?.tvMaxTips?.visibility = View.VISIBLE
            }
        }
    }

    // 根据 instanceStarLevel 设置星级的显示
    private fun setStarUi() {
        // Every star is hidden first, so a later emission of the observer does not leave stars
        // from an earlier level visible.
        viewBinding?.ivCurStar1?.visibility = View.GONE
        viewBinding?.ivCurStar2?.visibility = View.GONE
        viewBinding?.ivCurStar3?.visibility = View.GONE
        viewBinding?.ivCurStar4?.visibility = View.GONE
        viewBinding?.ivCurStar5?.visibility = View.GONE
        viewBinding?.ivCurStar6?.visibility = View.GONE
        viewBinding?.ivNextStar1?.visibility = View.GONE
        viewBinding?.ivNextStar2?.visibility = View.GONE
        viewBinding?.ivNextStar3?.visibility = View.GONE
        viewBinding?.ivNextStar4?.visibility = View.GONE
        viewBinding?.ivNextStar5?.visibility = View.GONE
        viewBinding?.ivNextStar6?.visibility = View.GONE
        // For level 1, only the current row's star 1 shows, while the next row shows stars 1 and
        // 2. Each level N from 1 to 5 shows the single current star N and next stars 1 through
        // N+1. Any level outside 1 to 6, or a null card, leaves every star hidden.
        if (mCard?.instanceStarLevel == 1) {
            viewBinding?.ivCurStar1?.visibility = View.VISIBLE
            viewBinding?.ivNextStar1?.visibility = View.VISIBLE
            viewBinding?.ivNextStar2?.visibility = View.VISIBLE
        } else if (mCard?.instanceStarLevel == 2) {
            viewBinding?.ivCurStar2?.visibility = View.VISIBLE
            viewBinding?.ivNextStar1?.visibility = View.VISIBLE
            viewBinding?.ivNextStar2?.visibility = View.VISIBLE
            viewBinding?.ivNextStar3?.visibility = View.VISIBLE
        } else if (mCard?.instanceStarLevel == 3) {
            viewBinding?.ivCurStar3?.visibility = View.VISIBLE
            viewBinding?.ivNextStar1?.visibility = View.VISIBLE
            viewBinding?.ivNextStar2?.visibility = View.VISIBLE
            viewBinding?.ivNextStar3?.visibility = View.VISIBLE
            viewBinding?.ivNextStar4?.visibility = View.VISIBLE
        } else if (mCard?.instanceStarLevel == 4) {
            viewBinding?.ivCurStar4?.visibility = View.VISIBLE
            viewBinding?.ivNextStar1?.visibility = View.VISIBLE
            viewBinding?.ivNextStar2?.visibility = View.VISIBLE
            viewBinding?.ivNextStar3?.visibility = View.VISIBLE
            viewBinding?.ivNextStar4?.visibility = View.VISIBLE
            viewBinding?.ivNextStar5?.visibility = View.VISIBLE
        } else if (mCard?.instanceStarLevel == 5) {
            viewBinding?.ivCurStar5?.visibility = View.VISIBLE
            viewBinding?.ivNextStar1?.visibility = View.VISIBLE
            viewBinding?.ivNextStar2?.visibility = View.VISIBLE
            viewBinding?.ivNextStar3?.visibility = View.VISIBLE
            viewBinding?.ivNextStar4?.visibility = View.VISIBLE
            viewBinding?.ivNextStar5?.visibility = View.VISIBLE
            viewBinding?.ivNextStar6?.visibility = View.VISIBLE
        } else if (mCard?.instanceStarLevel == 6) {
            // At level 6, the next row shows stars 1 through 6, the same count as level 5, because
            // there is no seventh star view.
            viewBinding?.ivCurStar6?.visibility = View.VISIBLE
            viewBinding?.ivNextStar1?.visibility = View.VISIBLE
            viewBinding?.ivNextStar2?.visibility = View.VISIBLE
            viewBinding?.ivNextStar3?.visibility = View.VISIBLE
            viewBinding?.ivNextStar4?.visibility = View.VISIBLE
            viewBinding?.ivNextStar5?.visibility = View.VISIBLE
            viewBinding?.ivNextStar6?.visibility = View.VISIBLE
        }
    }

}
