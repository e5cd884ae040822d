/*
 * Holds the newbie-guide progress in one shared instance and turns it into guide phases and
 * show-or-skip decisions. The current step lives in memory and starts at GUIDE_STEP_COMPLETE,
 * while the card count is loaded from and written back to SPUtils under "cardNumber"; several
 * checks also read crystal and diamond balances from CrystalManger. hasDisVoiceDialogue and
 * hasDisUltimateEncounter advance the step through saveStep when they return true, so their call
 * order drives the flow: 35→50 (ultimate), 50→51 (dialogue), 51→52 (ultimate), 52→53 (dialogue),
 * after which hasDisStartExploration turns true.
 */
package com.renberia.app.manager.newguide

import android.view.View

import com.dravavio.qiwuservice.UserInfo
import com.dravavio.tool.utils.LogUtils
import com.dravavio.tool.utils.SPUtils
import com.renberia.app.manager.engamement.CrystalManger
import com.renberia.app.manager.newguide.old.NewGuideManager
import com.renberia.app.manager.newguide.step.EncounterRoleSelectionStep
import com.renberia.app.manager.newguide.step.GenderSelectionStep
import com.renberia.app.manager.newguide.step.StartExplorationStep
import com.renberia.app.manager.newguide.step.challenge.CardBattlePreparationStep
import com.renberia.app.manager.newguide.step.challenge.CardBattleStep
import com.renberia.app.manager.newguide.step.challenge.GoEncounterStep
import com.renberia.app.manager.newguide.step.challenge.LevelStep
import com.renberia.app.manager.newguide.step.challenge.OpenChestStep
import com.renberia.app.manager.newguide.step.challenge.PassThroughTabStep
import com.renberia.app.manager.newguide.step.chat.DialogStep
import com.renberia.app.manager.newguide.step.chat.EndingAchievedStep
import com.renberia.app.manager.newguide.step.chat.RewardStep
import com.renberia.app.manager.newguide.step.recruit.ConfirmEncounterStep
import com.renberia.app.manager.newguide.step.recruit.EncounterStep
import com.renberia.app.manager.newguide.step.recruit.EncounterTabStep
import com.renberia.app.module.main.NewMainActivity

import java.lang.ref.WeakReference
import java.util.HashMap

class NewGuideManger : INewGuideManager {

    companion object {
        private const val GUIDE_STEP = "guide_step"

        @JvmField

        val instance = NewGuideManger()

        fun getInstance() = instance
    }

    val TAG = "NewGuideManger"

    /**
     * When true, nextNewbieGuide skips every step check and reports PK_COMPETITION; the private
     * setter means only this class can switch it.
     */
    var isTestPK = false
        private set

    /**
     * Copied from isTestPK once, when the object is built, so a later change to isTestPK does not
     * reach it; when true, isCompleteGuide reports the guide as unfinished.
     */
    val isDebug = isTestPK

    /**
     * 对战所需卡牌数量
     */
    val fightNeedCardNumber = 2

    /**
     * 是否点击底牌精品历练
     */
    var isClickHigh = false

    //初始步骤为   已完结
    var currentGuideStep: Int = INewGuideManager.GUIDE_STEP_COMPLETE
    /**
     * Starts from the stored value, 0 if none, at construction; the custom setter writes both the
     * field and storage, whereas currentGuideStep always starts at COMPLETE in a new instance.
     */
    var cardNumber = SPUtils.getInstance().getInt("cardNumber", 0)
        set(cardNumber) {
            LogUtils.i(TAG, "设置卡牌数量：$cardNumber")
            field = cardNumber
            SPUtils.getInstance().put("cardNumber", cardNumber)
        }
        get() {
            LogUtils.i(TAG, "getCardNumber:$field")
            return field
        }

    init {
        LogUtils.i(TAG, "初始卡牌数量：$cardNumber")
        LogUtils.i(TAG, "初始化步骤:$currentGuideStep")
    }

