/*
 * Drives the card-fight screen by switching which sub-panel is visible (aside, NPC, player, card,
 * attack result) as each fight step begins, and by running the attack, round-banner and countdown
 * visuals. Step methods generally call showOnlyUI first and then re-show any extra views they
 * need. The optional cardBattleStep is shared by the click handler and the speak and attack
 * methods, which advance the beginner guide through it. It only exists after showNewGuide
 * succeeds, so every completeStep call before that does nothing.
 */
package com.renberia.app.module.fight.fight.ui

import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.dravavio.tool.imageloader.ImageLoader
import com.dravavio.tool.utils.LogUtils
import com.renberia.app.R
import com.renberia.app.base.ui.KotlinBaseUI
import com.renberia.app.bean.fight.DamageRateType
import com.renberia.app.bean.fight.InGameResponse
import com.renberia.app.bean.fight.StageConfigDTO
import com.renberia.app.bean.fight.StageNpcConfigDTO
import com.renberia.app.bean.fight.UserValuePair
import com.renberia.app.databinding.ActivityCardFightingBinding
import com.renberia.app.manager.music.PlayerManger
import com.renberia.app.manager.newguide.NewGuideManger
import com.renberia.app.manager.newguide.step.challenge.CardBattleStep
import com.renberia.app.module.fight.fight.animal.CardFightAnimal
import com.renberia.app.module.fight.fight.animal.RoundToAnimal
import com.renberia.app.module.fight.manger.flow.CardFightingManger
import com.renberia.lib.bean.card.Card
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CardFightUIControl(viewBinding: ActivityCardFightingBinding) : KotlinBaseUI<ActivityCardFightingBinding>(viewBinding) {
    /**
     * Stays null until showNewGuide builds it from the first row of the player speech list.
     */
    var cardBattleStep: CardBattleStep? = null
    val TAG = "CardFightUIControl"
    var asideUI: AsideUI = AsideUI(viewBinding)
    var attackResultUI: AttackResultUI = AttackResultUI(viewBinding)
    var cardUI: CardUI = CardUI(viewBinding)
    var npcUI: NpcUI = NpcUI(viewBinding)
    var playerUI: PlayerUI = PlayerUI(viewBinding)
    var listenerUI: ListenerUI = ListenerUI(viewBinding)
    val roundToAnimal = RoundToAnimal(viewBinding.flRoundTo)
    val buffUI: BuffUI = BuffUI(viewBinding.inFightingBuff)
    override fun initView() {

    }

    override fun initEvent() {
        // A tap anywhere on the root breaks the fight manager's current step. While the guide is
        // unfinished, the tap also advances the guide step.
        viewBinding.clRootView.setOnClickListener {
            LogUtils.i(TAG, "被点击了")
            CardFightingManger.getInstance().breakCurrentStep()
            if (!NewGuideManger.instance.isCompleteGuide()) {
                cardBattleStep?.completeStep()
            }
        }
    }

    override fun getChildRootView(): View {
        return viewBinding.root.rootView
    }

    fun startBeginStep(stageConfigDTO: StageConfigDTO?) {
        LogUtils.i(TAG, "stageConfigDTO:" + stageConfigDTO?.backImageUrl)
        // A null config leaves the background unchanged; R.mipmap.scene_1 is passed as the
        // fallback image.
        stageConfigDTO?.let {
            ImageLoader.loadImage(
                context,
                it.backImageUrl,
                R.mipmap.scene_1,
                viewBinding.ivFightBackground
            )
        }
    }

    fun startAsideSpeakStep(speak: String) {
        showOnlyUI(asideUI)
        asideUI.setAsideText(speak)
        // Aside and NPC steps hide the current card and both countdown views, so neither is left
        // over from a player turn.
        viewBinding.clCurrentCard.visibility = View.GONE
        if (!NewGuideManger.instance.isCompleteGuide()) {
            cardBattleStep?.completeStep()
        }
        viewBinding.tvCountdown.visibility = View.GONE
        viewBinding.llCountDown.visibility = View.GONE
    }

    fun initNpcState(npcConfig: StageNpcConfigDTO) {
        npcUI.init(npcConfig)
    }

    fun startNpcSpeakStep(fetchGameStart: InGameResponse) {
        showOnlyUI(npcUI)
        npcUI.setProperty(fetchGameStart)
        viewBinding.clCurrentCard.visibility = View.GONE
        if (!NewGuideManger.instance.isCompleteGuide()) {
            cardBattleStep?.completeStep()
        }
        viewBinding.tvCountdown.visibility = View.GONE
        viewBinding.llCountDown.visibility = View.GONE
    }

    fun setNpcHp(hp: Int) {
        npcUI.setNpcHp(hp)
    }

    fun setNpcSpeak(text: String) {
        npcUI.setNpcSpeak(text)
    }

    fun startPlayerSpeakStep(
        fetchGameStart: InGameResponse, cards: List<Card>,
        optionUnlockCost: UserValuePair?
    ) {
        LogUtils.i(TAG, "startPlayerSpeakStep")
        showOnlyUI(playerUI)
        // showOnlyUI has just hidden the NPC and card panels, so they are shown again here to
        // appear alongside the player panel.
        npcUI.rootView.visibility = View.VISIBLE
        cardUI.rootView.visibility = View.VISIBLE
        viewBinding.clCurrentCard.visibility = View.VISIBLE
        playerUI.setSpeakHintList(
            fetchGameStart.availableOptions,
            fetchGameStart.notAvailableOptions,
            optionUnlockCost
        )
        cardUI.setData(cards)
    }

    fun showAttackBuff(damageRateType: DamageRateType) {
        // Hides the speech-recognition area so that the buff panel is the only one of the two that
        // is visible.
        viewBinding.flFightAsr.visibility = View.GONE
        buffUI.getChildRootView().visibility = View.VISIBLE
        buffUI.showAttackBuff(damageRateType)
    }

    fun hideAttackBuff() {
        buffUI.getChildRootView().visibility = View.GONE
    }

    fun startAttackResult(damageRateType: DamageRateType, text: String?) {
        attackResultUI.rootView.visibility = View.VISIBLE
        listenerUI.hide()
        try {
            // For NONE and TURN_OVER the player's speech line is left unchanged. For other types,
            // a null text falls back to the text the listener panel currently holds.
            if (damageRateType != DamageRateType.NONE && damageRateType != DamageRateType.TURN_OVER) {
                playerUI.setSpeak(text ?: listenerUI.getAsrText())
            }
            attackResultUI.showAttackResult(damageRateType)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The guide only advances when real text arrived, so a null or empty result does not move
        // it on.
        if (!TextUtils.isEmpty(text)) {
            cardBattleStep?.completeStep()
        }
    }

    fun showAttacking(text: String?) {
        // Null becomes an empty string, so the recognition panel is still shown and the result
        // panel hidden.
        listenerUI.showAsr(text ?: "")
        attackResultUI.hide()
        if (!TextUtils.isEmpty(text)) {
            cardBattleStep?.completeStep()
        }
    }

    /**
     * Matches by runtime type, so the one panel passed stays visible and the other four are
     * hidden; the speech-recognition frame is always hidden. The listener and buff panels are not
     * touched.
     */
    private fun showOnlyUI(ui: Any) {
        asideUI.rootView.visibility = if (ui is AsideUI) View.VISIBLE else View.GONE
        attackResultUI.rootView.visibility = if (ui is AttackResultUI) View.VISIBLE else View.GONE
        cardUI.rootView.visibility = if (ui is CardUI) View.VISIBLE else View.GONE
        npcUI.rootView.visibility = if (ui is NpcUI) View.VISIBLE else View.GONE
        playerUI.rootView.visibility = if (ui is PlayerUI) View.VISIBLE else View.GONE
        viewBinding.flFightAsr.visibility = View.GONE
    }

    fun setCountDown(time: Long) {
        viewBinding.tvCountdown.visibility = View.VISIBLE
        viewBinding.llCountDown.visibility = View.VISIBLE
        // Seconds use integer division, so 15999 ms shows "15s".
        viewBinding.tvCountdown.text = "${time / 1000}s"
        // Example: 15000 ms left of a 30000 ms fightLoopTimeout gives 0.5, so the progress bar is
        // set to 50.
        val remainingShare = time.toDouble() / CardFightingManger.getInstance().fightLoopTimeout
        viewBinding.cbProgress.setProgress((remainingShare * 100).toInt())
    }

    fun hideCountDown() {
        viewBinding.llCountDown.visibility = View.GONE
        viewBinding.tvCountdown.visibility = View.GONE
    }

    suspend fun startCardAttackAnimal(damage: Int) {
        val animal = CardFightAnimal(viewBinding.clCurrentCard, viewBinding.ivNpcIcon)
        animal.start()
        PlayerManger.instance.play(R.raw.strike)
        // The HP decrease runs as a separate main-thread coroutine that is not awaited, so
        // startBoom can begin before it finishes.
        GlobalScope.launch(Dispatchers.Main) {
            //生命直接扣除
            npcUI.downNpcHp(damage)
        }
        animal.startBoom(viewBinding.flAnimal)
    }

    suspend fun showRoundTo(countBout: Int) {
        // Launched without waiting, so the image may change after the in-animation starts. Values
        // other than 1 to 3 keep the previous banner image.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                when (countBout) {
                    1 -> viewBinding.ivRoundTo.setImageResource(R.mipmap.img_round1)
                    2 -> viewBinding.ivRoundTo.setImageResource(R.mipmap.img_round2)
                    3 -> viewBinding.ivRoundTo.setImageResource(R.mipmap.img_round3)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        roundToAnimal.startInAnimal()
        // SystemClock.sleep blocks the calling thread for one second instead of suspending. This
        // holds the banner on screen between the in and out animations.
        SystemClock.sleep(1000)
        roundToAnimal.startOutAnimal()
    }

    fun showNewGuide(context: AppCompatActivity) {
        LogUtils.i(TAG, "显示新手引导")
        try {
            val map = HashMap<String, View>()
            // Throws if row 0 is not laid out yet (the non-null assertion) or if the layout
            // manager is not a LinearLayoutManager. The catch below then leaves cardBattleStep
            // unchanged.
            map["view"] = (viewBinding.rvPlayerSpeakList.layoutManager as LinearLayoutManager).findViewByPosition(0)!!
            cardBattleStep = CardBattleStep(map) { }
            cardBattleStep?.start(context)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    fun startAsr(){
        listenerUI.showAsr("")
    }
    /**
     * Both cancelAsr and stopAsr only hide the recognition panel, and they do so identically.
     */
    fun cancelAsr(){
        listenerUI.hideAsr()
    }
    fun stopAsr(){
        listenerUI.hideAsr()
    }
}
