/*
 * Shows the signed-in user's card collection as a two-column grid, with tabs for all, male or
 * female cards and a popup to pick sort order. On each resume the ViewModel is asked for every
 * user card, and initObserver routes the resulting state into showUserCardRarityState. A
 * successful load caches the full list in cardAllList, which the tab clicks filter and sort
 * through CardDrawManager. The sort popup instead re-sorts whatever the adapter currently shows,
 * so the active tab's filter is kept. Tapping an owned card reports the visit and opens a detail
 * dialog, while CardAdapter paints unowned cards in greyscale.
 */
package com.renberia.app.module.main.newhome.profile

import android.graphics.ColorFilter
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import com.bumptech.glide.Glide
import com.dravavio.tool.utils.LogUtils
import com.dravavio.widget.commonadapter.CommonAdapter
import com.dravavio.widget.commonadapter.CommonViewHolder
import com.renberia.app.R
import com.renberia.app.base.KotlinBaseFragment
import com.renberia.app.databinding.FragmentProfileCardBinding
import com.renberia.app.manager.engamement.CardDrawManager
import com.renberia.app.module.engagement.card.CardViewModel
import com.renberia.app.module.engagement.card.collect.SortPopupWindow
import com.renberia.app.module.engagement.card.dalog.CardDetailDialog
import com.renberia.app.utils.BaseTools
import com.renberia.lib.bean.card.Card
import com.renberia.lib.bean.engagement.UserCardRecordResponse
import com.renberia.lib.livedata.StateData

/**
 * Kotlin callers referencing this class get a deprecation warning; the class itself still runs
 * normally.
 */
@Deprecated("2.1废除菜单栏左侧布局")
class CardFragment : KotlinBaseFragment<FragmentProfileCardBinding>() {

    /**
     * Tag passed to LogUtils when a load fails.
     */
    val TAG = "CardCollectFragment"

    /**
     * Read by every sort and filter call and by the label in initData and onSort, so changing it
     * without re-sorting leaves the label and list out of step.
     */
    var cardListSort = 1//0-按照等级，1-按照时间

    /**
     * Defaults to "SSR" and is replaced in initData by the "rarity" argument when arguments exist.
     */
    var rarity = "SSR"

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var chaViewModel: CardViewModel

    /**
     * Stays null until a load succeeds with a non-empty list, so tab clicks before then only
     * change the highlighted tab.
     */
    private var cardAllList: List<Card>? = null

    override fun getRootViewBind(): FragmentProfileCardBinding {
        // Inflates with no parent view, so layout params come from the binding's own root.
        return FragmentProfileCardBinding.inflate(LayoutInflater.from(context))
    }

    override fun initView() {
        // Must run before initEvent and showUserCardRarityState use the lateinit adapter.
        cardCollectAdapter = CardAdapter()
        viewBinding?.rvCards?.layoutManager = GridLayoutManager(context, 2)
        viewBinding?.rvCards?.adapter = cardCollectAdapter
        // Starts with the "all" tab highlighted, matching the full list a successful load shows.
        selectSexType(2)
    }

    override fun initData() {
        if(arguments!=null){
            rarity = arguments?.getString("rarity", "SSR").toString()
        }

        // Sort 0 gets the level label and any other value the time label; with the default of 1
        // the time label shows first.
        val text = if (cardListSort == 0) "按等级" else "按时间"
        viewBinding?.tvLevel?.text = text
    }

