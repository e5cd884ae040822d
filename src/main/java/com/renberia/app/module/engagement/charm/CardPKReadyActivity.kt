/*
 * Runs the screen where the player picks up to three cards for a PK match and submits them. A list
 * of pick slots in CardSelectAdapter holds the choices, while AllCardsAdapter shows every owned
 * card with a selectMap of row position to picked flag. selectCard, setRecommendCardData and
 * sortAllCard keep the two adapters in step, and sortAllCard moves picked cards to the top in slot
 * order. A saved PK configuration can arrive before or after the card list, so it is parked in
 * pendingCardConfig until the list exists. A successful submission opens ArenaActivity when a uid
 * extra is present, then closes this screen.
 */
package com.renberia.app.module.engagement.charm

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.dravavio.tool.utils.LogUtils
import com.renberia.app.R
import com.renberia.app.base.activity.KotlinBaseActivity
import com.renberia.app.base.dialog.LoadingDialog
import com.renberia.app.base.listener.OnItemClickListener
import com.renberia.app.bean.fight.GameTeamAnalyseResponse
import com.renberia.app.databinding.ActivityCardFightReadyBinding
import com.renberia.app.module.engagement.charm.athletics.ArenaActivity
import com.renberia.app.module.fight.FightViewModel
import com.renberia.app.module.fight.manger.flow.CardFightReadyManger
import com.renberia.app.module.fight.ready.AllCardsAdapter
import com.renberia.app.module.fight.ready.CardSelectAdapter
import com.renberia.app.module.story.chat.dailog.ConfirmationDialog
import com.renberia.app.utils.ToastUtil
import com.renberia.lib.bean.card.Card
import com.renberia.lib.bean.engagement.CardConfigResponse
import com.renberia.lib.livedata.StateData
import com.renberia.lib.livedata.StateData.DataStatus

/**
 * 卡牌PK准备页面
 */
class CardPKReadyActivity : KotlinBaseActivity<ActivityCardFightReadyBinding>() {
    val TAG = "CardFightReadyActivity"
    /**
     * Holds the pick slots as nullable cards, where null is an empty slot; initData and
     * setRecommendCardData start it as three nulls.
     */
    lateinit var cardSelectAdapter: CardSelectAdapter
    /**
     * Its selectMap keys are row positions in its current list, so any reorder of that list must
     * rebuild the map, which sortAllCard does.
     */
    lateinit var allCardsAdapter: AllCardsAdapter
    /**
     * Both view models are assigned in onSupportCreate; being lateinit, reading them before that
     * throws.
     */
    lateinit var fightViewModel: FightViewModel
    lateinit var charmViewModel: CharmViewModel


    override fun getRootViewBind(): ActivityCardFightReadyBinding {
        return ActivityCardFightReadyBinding.inflate(LayoutInflater.from(context))
    }

    override fun onSupportCreate(savedInstanceState: Bundle?) {
        super.onSupportCreate(savedInstanceState)
        fightViewModel = ViewModelProvider(this).get(FightViewModel::class.java)
        charmViewModel = ViewModelProvider(this).get(CharmViewModel::class.java)
    }

    override fun initView() {
        //已选择卡牌
        cardSelectAdapter = CardSelectAdapter()
        viewBinding.rvSelectedCards.layoutManager = GridLayoutManager(context, 3)
        viewBinding.rvSelectedCards.adapter = cardSelectAdapter
        //所有卡牌
        allCardsAdapter = AllCardsAdapter()
        viewBinding.rvAllCards.layoutManager = GridLayoutManager(context, 3)
        viewBinding.rvAllCards.adapter = allCardsAdapter
        // The power labels are hidden on this PK screen, and both buttons get PK artwork.
        viewBinding.tvRecommendPower.visibility = View.GONE
        viewBinding.tvCurrentPower.visibility = View.GONE
        viewBinding.btnOneBattle.setBackgroundResource(R.mipmap.btn_onebutton_pk)
        viewBinding.btnStartFight.setBackgroundResource(R.mipmap.btn_start_game_pk)
    }

