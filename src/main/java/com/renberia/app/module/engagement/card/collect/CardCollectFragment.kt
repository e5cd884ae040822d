/*
 * Shows the user's card collection in a three-column grid and lets them reorder and filter it.
 * Cards arrive through CardViewModel: every onResume requests them, and initObserver routes each
 * result to showUserCardRarityState. A successful load keeps the full list in cardAllList. The
 * star/rarity buttons, the owned checkbox and the sex tabs rebuild the adapter contents from
 * cardAllList through CardDrawManager. The level/time popup re-sorts only what the adapter already
 * shows. Any filter clicked before the first successful load does nothing, because cardAllList is
 * still null.
 */
package com.renberia.app.module.engagement.card.collect

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.dravavio.tool.utils.ActivityUtils
import com.dravavio.tool.utils.LogUtils
import com.renberia.app.base.KotlinBaseFragment
import com.renberia.app.databinding.FragmentCardCollectBinding
import com.renberia.app.help.CrystalHelp
import com.renberia.app.manager.engamement.CardDrawManager
import com.renberia.app.manager.update.UpdateManager
import com.renberia.app.module.engagement.card.CardDetailsActivity
import com.renberia.app.module.engagement.card.CardViewModel
import com.renberia.app.utils.BaseTools
import com.renberia.lib.bean.card.Card
import com.renberia.lib.bean.engagement.UserCardRecordResponse
import com.renberia.lib.livedata.StateData
import java.io.Serializable

class CardCollectFragment : KotlinBaseFragment<FragmentCardCollectBinding>() {
    val TAG: String = "CardCollectFragment"
    var cardListSort: Int = 1 //0：等级 1：时间

    /**
     * Created in onCreate, so it must exist before initObserver or initEvent run, or the lateinit
     * access throws.
     */
    lateinit var chaViewModel: CardViewModel
    lateinit var cardCollectAdapter: CardCollectAdapter
    var sortPopupWindow: SortPopupWindow? = null

    /**
     * The unfiltered result of the last successful load with a non-empty card list; every filter
     * starts from it.
     */
    private var cardAllList: List<Card>? = null
    private var mSort: Int = 0 //0:星阶 1：稀有度
    private var isOwned: Boolean = false //false：全部 true 只看已经拥有的卡片

    var rarity: String = "SSR"

    override fun getRootViewBind(): FragmentCardCollectBinding {
        return FragmentCardCollectBinding.inflate(LayoutInflater.from(context))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment through ViewModelProvider(this), so the loaded LiveData outlives
        // a configuration change of the fragment.
        chaViewModel = ViewModelProvider(this).get(CardViewModel::class.java)
    }

    override fun initView() {
        CrystalHelp.setCrystalValue(
            viewBinding?.cardCollectUserInfo?.ivUserIcon,
            viewBinding?.cardCollectUserInfo?.tvUserName,
            viewBinding?.cardCollectUserInfo?.tvCharmValue,
            viewBinding?.cardCollectUserInfo?.tvCrystalValue
        )
        // initEvent attaches onCardClickListener to this adapter, so initView must run before
        // initEvent.
        cardCollectAdapter = CardCollectAdapter()
        viewBinding?.rvCards?.layoutManager = GridLayoutManager(context, 3)
        viewBinding?.rvCards?.adapter = cardCollectAdapter

        // Starts on the "all" tab and highlights the button matching mSort, which is 0 (star
        // order) at first.
        selectSexType(2)
        selectSortType(mSort)
    }

    override fun initData() {
        arguments?.let {
            // A missing "rarity" argument falls back to "SSR".
            rarity = it.getString("rarity", "SSR").toString()
        }

        // cardListSort starts at 1, so the title reads 按时间 until the popup changes it.
        val titleStr = if (cardListSort == 0) "按等级" else "按时间"
        viewBinding?.tvLevel?.text = titleStr
    }