    /**
     * Ordered checks where the first match wins: 0–1 give BASIC_INFO_COLLECTION, 2 gives
     * VOICE_DIALOGUE, 10–23 give CARD_ENCOUNTER only while the card condition holds and otherwise
     * fall through, 21–34 give CARD_BATTLE, 37 gives BEAK, 35–36 and -1 give PK_COMPETITION, and
     * everything else, including 200 and the 40s and 50s, gives END. Step 12 with 3 cards and
     * isClickHigh set matches nothing and returns END.
     */
    fun nextNewbieGuide(): INewGuideManager.NewbieGuide {

        if (isTestPK) {
            return INewGuideManager.NewbieGuide.PK_COMPETITION
        }

        LogUtils.i(TAG, "nextNewbieGuide currentGuideStep:${currentGuideStep}")

        //用户信息
        if (currentGuideStep in INewGuideManager.GUIDE_STEP_IDLE until INewGuideManager.GUIDE_STEP_ENCOUNTER_ROLE_SELECTION) {
            return INewGuideManager.NewbieGuide.BASIC_INFO_COLLECTION
        } else if (currentGuideStep == INewGuideManager.GUIDE_STEP_ENCOUNTER_ROLE_SELECTION) {
            return INewGuideManager.NewbieGuide.VOICE_DIALOGUE

            //历练
        } else if (
            currentGuideStep in INewGuideManager.GUIDE_STEP_DIALOG until INewGuideManager.GUIDE_STEP_ENCOUNTER_TITLE ||
            currentGuideStep in INewGuideManager.GUIDE_STEP_ENCOUNTER_TITLE until INewGuideManager.GUIDE_STEP_CONFIRM_ENCOUNTER + 1
        ) {
            // With 0 cards this always holds; with 1 card it holds if diamonds are at least 5;
            // with up to 2 cards it holds while isClickHigh is false. So 2 cards with isClickHigh
            // true fails, and step 22 then drops to the CARD_BATTLE band below.
            if (cardNumber < 1 || (cardNumber < 2 && CrystalManger.getInstance().diamond >= 5) || (cardNumber < 3 && isClickHigh.not())) {
                return INewGuideManager.NewbieGuide.CARD_ENCOUNTER
            }
        }

        if (currentGuideStep in INewGuideManager.GUIDE_STEP_ENCOUNTER_TITLE until INewGuideManager.GUIDE_STEP_CARD_BATTLE) {
            return INewGuideManager.NewbieGuide.CARD_BATTLE
        } else if (currentGuideStep == INewGuideManager.GUIDE_STEP_GO_ENCOUNTER) {
            // 37 is tested before the 35–37 range below, so GUIDE_STEP_GO_ENCOUNTER reports an
            // interrupted flow rather than PK.
            return INewGuideManager.NewbieGuide.BEAK  //中断了
        } else if ((currentGuideStep in INewGuideManager.GUIDE_STEP_CARD_BATTLE until INewGuideManager.GUIDE_STEP_GO_ENCOUNTER + 1)
            || currentGuideStep == INewGuideManager.GUIDE_STEP_CARD_BATTLE_CANCEL
        ) {
            return INewGuideManager.NewbieGuide.PK_COMPETITION
        }

        return INewGuideManager.NewbieGuide.END
    }


    /**
     * 判断是否进行基础信息收集引导
     * @return true 表示需要进行新手引导
     */
    override fun hasDisBasicInfoCollection(userInfo: UserInfo): Boolean {

        // True for steps 0, 1 and 2; it includes GUIDE_STEP_ENCOUNTER_ROLE_SELECTION, which
        // nextNewbieGuide instead maps to VOICE_DIALOGUE.
        return (currentGuideStep in INewGuideManager.GUIDE_STEP_IDLE until INewGuideManager.GUIDE_STEP_ENCOUNTER_ROLE_SELECTION + 1)
    }