    override fun initData() {
        // Seeds the pick area with three empty slots before any data arrives.
        val list = ArrayList<Card?>()
        list.add(null)
        list.add(null)
        list.add(null)
        cardSelectAdapter.setItemList(list)
        //获取卡牌列表
        fightViewModel.getCardList()
        fightViewModel.queryEnergy()
        // The saved configuration may come back before the card list; setCardData then parks it.
        charmViewModel.getPKConfiguredCard()
    }

    override fun initEvent() {
        viewBinding.ivBack.setOnClickListener {
            back()
        }
        viewBinding.errorView.setOnClickListener {
            // Retries the card list request after a failed load.
            fightViewModel.getCardList()
        }
        viewBinding.btnOneBattle.setOnClickListener {
            LogUtils.i(TAG, "PK")
            // Sorts by negated starLevel, so the highest star comes first, and sortedWith is
            // stable, so equal stars keep list order. For example, stars 3, 5, 4, 5 give 5, 5, 4,
            // and the 3-star card is left out. minOf keeps subList in range when fewer than three
            // cards exist. Nothing happens while cardAllList is null.
            val list = cardAllList?.sortedWith(Comparator { o1, o2 ->
                compareValues(-o1.starLevel, -o2.starLevel)
            })
            val reCards = list?.subList(0, minOf(3, list.size))
            if (reCards != null) {
                setRecommendCardData(reCards)
            }
        }
        viewBinding.btnStartFight.setOnClickListener {
            //开始PK
            val card = cardSelectAdapter.getRealCard()
            // No filled picks means no submission.
            if (card.isEmpty()) {
                ToastUtil.show("请至少选择一张卡牌进行战斗")
                return@setOnClickListener
            }
            // One or two picks ask for confirmation first, while three go straight to
            // configurePKCard, whose result is handled in initObserve.
            if (card.size <= 2) {
                val dialog = ConfirmationDialog(context)
                dialog.setTitleText("未满三张是否继续?")
                dialog.show()
                dialog.setOnConfirmationClickListener(object : ConfirmationDialog.OnConfirmationClickListener {
                    override fun onConfirm() {
                        fightViewModel.configurePKCard(card)
                    }
                })
            } else {
                fightViewModel.configurePKCard(card)
            }

        }
        // Tapping a filled slot removes that card: the other picks are packed to the front, then
        // nulls are appended. For example, A, B, C with B tapped gives A, C, null.
        cardSelectAdapter.setOnItemClickListener(object : OnItemClickListener<Card> {
            override fun onItemClick(view: View, card: Card, position: Int) {
                val remainingSlots = ArrayList<Card?>()
                val itemList = cardSelectAdapter.getItemList()
                val size = itemList.size
                for (i in 0 until size) {
                    if (itemList[i] == null) {
                        continue
                    }
                    if (itemList[i]!!.id != card.id) {
                        remainingSlots.add(itemList[i])
                    }
                }
                // The loop appends at least one null before it checks the size.
                while (true){
                    remainingSlots.add(null)
                    if (remainingSlots.size >= 3){
                        break
                    }
                }
                // After the slots are rebuilt, the card's row in the full list is found by
                // getPositionCard and unmarked, and sortAllCard moves the card out of the picked
                // block.
                cardSelectAdapter.setItemList(remainingSlots)
                //卡牌位置
                val positionCard = allCardsAdapter.getPositionCard(card)
                //移除选中状态
                allCardsAdapter.selectMap[positionCard] = false
                //重新排序
                sortAllCard()
            }
        })
        allCardsAdapter.setOnItemClickListener(object : OnItemClickListener<Card> {
            // Row taps go through selectCard, which reads selectMap at that position to decide
            // between adding and removing; sortAllCard then reorders the list.
            override fun onItemClick(view: View, t: Card, position: Int) {
                selectCard(t, position)
                sortAllCard()
            }
        })
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onBack(): Boolean {
        return super.onBack()
    }

    /**
     * Adds the card to the first empty slot when its row is flagged in selectMap, and does nothing
     * if no slot is empty. Otherwise it drops every slot holding a card with the same id and
     * rebuilds the slots packed and padded, as the slot-tap handler does.
     */
    private fun selectCard(card: Card, position: Int) {
        //优先填充空位的

        //如果选中状态，查询空位
        if (allCardsAdapter.selectMap[position] == true) {
            val itemList = cardSelectAdapter.getItemList()
            val size = itemList.size
            for (i in 0 until size) {
                //查询到空位，进行插入卡牌
                if (itemList[i] == null) {
                    // Writes into the list returned by the adapter, then hands that list back
                    // through setItemList.
                    itemList[i] = card
                    cardSelectAdapter.setItemList(itemList)
                    break
                }
            }
        }
        //如果没被选中，清除已选
        else {
            val remainingSlots = ArrayList<Card?>()
            val itemList = cardSelectAdapter.getItemList()
            val size = itemList.size
            for (i in 0 until size) {
                if (itemList[i] == null) {
                    continue
                }
                if (itemList[i]!!.id != card.id) {
                    remainingSlots.add(itemList[i])
                }
            }
            while (true){
                remainingSlots.add(null)
                if (remainingSlots.size >= 3){
                    break
                }
            }
            cardSelectAdapter.setItemList(remainingSlots)
        }
    }

    /**
     * Stays null until a non-empty card list arrives; while it is null, setCardData parks its
     * input and sortAllCard returns early.
     */
    private var cardAllList: List<Card>? = null
    /**
     * Saved configuration waiting for cardAllList; showUserCardRarityState replays it once and
     * clears it.
     */
    private var pendingCardConfig: List<CardConfigResponse>? = null
    //查询数据
    override fun initObserve() {
        super.initObserve()
        // One loading dialog is shared by the configuration query and the submission, so a result
        // from either one dismisses it.
        val dialog = LoadingDialog(this)
        charmViewModel.pkConfiguredCardData.observe(this, Observer { data ->
            if (data.status == DataStatus.LOADING) {
                dialog.show()
            } else if (data.status == DataStatus.SUCCESS) {
                dialog.dismiss()
                //设置推荐卡牌数据
                data.data?.let { setCardData(it) }
            } else if (data.status == DataStatus.ERROR) {
                dialog.dismiss()
                ToastUtil.show(data.error)
            }
        })
        fightViewModel.configurePKCardData.observe(this, Observer { data ->
            if (data.status == DataStatus.LOADING) {
                dialog.show()
            } else if (data.status == DataStatus.SUCCESS) {
                dialog.dismiss()
                // Without a uid extra the screen just closes after saving; with one, it first
                // forwards that uid to ArenaActivity.
                val uid = intent.getStringExtra("uid")
                if (!TextUtils.isEmpty(uid)) {
                    val intent1 = Intent(context, ArenaActivity::class.java)
                    intent1.putExtra("uid", uid)
                    context.startActivity(intent1)
                }
                finish()
            } else if (data.status == DataStatus.ERROR) {
                dialog.dismiss()
                ToastUtil.show(data.error)
            }
        })
        fightViewModel.userCardRarityData.observe(this) { data ->
            showUserCardRarityState(
                data
            )
        }
        fightViewModel.recommendGameTeamData.observe(this, Observer { data ->
            if (data.status == DataStatus.SUCCESS) {
                if (data.data != null) {
                    val recommendGameTeamAnalyseResponse: GameTeamAnalyseResponse? = data.data
                    if (recommendGameTeamAnalyseResponse != null) {
                        // A team analysis result feeds the same pick path as the one-tap button.
                        setRecommendCardData(recommendGameTeamAnalyseResponse.recommendedCards)
                    }
                }
            }
        })
        fightViewModel.energyData.observe(this, Observer { data ->
            if (data.data?.energyInfoData?.amount != null) {
                curEnergy = data.data?.energyInfoData?.amount?.toInt()!!
                LogUtils.d(TAG, "curEnergy: $curEnergy")
                CardFightReadyManger.getInstance().setCurEnergy(curEnergy)
            }
        })
    }
    var curEnergy = 0

    //设置卡牌数据
    private fun setCardData(cardConfigResponseList: List<CardConfigResponse>) {
        if (cardAllList == null) {
            pendingCardConfig = cardConfigResponseList
            return
        }
        val itemList = allCardsAdapter.getItemList()
        val recommendedCards = ArrayList<Card>()
        for (cardConfig: CardConfigResponse in cardConfigResponseList) {
            for (card: Card in itemList) {
                if (card.id == cardConfig.cardId) {
                    recommendedCards.add(card)
                }
            }
        }
        setRecommendCardData(recommendedCards)
    }
    //设置推荐卡牌数据
    private fun setRecommendCardData(recommendedCards: List<Card>) {
        if (allCardsAdapter.isSelectFull()) {
            return
        }
        //重置
        var i = ArrayList<Card?>()
        i.add(null)
        i.add(null)
        i.add(null)
        cardSelectAdapter.setItemList(i)
        allCardsAdapter.selectMap.clear()
        for (it in recommendedCards) {
            //获取卡牌位置
            val positionCard = allCardsAdapter.getPositionCard(it)

            //设置选中状态
            allCardsAdapter.selectMap[positionCard] = true

            //判断是否满个数
            if (allCardsAdapter.isSelectFull()) {
                allCardsAdapter.selectMap[positionCard] = false
                return
            }
            LogUtils.i(TAG, "positionCard:$positionCard")
            //执行卡牌选择逻辑
            selectCard(it, positionCard)
        }
        sortAllCard()
    }


    //重新查询已选数据并进行排序
    private fun sortAllCard() {

        // The full list is needed to rebuild the order.
        if (cardAllList == null) {
            return
        }
        //原有卡牌数据
        val oldList = ArrayList(cardAllList!!)
        //已选信息
        val selectMap = allCardsAdapter.selectMap

        //新列表
        val newList: MutableList<Card> = ArrayList()
        //已选信息
        val map = HashMap<Int, Boolean>()

        //新列表
        try {
            val itemList = cardSelectAdapter.getItemList()
            // Slot order comes first in the new order.
            for (card in itemList) {
                if (card != null) {
                    newList.add(card)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        //选中的与未选中做排序
        for (i in oldList.size - 1 downTo 0) {
            if (checkSelectCard(oldList[i])) {
                if (!newList.contains(oldList[i])) {
                    newList.add(oldList[i])
                }
                oldList.removeAt(i)
            }
        }

        // Picked cards are inserted at the front, so positions 0 to n-1 become the selected rows
        // and the map is rebuilt to match. For example, a full list A, B, C, D with slots C, A
        // gives C, A, B, D and flags at 0 and 1.
        for (i in newList.indices) {
            oldList.add(i, newList[i])
            map[i] = true
        }
        //设置选中信息
        selectMap.clear()
        selectMap.putAll(map)
        allCardsAdapter.selectMap = selectMap
        allCardsAdapter.setItemList(oldList)
    }

    //检查选中卡牌
    fun checkSelectCard(card: Card): Boolean {
        try {
            val selectMap = allCardsAdapter.selectMap
            for (entry: MutableMap.MutableEntry<Int, Boolean> in selectMap.entries) {
                val cardDTO = allCardsAdapter.getItemList()[entry.key]
                if (cardDTO.id == card.id && entry.value == true) {
                    return true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    //设置用户卡牌稀有度数据
    private fun showUserCardRarityState(dateState: StateData<List<Card>>) {
        // Only a non-empty success stores the list; a null or empty list leaves cardAllList null,
        // so any parked configuration keeps waiting.
        if (dateState.status == DataStatus.SUCCESS) {
            viewBinding.errorView.visibility = View.GONE
            val data = dateState.data
            if (data == null || data.isEmpty()) {
                //TODO：空状态
                return
            } else {
                cardAllList = data
                allCardsAdapter.setItemList(data)
                pendingCardConfig?.let {
                    // Cleared before the replay; cardAllList is already set, so setCardData
                    // applies the configuration instead of parking it again.
                    pendingCardConfig = null
                    setCardData(it)
                }
            }
        } else if (dateState.status == DataStatus.ERROR) {
            LogUtils.i(TAG, "加载失败")
            // The error view also serves as the retry button wired in initEvent.
            viewBinding.errorView.visibility = View.VISIBLE
        }
    }

    private fun getIndexById(cardId: String): Int {
        return 0
    }
}
