/*
 * Runs the card-fight preparation screen: it loads the player's cards through FightViewModel and
 * shows them in two three-column grids, one of selection slots and one of all cards. Taps in
 * either grid move a card in or out of the slots, then sortAllCard rebuilds the full grid with the
 * selected cards first. Each change of selection asks the view model for a team analysis, and its
 * observer shows the combined power. A recommended team, requested automatically after loading or
 * by the one-click button, replaces the current selection through setRecommendCardData. The start
 * button hands the real selected cards to CardFightReadyManger and closes the screen only when the
 * manager accepts them.
 */
package com.renberia.app.module.fight.ready

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.dravavio.tool.utils.LogUtils
import com.renberia.app.base.activity.KotlinBaseActivity
import com.renberia.app.base.listener.OnItemClickListener
import com.renberia.app.bean.energy.ChatExtraLogicResult
import com.renberia.app.bean.fight.GameTeamAnalyseResponse
import com.renberia.app.databinding.ActivityCardFightReadyBinding
import com.renberia.app.manager.newguide.INewGuideManager
import com.renberia.app.manager.newguide.NewGuideManger
import com.renberia.app.manager.newguide.step.challenge.StartCardBattleStep
import com.renberia.app.module.fight.CardFightReadyData
import com.renberia.app.module.fight.FightViewModel
import com.renberia.app.module.fight.manger.CardFightManger
import com.renberia.app.module.fight.manger.flow.CardFightReadyManger
import com.renberia.app.utils.ToastUtil
import com.renberia.lib.bean.card.Card
import com.renberia.lib.livedata.StateData

/**
 * description:卡牌战斗准备界面
 */
class CardFightReadyActivity: KotlinBaseActivity<ActivityCardFightReadyBinding>() {
    val TAG = "CardFightReadyActivity"
    lateinit var fightViewModel: FightViewModel
    private lateinit var sectionId:String
    private lateinit var stageId:String
    /**
     * Stays null until a non-empty card list has loaded, and the one-click paths and sortAllCard
     * check it before use.
     */
    private var cardAllList:List<Card>? = null
    /**
     * Filled from the energy query result and also pushed to CardFightReadyManger.
     */
    var curEnergy:Int = 0

    /**
     * Its item list holds slot entries where null marks an empty slot; initData and
     * setRecommendCardData start it with three nulls.
     */
    lateinit var cardSelectAdapter: CardSelectAdapter
    /**
     * Its selectMap maps positions in its own itemList to true for selected cards, and sortAllCard
     * and checkSelectCard both rely on that keying.
     */
    lateinit var allCardsAdapter: AllCardsAdapter

    override fun getRootViewBind(): ActivityCardFightReadyBinding {
        return ActivityCardFightReadyBinding.inflate(LayoutInflater.from(context))
    }

    override fun onSupportCreate(savedInstanceState: Bundle?) {
        super.onSupportCreate(savedInstanceState)
        // The view model must exist before initData and initEvent call into it.
        fightViewModel = ViewModelProvider(this).get(FightViewModel::class.java)
    }

    override fun initView() {
        cardSelectAdapter = CardSelectAdapter()
        viewBinding.rvSelectedCards.layoutManager = GridLayoutManager(context,3)
        viewBinding.rvSelectedCards.adapter = cardSelectAdapter

        allCardsAdapter = AllCardsAdapter()
        viewBinding.rvAllCards.layoutManager = GridLayoutManager(context,3)
        viewBinding.rvAllCards.adapter = allCardsAdapter
    }

    override fun initData() {
        // Three null entries make the selected grid show three empty slots before any card is
        // chosen.
        val emptyList:MutableList<Card?> = ArrayList()
        emptyList.add(null)
        emptyList.add(null)
        emptyList.add(null)
        cardSelectAdapter.setItemList(emptyList)
        // These lateinit ids are read later by click handlers, observers and setRecommendCardData,
        // so reading them before this point throws UninitializedPropertyAccessException.
        sectionId = CardFightReadyManger.getInstance().getSectionId()
        stageId = CardFightReadyManger.getInstance().getStageId()
        fightViewModel.getCardList()
        viewBinding.tvRecommendPower.text = "推荐战力:"+CardFightReadyManger.getInstance().getNpcHp()
        fightViewModel.queryEnergy()
    }