    /**
     * 判断是否进行语音对话引导
     * @return true 表示需要进行新手引导
     */
    override fun hasDisVoiceDialogue(): Boolean {
        LogUtils.i(TAG, "currentGuideStep:$currentGuideStep")

        // Returning true here also moves the step to GUIDE_STEP_DIALOG (10), so a second call
        // matches no branch and returns false.
        if (currentGuideStep in INewGuideManager.GUIDE_STEP_IDLE..INewGuideManager.GUIDE_STEP_ENCOUNTER_ROLE_SELECTION) {
            saveStep(INewGuideManager.GUIDE_STEP_DIALOG)
            return true
        }

        // Each ultimate-encounter step advances to its after-chat code, 50→51 and 52→53, pairing
        // with hasDisUltimateEncounter, which sets 50 and 52.
        if (currentGuideStep == INewGuideManager.GUIDE_STEP_ULTIMATE_ENCOUNTER) {
            saveStep(INewGuideManager.GUIDE_STEP_ULTIMATE_ENCOUNTER_AFTER_CHAT)
            return true
        } else if (currentGuideStep == INewGuideManager.GUIDE_STEP_ULTIMATE_ENCOUNTER_TWO) {
            saveStep(INewGuideManager.GUIDE_STEP_ULTIMATE_ENCOUNTER_AFTER_CHAT_TWO)
            return true
        }
        return false
    }

    /**
     * 判断是否进行人物邂逅引导
     * @return true 表示需要进行新手引导
     */
    override fun hasDisCharacterEncounter(): Boolean {
        LogUtils.i(
            TAG,
            "currentGuideStep:$currentGuideStep  crystals:${CrystalManger.getInstance().crystals} diamond：${CrystalManger.getInstance().diamond} cardNumber：$cardNumber ")
        // Needs all three: a step from 10 to 23, fewer than 3 cards, and at least 10 crystals or 5
        // diamonds. Step 22 with 1 card, 12 crystals and 4 diamonds gives true; the same with 3
        // cards gives false.
        return currentGuideStep in INewGuideManager.GUIDE_STEP_DIALOG until INewGuideManager.GUIDE_STEP_CONFIRM_ENCOUNTER + 1
                && cardNumber < 3
                && (CrystalManger.getInstance().crystals >= 10 || CrystalManger.getInstance().diamond >= 5)
    }

    /**
     * 判断是否进行卡片对战引导
     * @return true 表示需要进行新手引导
     */
    override fun hasDisCardBattle(): Boolean {
        LogUtils.i(TAG, "currentGuideStep:$currentGuideStep")
        // Covers steps 22 to 32, taking in the unnamed 24–29, and needs at least 3 cards, the
        // count at which hasDisCharacterEncounter stops returning true.
        return currentGuideStep in INewGuideManager.GUIDE_STEP_ENCOUNTER until INewGuideManager.GUIDE_STEP_CARD_BATTLE_PREPARATION
                && cardNumber >= 3
    }

    /**
     * 判断是否进行PK竞技引导
     * @return true 表示需要进行新手引导
     */
    override fun hasDisPkCompetition(): Boolean {
        TODO("Not yet implemented")
    }

    /**
     * Steps 35 through 50 are set to 50 and 51 is set to 52, both returning true; calling again at
     * 50 keeps 50, so the step moves on only after hasDisVoiceDialogue turns it into 51.
     */
    fun hasDisUltimateEncounter(): Boolean {
        LogUtils.i(TAG, "currentGuideStep:$currentGuideStep")
        if (currentGuideStep in INewGuideManager.GUIDE_STEP_CARD_BATTLE until INewGuideManager.GUIDE_STEP_ULTIMATE_ENCOUNTER_AFTER_CHAT) {
            saveStep(INewGuideManager.GUIDE_STEP_ULTIMATE_ENCOUNTER)
            return true
        } else if (currentGuideStep == INewGuideManager.GUIDE_STEP_ULTIMATE_ENCOUNTER_AFTER_CHAT) {
            saveStep(INewGuideManager.GUIDE_STEP_ULTIMATE_ENCOUNTER_TWO)
            return true
        }
        return false
    }

    /**
     * 判断是否进行开始历练引导
     * @return true 表示需要进行新手引导
     */
    fun hasDisStartExploration(): Boolean {
        LogUtils.i(TAG, "currentGuideStep:$currentGuideStep")
        // True for 53 through 100, which also takes in the 60s leaderboard and PK codes; at 200 it
        // is false.
        return currentGuideStep in INewGuideManager.GUIDE_STEP_ULTIMATE_ENCOUNTER_AFTER_CHAT_TWO until INewGuideManager.GUIDE_STEP_START_EXPLORATION + 1
    }

    /**
     * 选择性别
     */
    override fun createGenderSelectionStep(
        views: HashMap<String, View>,
        onClickListener: View.OnClickListener
    ): GenderSelectionStep {
        TODO("Not yet implemented")
    }