    override fun initEvent() {
        // Retry path: the error view hides itself and re-requests, and showUserCardRarityState
        // shows it again if that call fails too.
        viewBinding?.errorView?.setOnClickListener {
            viewBinding?.errorView?.visibility = View.GONE
            chaViewModel.requestUserCardAll()
        }
        viewBinding?.tvAll?.setOnClickListener {
            selectSexType(2)
            // Each tab rebuilds its list from the cached full list, not from what is on screen, so
            // switching tabs never compounds filters.
            if (cardAllList != null) {
                cardCollectAdapter.setItemList(
                        CardDrawManager.getInstance().sortCardList(
                                cardListSort,
                                cardAllList!!
                        )
                )
            }
        }
        viewBinding?.tvFemale?.setOnClickListener {
            selectSexType(1)
            if (cardAllList != null) {
                // The female tab passes 1 and the male tab passes 0 to getCardSex, matching the
                // codes selectSexType uses.
                cardCollectAdapter.setItemList(CardDrawManager.getInstance().getCardSex(cardAllList!!, 1, cardListSort))
            }
        }
        viewBinding?.tvMale?.setOnClickListener {
            selectSexType(0)
            if (cardAllList != null) {
                cardCollectAdapter.setItemList(CardDrawManager.getInstance().getCardSex(cardAllList!!, 0, cardListSort))
            }
        }

        viewBinding?.tvLevel?.setOnClickListener {
            if (context == null)
                return@setOnClickListener
            // The popup is built once, with the sort value current at that moment, and then reused
            // for every later tap.
            if (sortPopupWindow == null) {
                sortPopupWindow = SortPopupWindow(cardListSort, requireContext())
                sortPopupWindow?.setOnSortClickListener(object : SortPopupWindow.OnSortClickListener {
                    override fun onSort(sort: Int) {
                        cardListSort = sort
                        val text = if (cardListSort == 0) "按等级" else "按时间"
                        viewBinding?.tvLevel?.text = text
                        // Re-sorts the list already shown rather than cardAllList, so a male or
                        // female filter survives a change of sort.
                        var cardList = cardCollectAdapter.getItemList()
                        cardCollectAdapter.setItemList(CardDrawManager.getInstance().sortCardList(cardListSort, cardList))
                    }
                })
            }
            // A second tap while the popup is showing closes it instead of opening it again.
            if (sortPopupWindow == null || !sortPopupWindow!!.isShowing()) {
                sortPopupWindow?.showAsDropDown(viewBinding?.tvLevel)
            } else {
                sortPopupWindow?.dismiss()
            }
        }

        // Forwarded from CardAdapter's item click, which also clears the card's new-record flag
        // whether or not this listener returns early.
        cardCollectAdapter.setOnCardClickListener(object : CardAdapter.OnCardClickListener {
            override fun onCard(card: Card?, position: Int) {
                // Taps within 500 ms of the previous one are ignored, so a quick double tap opens
                // at most one dialog.
                if (BaseTools.isFastDoubleClick(500, "")) {
                    return
                }
                // Unowned cards, with quantity 0 or less, neither report a visit nor open a
                // dialog.
                if (card != null && context != null && card.quantity > 0) {
                    chaViewModel.reportCardVisit(card.id)
                    CardDetailDialog(context!!).apply {
                        setData(card)
                    }.show()
                }
            }
        })
    }

    override fun initObserver() {
        // Observing with the fragment as owner delivers results only while it is at least started,
        // so onResume's request updates the list as soon as it arrives.
        chaViewModel.userCardRarityData.observe(this) {
            showUserCardRarityState(it)
        }
    }