    override fun initEvent() {
        viewBinding?.ivBack2?.setOnClickListener {
            (context as Activity).onBackPressed()
        }
        viewBinding?.errorView?.setOnClickListener {
            // The error view is hidden before the retry; the new result comes back through the
            // userCardRarityData observer, which shows it again on failure.
            viewBinding?.errorView?.visibility = View.GONE
            //页面重新刷新
            chaViewModel.requestUserCardAll()
        }
        viewBinding?.ivStarSort?.setOnClickListener {
            // Star and rarity sorting work from the full list plus the owned flag, so the sex tab
            // is reset to "all" to match what is shown.
            mSort = 0
            selectSortType(mSort)
            selectSexType(2)
            cardAllList?.let {
                cardCollectAdapter.setItemList(
                    CardDrawManager.getInstance().sortCardBySortAndOwned(
                        it,
                        isOwned,
                        mSort
                    )
                )
            }
        }
        viewBinding?.ivRareSort?.setOnClickListener {
            // Same flow as the star button, with mSort set to 1 for rarity order.
            mSort = 1
            selectSortType(mSort)
            selectSexType(2)
            cardAllList?.let {
                cardCollectAdapter.setItemList(
                    CardDrawManager.getInstance().sortCardBySortAndOwned(
                        it,
                        isOwned,
                        mSort
                    )
                )
            }
        }
        // Toggling ownership keeps the current star or rarity order and refilters the full list,
        // so "all" is highlighted again.
        viewBinding?.ownCheckBox?.setOnCheckedChangeListener(object :
            CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                isOwned = isChecked
                selectSortType(mSort)
                selectSexType(2)
                LogUtils.d(TAG, "isOwned: $isOwned")
                cardAllList?.let {
                    cardCollectAdapter.setItemList(
                        CardDrawManager.getInstance().sortCardBySortAndOwned(
                            it,
                            isOwned,
                            mSort
                        )
                    )
                }
            }

        })

        viewBinding?.tvAll?.setOnClickListener {
            // Each tab click is logged as an analytics action before the list changes.
            UpdateManager.updateAction("click_dating_button", "select", "全部")
            selectSexType(2)
            cardAllList?.let {
                // The "all" tab rebuilds from the whole of cardAllList, ordered by cardListSort
                // (level or time).
                cardCollectAdapter.setItemList(
                    CardDrawManager.getInstance().sortCardList(cardListSort, it)
                )
            }

        }
        viewBinding?.tvFemale?.setOnClickListener {
            UpdateManager.updateAction("click_dating_button", "select", "女性")
            selectSexType(1)
            cardAllList?.let {
                // getCardSex receives 1 for female here and 0 for male below, the same codes
                // selectSexType uses, and orders the result by cardListSort.
                cardCollectAdapter.setItemList(
                    CardDrawManager.getInstance().getCardSex(it, 1, cardListSort)
                )
            }
        }
        viewBinding?.tvMale?.setOnClickListener {
            UpdateManager.updateAction("click_dating_button", "select", "男性")
            selectSexType(0)
            cardAllList?.let {
                cardCollectAdapter.setItemList(
                    CardDrawManager.getInstance().getCardSex(it, 0, cardListSort)
                )
            }
        }

        viewBinding?.tvLevel?.setOnClickListener {
            context?.let {
                // The popup is built once, with the cardListSort value at that moment; later
                // clicks reuse the same instance and its listener.
                if (sortPopupWindow == null) {
                    sortPopupWindow = SortPopupWindow(cardListSort, requireContext())
                    sortPopupWindow!!.setOnSortClickListener(object :
                        SortPopupWindow.OnSortClickListener {
                        override fun onSort(sort: Int) {
                            cardListSort = sort
                            val title = if (cardListSort == 0) {
                                UpdateManager.updateAction("click_dating_button", "select", "按等级")
                                "按等级"
                            } else {
                                UpdateManager.updateAction("click_dating_button", "select", "按时间")
                                "按时间"
                            }
                            viewBinding?.tvLevel?.text = title

                            // This sorts the adapter's current items, not cardAllList, so an
                            // active filter stays applied. For example, on the female tab, picking
                            // 按等级 calls onSort(0) and re-orders only the female cards by level.
                            var allList = cardCollectAdapter.itemList
                            cardCollectAdapter.setItemList(
                                CardDrawManager.getInstance().sortCardList(cardListSort, allList)
                            )

                        }

                    })
                }

                // The same title click both opens the popup and closes it when it is already
                // showing.
                if (sortPopupWindow?.isShowing == false) {
                    sortPopupWindow?.showAsDropDown(viewBinding?.tvLevel)
                } else {
                    sortPopupWindow?.dismiss()
                }
            }
        }

        cardCollectAdapter.onCardClickListener = (object : CardCollectAdapter.OnCardClickListener {
            override fun onCard(card: Card?, position: Int) {
                // Taps within 500 ms of the previous one are dropped, so a double tap cannot open
                // two detail screens.
                if (BaseTools.isFastDoubleClick(500, "")) {
                    return
                }
                //"card_id" // 卡片id  "card_name":"card_name" // 卡片名称
                UpdateManager.updateAction("click_dating_library_card", "select", "${card?.id} ${card?.name}")
                card?.let {
                    context?.let {
                        // Only cards with a quantity above zero open details and report a visit;
                        // taps on other cards do nothing more.
                        if (card.quantity > 0) {
                            chaViewModel.reportCardVisit(card.id)

                            val intent = Intent(activity, CardDetailsActivity::class.java)
                            // The card is passed as a Serializable extra, so Card must implement
                            // Serializable or putExtra fails at runtime.
                            intent.putExtra("card", card as Serializable)
                            ActivityUtils.startActivity(intent)
                        }
                    }
                }

            }
        })
    }

    override fun initObserver() {
        // Every emitted StateData, success or error, is handed to showUserCardRarityState.
        chaViewModel.userCardRarityData.observe(this) {
            showUserCardRarityState(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // The list reloads each time the fragment resumes, including when the user returns from
        // CardDetailsActivity.
        chaViewModel.requestUserCardAll()
    }

    /**
     * Codes: 0 male, 1 female, 2 all. Any other value leaves the current highlight unchanged.
     */
    fun selectSexType(sexType: Int) {
        if (sexType == 0) {
            viewBinding?.tvAll?.isSelected = false
            viewBinding?.tvMale?.isSelected = true
            viewBinding?.tvFemale?.isSelected = false
        } else if (sexType == 1) {
            viewBinding?.tvAll?.isSelected = false
            viewBinding?.tvMale?.isSelected = false
            viewBinding?.tvFemale?.isSelected = true
        } else if (sexType == 2) {
            viewBinding?.tvAll?.isSelected = true
            viewBinding?.tvMale?.isSelected = false
            viewBinding?.tvFemale?.isSelected = false
        }
    }

    /**
     * Codes: 0 star, 1 rarity. Other values change nothing.
     */
    private fun selectSortType(sortType: Int) {
        if (sortType == 0) {
            viewBinding?.ivStarSort?.isSelected = true
            viewBinding?.ivRareSort?.isSelected = false
        } else if (sortType == 1) {
            viewBinding?.ivStarSort?.isSelected = false
            viewBinding?.ivRareSort?.isSelected = true
        }
    }


    private fun showUserCardRarityState(dateState: StateData<UserCardRecordResponse>) {
        when (dateState.status) {
            StateData.DataStatus.SUCCESS -> {
                val response = dateState.data
                viewBinding?.errorView?.visibility = View.GONE
                // On a null response or an empty cards list, the previous list and counts stay on
                // screen, yet the error view is still hidden.
                if (response != null && response.cards.isNotEmpty()) {
                    cardAllList = response.cards
                    selectSexType(2)
                    // A fresh load always lands on the "all" tab, with the current mSort order and
                    // owned filter applied.
                    cardCollectAdapter.setItemList(
                        CardDrawManager.getInstance().sortCardBySortAndOwned(
                            cardAllList!!,
                            isOwned,
                            mSort
                        )
                    )
                    // upgradeableIds may be null, in which case the adapter's upgrade marks are
                    // left as they were.
                    response.upgradeableIds?.let { cardCollectAdapter.setUpgradeList(it) }

                    response.let {
                        viewBinding?.tvCardOwnCount?.text = it.ownedCards.toString()
                        // Shown as two views: owned 12 and total 40 read "12" and "/40".
                        viewBinding?.tvCardTotalCount?.text = "/" + it.totalCards
                    }
                }
            }

            // Only SUCCESS and ERROR are handled; any other status, such as loading, leaves the
            // screen unchanged.
            StateData.DataStatus.ERROR -> {
                LogUtils.i(TAG, "加载失败")
                viewBinding?.errorView?.visibility = View.VISIBLE
            }

            else -> {}
        }
    }


    fun setOnClickListener(onClickListener: View.OnClickListener) {

    }

}