    override fun initEvent() {
        viewBinding.ivBack.setOnClickListener { back() }
        viewBinding.errorView.setOnClickListener { fightViewModel.getCardList() }
        viewBinding.btnOneBattle.setOnClickListener{
            LogUtils.i(TAG,"进入卡牌战斗")
            // The recommendation result arrives through recommendGameTeamData, whose observer
            // applies it via setRecommendCardData.
            if (cardAllList!=null) {
                fightViewModel.recommendGameTeam(sectionId, stageId, cardAllList)
            }else{
                ToastUtil.show("暂无卡牌")
            }
        }
        viewBinding.btnStartFight.setOnClickListener{
            LogUtils.i(TAG,"进入卡牌战斗");
            val readyData = CardFightReadyData(cardSelectAdapter.getRealCard())
            //准备完成
            if (CardFightReadyManger.getInstance().readyCardFightComplete(readyData)){
                finish()
            }
        }
        cardSelectAdapter.setOnItemClickListener(object :OnItemClickListener<Card>{
            override fun onItemClick(view: View, card: Card, position: Int) {
                // Removing a slot card rebuilds the slots without nulls and without any card
                // sharing the clicked id, then pads with nulls; for example [A, B, null] after
                // tapping A becomes [B] and then [B, null, null].
                val list = ArrayList<Card?>()
                for (i in 0 until cardSelectAdapter.getItemList().size) {
                    if (cardSelectAdapter.getItemList()[i] != null) {
                        if (cardSelectAdapter.getItemList()[i]?.id != card.id) {
                            list.add(cardSelectAdapter.getItemList()[i])
                        }
                    }
                }
                do {
                    list.add(null)
                } while (list.size < 3)
                cardSelectAdapter.setItemList(list)
                //去除选中样式
                val index = allCardsAdapter.getPositionCard(card)
                allCardsAdapter.selectMap[index] = false
                sortAllCard()
            }

        })
        allCardsAdapter.setOnItemClickListener(object :OnItemClickListener<Card>{
            override fun onItemClick(view: View, t: Card, index: Int) {
                selectCard(t, index)
                //重新排序
                sortAllCard()

                // With no real cards left in the slots, no analysis is requested and the power
                // label is reset to zero.
                if (cardSelectAdapter.getRealCardId().size == 0){
                    viewBinding.tvCurrentPower.text = "综合战力:0"
                }else{
                    fightViewModel.getGameTeamAnalyse(
                       sectionId,
                        stageId,cardSelectAdapter.getRealCardId())
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        if (NewGuideManger.getInstance().currentGuideStep == INewGuideManager.GUIDE_STEP_LEVEL){
            val viewMap = HashMap<String, View>()
            viewMap["view"] = viewBinding.btnOneBattle
            // The guide callback repeats the one-click recommendation, with the same toast when no
            // cards have loaded.
            val start = NewGuideManger.getInstance().createCardBattlePrepareStep(viewMap) {
                if (cardAllList != null) {
                    fightViewModel.recommendGameTeam(sectionId, stageId, cardAllList)
                } else {
                    ToastUtil.show("暂无卡牌")
                }
            }
            start.start(context as AppCompatActivity)
        }
    }

    override fun onBack():Boolean {
        // The card fight is stopped before the default back handling runs.
        CardFightManger.getInstance().stopCardFight()
        return super.onBack()
    }

    /**
     * Treats a true selectMap entry at index as a select and anything else as a deselect. On
     * select, the card goes into the first null slot, so [A, null, null] plus B gives [A, B,
     * null]; if no slot is null, nothing changes. On deselect, it removes the card by id and pads,
     * as the slot-grid click does.
     */
    private fun selectCard(card:Card, index:Int){
        if (allCardsAdapter.selectMap[index]!=null && allCardsAdapter.selectMap[index]!!){
            //选中
            for (j in 0 until cardSelectAdapter.getItemList().size){
                if (cardSelectAdapter.getItemList()[j] == null){
                    cardSelectAdapter.getItemList()[j] = card
                    // The same list is set again so the adapter picks up the in-place change.
                    cardSelectAdapter.setItemList(cardSelectAdapter.getItemList())
                    return
                }
            }
        }else{
            //取消 将选中的去除
            val list = ArrayList<Card?>()
            for (i in 0 until cardSelectAdapter.getItemList().size) {
                if (cardSelectAdapter.getItemList()[i] != null) {
                    if (cardSelectAdapter.getItemList()[i]?.id != card.id) {
                        list.add(cardSelectAdapter.getItemList()[i])
                    }
                }
            }
            do {
                list.add(null)
            } while (list.size < 3)
            cardSelectAdapter.setItemList(list)
        }
    }

    override fun initObserve() {
        super.initObserve()
        // Every status of the power recommendation result is currently ignored.
        fightViewModel.recommendGamePower.observe(this) {
            when(it.status){
                StateData.DataStatus.SUCCESS -> {

                }
                StateData.DataStatus.ERROR -> {

                }
                else -> {

                }
            }
        }
        fightViewModel.userCardRarityData.observe(this){
            showUserCardRarityState(it)
        }

        fightViewModel.gameTeamAnalyseData.observe(this){
            when(it.status){
                StateData.DataStatus.SUCCESS -> {
                    val gameTeamAnalyse = it.getData() as GameTeamAnalyseResponse?
                    gameTeamAnalyse?.let { power ->
                        viewBinding.tvCurrentPower.text = "综合战力:"+power.previewTeamWeight
                        //显示新手引导第二部分
                        if (!NewGuideManger.getInstance().isCompleteGuide()){
                            showNewGuideStartCard()
                        }
                    }
                }
                StateData.DataStatus.ERROR -> {

                }
                else -> {

                }
            }
        }
        fightViewModel.recommendGameTeamData.observe(this){
            when(it.status){
                StateData.DataStatus.SUCCESS -> {
                    val gameTeamAnalyse = it.getData() as GameTeamAnalyseResponse?
                    if (gameTeamAnalyse != null) {
                       setRecommendCardData(gameTeamAnalyse.recommendedCards)
                    }
                }
                StateData.DataStatus.ERROR -> {

                }
                else -> {

                }
            }
        }

        fightViewModel.energyData.observe(this) {
            if (it.getData() != null) {
                // The amount is converted to Int before it is stored and forwarded.
                if ((it.getData() as ChatExtraLogicResult).energyInfoData?.amount != null) {
                    curEnergy = (it.getData() as ChatExtraLogicResult).energyInfoData!!.amount!!.toInt()
                    LogUtils.d(TAG, "curEnergy: $curEnergy")
                    CardFightReadyManger.getInstance().setCurEnergy(curEnergy)
                }
            }
        }

    }

    /**
     * Replaces the selection with the recommended cards. It does nothing if the grid already
     * reports a full selection. Otherwise it clears the slots and flags, then marks and places
     * each recommended card in turn. If marking a card makes isSelectFull true, that mark is
     * undone and the method returns without sorting or requesting an analysis.
     */
    private fun setRecommendCardData(recommendedCards: List<Card>) {
        if (allCardsAdapter.isSelectFull()){
            return
        }
        //清空 选中位置 上的UI
        val cards = ArrayList<Card?>()
        cards.add(null)
        cards.add(null)
        cards.add(null)
        // The slots are cleared so that each selectCard call below fills them from the first
        // position.
        cardSelectAdapter.itemList = cards
        allCardsAdapter.selectMap.clear()
        for (card in recommendedCards) {
            val positionCard = allCardsAdapter.getPositionCard(card)
            allCardsAdapter.selectMap[positionCard] = true
            if (allCardsAdapter.isSelectFull()){
                allCardsAdapter.selectMap[positionCard] = false
                return
            }
            LogUtils.i(TAG,"positionCard:$positionCard")
            selectCard(card, positionCard)
        }
        sortAllCard()
        fightViewModel.getGameTeamAnalyse(sectionId,
            stageId,
            cardSelectAdapter.getRealCardId())
    }


    /**
     * Rebuilds the full grid from cardAllList's original order with the selected cards moved to
     * the front. Slot order comes first, then any other flagged cards. Example: cardAllList [A, B,
     * C, D] and slots [C, A, null], with C and A flagged, yields [C, A, B, D] and flags {0: true,
     * 1: true}.
     */
    private fun sortAllCard() {
        if (cardAllList == null) {
            return
        }
        val fullCards = ArrayList<Card>(cardAllList!!)
        val selectMap = allCardsAdapter.selectMap
        val newMap = HashMap<Int, Boolean>()
        val selectList = ArrayList<Card>()
        try {
            // Slot order is collected first, so the front block of the grid follows the slot
            // order.
            for (card in cardSelectAdapter.itemList) {
                if (card != null) {
                    selectList.add(card)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The loop runs backwards so removeAt does not shift indices it has yet to visit.
        for (j in fullCards.size - 1 downTo 0) {
            // checkSelectCard resolves flags against the adapter's current itemList, so this must
            // run before itemList is replaced below.
            if (checkSelectCard(fullCards[j])) {
                if (selectList.none { it.id == fullCards[j].id }) {
                    selectList.add(fullCards[j])
                }
                fullCards.removeAt(j)
            }
        }

        var index = 0
        for (cd in selectList) {
            fullCards.add(index, cd)
            newMap[index] = true
            index++
        }


        // The adapter's own map object is cleared and refilled, so the flags now refer to
        // positions in the new list.
        selectMap.clear()
        selectMap.putAll(newMap)
        allCardsAdapter.selectMap = selectMap
        allCardsAdapter.itemList = fullCards
    }

    /**
     * Scans selectMap and uses each key as an index into the current itemList, returning true when
     * a true entry's card has the same id. An out-of-range key or a null flag throws, and the
     * catch makes the result false, skipping any remaining entries.
     */
    fun checkSelectCard(card: Card): Boolean {
        try {
            for ((key, value) in allCardsAdapter.selectMap) {
                if (allCardsAdapter.itemList[key].id == card.id) {
                    if (value!!) {
                        return true
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    //显示新手引导开始卡牌
    fun showNewGuideStartCard(){
        LogUtils.i(TAG,"showNewGuideStartCard:${NewGuideManger.getInstance().currentGuideStep}")
        if (NewGuideManger.getInstance().currentGuideStep == INewGuideManager.GUIDE_STEP_CARD_BATTLE_PREPARATION) {
            LogUtils.i(TAG,"显示开始卡牌对战")
            val viewMap = HashMap<String, View>()
            // getChildAt reads the currently laid-out child views of the slot grid, which stand
            // for the first three slots while all of them are on screen.
            viewMap["view1"] = viewBinding.rvSelectedCards.getChildAt(0)
            viewMap["view2"] = viewBinding.rvSelectedCards.getChildAt(1)
            viewMap["view3"] = viewBinding.rvSelectedCards.getChildAt(2)
            viewMap["view4"] = viewBinding.btnStartFight
            // Finishing the guide step starts the fight the same way the start button does.
            val start = StartCardBattleStep(viewMap) {
                //直接进入卡牌对战
                LogUtils.i(TAG, "进入卡牌战斗")
                val readyData = CardFightReadyData(cardSelectAdapter.getRealCard())
                //准备完成
                if (CardFightReadyManger.getInstance().readyCardFightComplete(readyData)) {
                    finish()
                }
            }
            start.start(context as AppCompatActivity)
        }
    }

    /**
     * On success, an empty list returns early and leaves cardAllList null. A non-empty list is
     * stored, shown and immediately used to request a recommended team. On error, the error view
     * appears, and tapping it reloads the card list.
     */
    private fun showUserCardRarityState(dateState: StateData<List<Card>>) {
        when (dateState.getStatus()) {
            StateData.DataStatus.SUCCESS -> {
                viewBinding.errorView.visibility = View.GONE
                val cards = dateState.getData()
                if (cards != null) {
                    if (cards.isEmpty()){
                        return
                    }
                    cardAllList = cards
                    allCardsAdapter.setItemList(cards)
                    fightViewModel.recommendGameTeam(sectionId,stageId, cardAllList)
                }
            }
            StateData.DataStatus.ERROR -> {
                LogUtils.i(TAG, "加载失败")
                viewBinding.errorView.visibility = View.VISIBLE
            }
            else -> {}
        }
    }

    private fun getIndexById(cardId: String): Int {
        return 0
    }
}