    // Intentionally does nothing with the listener.
    fun setOnClickListener(onClickListener: View.OnClickListener) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the ViewModel survives configuration changes but is not
        // shared with the host activity.
        chaViewModel = ViewModelProvider(this).get(CardViewModel::class.java)
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume; a success resets the tab to "all" and replaces the cached list.
        chaViewModel.requestUserCardAll()
    }

    fun selectSexType(sexType: Int) {
        // 0 highlights male, 1 female and 2 all; any other value leaves the current highlight
        // untouched.
        when (sexType) {
            0 -> {
                viewBinding?.tvAll?.isSelected = false
                viewBinding?.tvMale?.isSelected = true
                viewBinding?.tvFemale?.isSelected = false
            }
            1 -> {
                viewBinding?.tvAll?.isSelected = false
                viewBinding?.tvMale?.isSelected = false
                viewBinding?.tvFemale?.isSelected = true
            }
            2 -> {
                viewBinding?.tvAll?.isSelected = true
                viewBinding?.tvMale?.isSelected = false
                viewBinding?.tvFemale?.isSelected = false
            }
        }
    }

    /**
     * show card all
     */
    private fun showUserCardRarityState(dateState: StateData<UserCardRecordResponse>) {
        if (dateState.status === StateData.DataStatus.SUCCESS) {
            viewBinding?.errorView?.visibility = View.GONE
            val data = dateState.data
            // A success with null or empty cards changes nothing, so the previous list and count
            // stay on screen.
            if (data != null && !data.cards.isNullOrEmpty()) {
                cardAllList = data.cards
                // A successful load always shows the full list in the current sort order, with the
                // "all" tab highlighted to match.
                selectSexType(2)
                cardCollectAdapter.setItemList(
                        CardDrawManager.getInstance().sortCardList(
                                cardListSort,
                                data.cards
                        )
                )
                // Shows owned against total, for example "(12/40)" for 12 owned of 40 cards.
                viewBinding?.tvCardCount?.text = "(${data.ownedCards}/${data.totalCards})"
            }
        } else if (dateState.status === StateData.DataStatus.ERROR) {
            // The error view stays visible until tapped or until a later load succeeds. Tapping
            // hides it and requests the data again.
            LogUtils.i(TAG, "加载失败")
            viewBinding?.errorView?.visibility = View.VISIBLE
        }
    }

    /**
     * Lateinit, set in initView; every click handler and the observer assume it is set.
     */
    lateinit var cardCollectAdapter: CardAdapter

    //声明Adapter逻辑
    class CardAdapter : CommonAdapter<Card>() {

        //设置条目布局
        override fun getItemView(viewType: Int): Any = R.layout.item_profile_card

        //条目数据初始化
        override fun onItemViewConvert(holder: CommonViewHolder?, card: Card?, position: Int) {
            // A null card returns before any binding, so the recycled view keeps its previous
            // content.
            if (card == null)
                return
            holder?.getView<TextView>(R.id.tvCardName)?.text = card.name
            // Glide loads into the recycled ImageView, replacing any image from the row's previous
            // binding.
            holder?.getView<ImageView>(R.id.ivCardBackground)?.let {
                //图片地址
                Glide.with(context).load(card.picUrl).into(it)
            }
            // The new label needs both a new record and ownership, so unowned cards never show it.
            if (card.newRecord && card.quantity > 0) {
                holder?.getView<ImageView>(R.id.ivCardLabel)?.visibility = View.VISIBLE
            } else {
                holder?.getView<ImageView>(R.id.ivCardLabel)?.visibility = View.GONE
            }
            holder?.getView<TextView>(R.id.tvCardCount)?.text = card.quantity.toString()
            var quantity = card.quantity

            if (card.quantity > 0) {
                // Views are recycled, so an owned card must undo any greyscale left by an unowned
                // card bound to the same holder earlier.
                restoreGrey(holder)

                val starLevel = card.starLevel

                // All six stars are first reset to the unlit image so fewer stars than a previous
                // binding leaves none lit by mistake.
                holder?.getView<ImageView>(R.id.ivStar1)?.setImageResource(R.mipmap.img_yirenxiangqing_xingxing_2)
                holder?.getView<ImageView>(R.id.ivStar2)?.setImageResource(R.mipmap.img_yirenxiangqing_xingxing_2)
                holder?.getView<ImageView>(R.id.ivStar3)?.setImageResource(R.mipmap.img_yirenxiangqing_xingxing_2)
                holder?.getView<ImageView>(R.id.ivStar4)?.setImageResource(R.mipmap.img_yirenxiangqing_xingxing_2)
                holder?.getView<ImageView>(R.id.ivStar5)?.setImageResource(R.mipmap.img_yirenxiangqing_xingxing_2)
                holder?.getView<ImageView>(R.id.ivStar6)?.setImageResource(R.mipmap.img_yirenxiangqing_xingxing_2)
                holder?.getView<ImageView>(R.id.ivStar1)?.setImageResource(R.mipmap.img_yirenxiangqing_xingxing_1)
                // Each nested check lights one more star until the level is reached: a level of 3
                // lights stars 1 to 3 and leaves 4 to 6 unlit, while any level outside 1 to 5
                // lights all six.
                if (starLevel != 1) {
                    holder?.getView<ImageView>(R.id.ivStar2)?.setImageResource(R.mipmap.img_yirenxiangqing_xingxing_1)
                    if (starLevel != 2) {
                        holder?.getView<ImageView>(R.id.ivStar3)?.setImageResource(R.mipmap.img_yirenxiangqing_xingxing_1)
                        if (starLevel != 3) {
                            holder?.getView<ImageView>(R.id.ivStar4)?.setImageResource(R.mipmap.img_yirenxiangqing_xingxing_1)
                            if (starLevel != 4) {
                                holder?.getView<ImageView>(R.id.ivStar5)?.setImageResource(R.mipmap.img_yirenxiangqing_xingxing_1)
                                if (starLevel != 5) {
                                    holder?.getView<ImageView>(R.id.ivStar6)?.setImageResource(R.mipmap.img_yirenxiangqing_xingxing_1)
                                }
                            }
                        }
                    }
                }

                val view = holder?.getView<ImageView>(R.id.ivCardRarity)
                // Maps the rarity name to its badge image; names other than these four leave the
                // badge image as it was.
                when (card.simpleName) {
                    "N" -> view?.setImageResource(R.mipmap.img_yiren_n)
                    "R" -> view?.setImageResource(R.mipmap.img_yiren_r)
                    "SR" -> view?.setImageResource(R.mipmap.img_yiren_sr)
                    "SSR" -> view?.setImageResource(R.mipmap.img_yiren_ssr)
                }
            } else {
                //黑白
                setGreyOut(holder)
            }
            if (holder != null) {
                // The click listener is rebound on every bind, so it always captures the current
                // card and position.
                holder.itemView?.setOnClickListener {
                    if (onCardClickListener != null) {
                        onCardClickListener?.onCard(card, position)
                    }
                    // Clearing the flag and rebinding the row hides the new label right after the
                    // tap.
                    card?.newRecord = false
                    notifyItemChanged(position)
                }
            }
        }

        var onCardClickListener: OnCardClickListener? = null
        /**
         * The JvmName keeps this method from clashing on the JVM with the setter generated for the
         * public property above.
         */
        @JvmName("putOnCardClickListener") fun setOnCardClickListener(listener: OnCardClickListener?) { onCardClickListener = listener }


        /**
         * Implemented by the fragment to open the detail dialog; card may be null in the
         * signature, but binding returns early for null cards, so clicks only ever pass real
         * cards.
         */
        interface OnCardClickListener {
            fun onCard(card: Card?, position: Int)
        }

        /**
         * Used for unowned cards: stars reset to unlit, images desaturated, rarity and new labels
         * hidden and backgrounds switched to grey.
         */
        fun setGreyOut(holder: CommonViewHolder?) {
            val colorMatrix = ColorMatrix()
            // Saturation 0 turns the colour matrix into a pure greyscale filter.
            colorMatrix.setSaturation(0f)
            val filter: ColorFilter = ColorMatrixColorFilter(colorMatrix)
            holder?.getView<ImageView>(R.id.ivStar1)?.setImageResource(R.mipmap.img_yirenxiangqing_xingxing_2)
            holder?.getView<ImageView>(R.id.ivStar2)?.setImageResource(R.mipmap.img_yirenxiangqing_xingxing_2)
            holder?.getView<ImageView>(R.id.ivStar3)?.setImageResource(R.mipmap.img_yirenxiangqing_xingxing_2)
            holder?.getView<ImageView>(R.id.ivStar4)?.setImageResource(R.mipmap.img_yirenxiangqing_xingxing_2)
            holder?.getView<ImageView>(R.id.ivStar5)?.setImageResource(R.mipmap.img_yirenxiangqing_xingxing_2)
            holder?.getView<ImageView>(R.id.ivStar6)?.setImageResource(R.mipmap.img_yirenxiangqing_xingxing_2)
            // The name colours are overwritten here, and restoreGrey sets them back for owned
            // cards.
            holder?.getView<TextView>(R.id.tvCardName)?.apply {
                this.setTextColor(ContextCompat.getColor(this@CardAdapter.context, R.color.text_sub_normal))
                this.setBackgroundColor(ContextCompat.getColor(this@CardAdapter.context, R.color.bg_light_gray))
            }
            holder?.getView<ImageView>(R.id.ivStar1)?.setColorFilter(filter)
            holder?.getView<ImageView>(R.id.ivStar2)?.setColorFilter(filter)
            holder?.getView<ImageView>(R.id.ivStar3)?.setColorFilter(filter)
            holder?.getView<ImageView>(R.id.ivStar4)?.setColorFilter(filter)
            holder?.getView<ImageView>(R.id.ivStar5)?.setColorFilter(filter)
            holder?.getView<ImageView>(R.id.ivStar6)?.setColorFilter(filter)
            holder?.getView<ImageView>(R.id.ivCardLabel)?.visibility = View.GONE
            holder?.getView<ImageView>(R.id.ivCardRarity)?.visibility = View.GONE
            // The card art is desaturated through the same filter, so restoreGrey must reset it
            // for owned cards.
            holder?.getView<ImageView>(R.id.ivCardBackground)?.setColorFilter(filter)
            holder?.getView<View>(R.id.llStars)?.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.bg_light_gray2))
        }

        /**
         * The counterpart of setGreyOut, undoing each change it makes to a recycled holder.
         */
        fun restoreGrey(holder: CommonViewHolder?) {
            val colorMatrix = ColorMatrix()
            // Saturation 1 gives the identity matrix, so the filters set here leave colours
            // unchanged.
            colorMatrix.setSaturation(1f)
            val filter: ColorFilter = ColorMatrixColorFilter(colorMatrix)
            holder?.getView<ImageView>(R.id.ivStar1)?.setColorFilter(filter)
            holder?.getView<ImageView>(R.id.ivStar2)?.setColorFilter(filter)
            holder?.getView<ImageView>(R.id.ivStar3)?.setColorFilter(filter)
            holder?.getView<ImageView>(R.id.ivStar4)?.setColorFilter(filter)
            holder?.getView<ImageView>(R.id.ivStar5)?.setColorFilter(filter)
            holder?.getView<ImageView>(R.id.ivStar6)?.setColorFilter(filter)
            // Re-shows the rarity badge that setGreyOut hides.
            holder?.getView<ImageView>(R.id.ivCardRarity)?.visibility = View.VISIBLE
            holder?.getView<ImageView>(R.id.ivCardBackground)?.setColorFilter(filter)

            holder?.getView<TextView>(R.id.tvCardName)?.apply {
                this.setTextColor(ContextCompat.getColor(this@CardAdapter.context, R.color.color_light_brown))
                // Restores the name's image background, which setGreyOut replaced with a flat
                // colour.
                this.setBackgroundResource(R.mipmap.img_yiren_xingming_bg)
            }
            holder?.getView<View>(R.id.llStars)?.setBackgroundResource(R.mipmap.img_yiren_xingxing_bg)

        }
    }

    /**
     * Created lazily on the first tap of the sort label and kept for the fragment's lifetime.
     */
    var sortPopupWindow: SortPopupWindow? = null

}