    /**
     * 选择当前用户的底牌
     */
    override fun createEncounterRoleSelectionStep(
        views: HashMap<String, View>,
        onClickListener: View.OnClickListener
    ): EncounterRoleSelectionStep {
        return EncounterRoleSelectionStep(views, onClickListener)
    }

    /**
     * 对话
     */
    override fun createDialogStep(): DialogStep {
        return DialogStep()
    }

    /**
     * 伟大的胜利已达成的view内容
     */
    override fun createEndingAchievedStep(
        views: HashMap<String, View>,
        onClickListener: View.OnClickListener
    ): EndingAchievedStep {
        TODO("Not yet implemented")
    }

    /**
     * 点击奖励领取，获得结晶
     */
    override fun createRewardStep(
        views: HashMap<String, View>,
        onClickListener: View.OnClickListener
    ): RewardStep {
        return RewardStep(views, onClickListener)
    }

    /**
     * 开始历练
     */
    override fun createStartExplorationStep(
        views: HashMap<String, View>,
        onClickListener: View.OnClickListener
    ): StartExplorationStep {
        TODO("Not yet implemented")
    }

    //----------历练流程----------

    /**
     * 点击历练标签
     */
    override fun createEncounterTabStep(
        views: HashMap<String, View>,
        onClickListener: View.OnClickListener
    ): EncounterTabStep {
        return EncounterTabStep(views, onClickListener)
    }

    /**
     * 刷新卡片
     */
    override fun createEncounterStep(
        views: HashMap<String, View>,
        onClickListener: View.OnClickListener
    ): EncounterStep {
        TODO("Not yet implemented")
    }

    /**
     * 确定历练
     */
    override fun createConfirmEncounterStep(
        views: HashMap<String, View>,
        onClickListener: View.OnClickListener
    ): ConfirmEncounterStep {
        return ConfirmEncounterStep(views, onClickListener)
    }

    //----------挑战流程----------

    /**
     * 点击挑战界面
     */
    override fun createLevelTabStep(
        views: HashMap<String, View>,
        onClickListener: View.OnClickListener
    ): PassThroughTabStep {
        return PassThroughTabStep(views, onClickListener)
    }

    /**
     * 选择关卡
     */
    override fun createLevelSelectionStep(
        views: HashMap<String, View>,
        onClickListener: View.OnClickListener
    ): LevelStep {
        return LevelStep(views, onClickListener)
    }

    /**
     * 出牌
     */
    override fun createCardBattlePrepareStep(
        views: HashMap<String, View>,
        onClickListener: View.OnClickListener
    ): CardBattlePreparationStep {
        return CardBattlePreparationStep(views, onClickListener)
    }

    /**
     * 卡片对战界面，开始战斗
     */
    override fun createCardBattleStep(
        views: HashMap<String, View>,
        onClickListener: View.OnClickListener
    ): CardBattleStep {
        TODO("Not yet implemented")
    }

    /**
     * 打开宝箱
     */
    override fun createOpenChestStep(
        views: HashMap<String, View>,
        onClickListener: View.OnClickListener
    ): OpenChestStep {
        TODO("Not yet implemented")
    }

    /**
     * 前往历练
     */
    override fun createGoEncounterStep(
        views: HashMap<String, View>,
        onClickListener: View.OnClickListener
    ): GoEncounterStep {
        TODO("Not yet implemented")
    }


    /**
     * 判断新手引导是否完成
     */
    fun isCompleteGuide(): Boolean {
        if (isDebug) {
            return false
        }
        // A new instance starts at COMPLETE and so reports true until saveStep or a direct
        // assignment moves the step.
        return currentGuideStep == INewGuideManager.GUIDE_STEP_COMPLETE

    }


    /**
     * Updates the in-memory step first, then hands the same value to the NewGuideManager singleton
     * from the old package; the check methods above call this, so a true result from them both
     * changes the step here and passes it on.
     */
    fun saveStep(nextStep: Int) {
        currentGuideStep = nextStep
        NewGuideManager.getInstance().saveStep(currentGuideStep)
    }

    fun disNewGuideClaimCrystalFlow(weakReference: WeakReference<NewMainActivity>) {
    }
}
