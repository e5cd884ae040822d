/*
 * Defines the contract for a newbie-guide manager: integer step codes that record where the user
 * stands in the guided flow, factory methods that build a step object from a map of named views
 * and a click listener, yes-or-no checks for whether a guide phase should run, and an enum of
 * guide phases. The codes fall into bands: 0–2 idle, choice and role selection; 10–12 dialog and
 * reward; 20–23 and 40–42 encounter; 30–37 challenge; 50–53 ultimate encounter; 60–64 my tab,
 * leaderboard and PK; and 200 complete, with negative codes for cancellations. Implementations
 * compare the current step against these bands with numeric ranges, so the numeric order carries
 * the flow.
 */
package com.renberia.app.manager.newguide

import android.view.View

import com.dravavio.qiwuservice.UserInfo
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

import java.util.HashMap

/**
 * Each create method except createDialogStep takes the same pair, a HashMap keyed by view name and
 * a single View.OnClickListener, and builds its step from them; the hasDis methods answer whether
 * a phase should be shown.
 */
interface INewGuideManager {

    /**
     * Codes are compared by range rather than one by one, so a value's position matters:
     * GUIDE_STEP_CARD_BATTLE is 35 and GUIDE_STEP_STARTCARD_BATTLE_PREPARATION is 34 even though
     * they are declared in the other order, and a range such as ENCOUNTER_TITLE until CARD_BATTLE
     * covers 21 through 34, sweeping in the unnamed codes 24 to 29. Renumbering or inserting a
     * constant can quietly move a step into another phase.
     */
    companion object {
        //取消卡片对战引导
        const val GUIDE_STEP_CARD_BATTLE_CANCEL = -1
        //选择
        const val GUIDE_STEP_CHOSE = 1
        //底牌选择
        const val GUIDE_STEP_ENCOUNTER_ROLE_SELECTION = 2
        //对话
        const val GUIDE_STEP_DIALOG = 10
        //达成结局
        const val GUIDE_STEP_ENDING_ACHIEVED = 11
        //点击奖励领取
        const val GUIDE_STEP_REWARD = 12
        //开始历练
        const val GUIDE_STEP_START_EXPLORATION = 100

        //历练标签状态码
        const val GUIDE_STEP_ENCOUNTER_TAB = 20
        //历练标题
        const val GUIDE_STEP_ENCOUNTER_TITLE = 21
        //历练
        const val GUIDE_STEP_ENCOUNTER = 22
        //确认历练
        const val GUIDE_STEP_CONFIRM_ENCOUNTER = 23
        //第二次历练标题
        const val GUIDE_STEP_ENCOUNTER_TITLE_TWO = 40
        //第二次历练
        const val GUIDE_STEP_ENCOUNTER_TWO = 41
        //第二次确认历练
        const val GUIDE_STEP_CONFIRM_ENCOUNTER_TWO = 42


        //挑战标签状态码
        //点击挑战
        const val GUIDE_STEP_PASS_THROUGH_TAB = 30
        //点击关卡
        const val GUIDE_STEP_SECTION = 31
        //选完关卡提交挑战
        const val GUIDE_STEP_LEVEL = 32
        //卡片对战准备
        const val GUIDE_STEP_CARD_BATTLE_PREPARATION = 33
        //开始卡片对战
        const val GUIDE_STEP_CARD_BATTLE = 35
        //开始卡片对战备战
        const val GUIDE_STEP_STARTCARD_BATTLE_PREPARATION = 34
        //打开宝箱
        const val GUIDE_STEP_OPEN_CHEST = 36
        //前往历练
        const val GUIDE_STEP_GO_ENCOUNTER = 37


        //终极历练
        const val GUIDE_STEP_ULTIMATE_ENCOUNTER = 50
        //第二次终极历练
        const val GUIDE_STEP_ULTIMATE_ENCOUNTER_TWO = 52
        //取消终极历练
        const val GUIDE_STEP_ULTIMATE_ENCOUNTER_CANCEL = -2
        //终极历练对话之后
        const val GUIDE_STEP_ULTIMATE_ENCOUNTER_AFTER_CHAT = 51
        //第二次终极历练对话之后
        const val GUIDE_STEP_ULTIMATE_ENCOUNTER_AFTER_CHAT_TWO = 53

        //pk
        const val GUIDE_STEP_PK = 62
        //pk竞技
        const val GUIDE_STEP_PK_ATHLETICS = 63
        //领取pk奖励
        const val GUIDE_STEP_RECEIVE_PK_REWARD_OR_RETURN = 64


        //我的
        const val GUIDE_STEP_MY_TAB = 60
        //排行榜
        const val GUIDE_STEP_LEADERBOARD = 61

        //引导完结
        const val GUIDE_STEP_COMPLETE = 200

        /**
         * Lowest non-negative code and the start of the basic-info band; ranges that begin at
         * GUIDE_STEP_IDLE take in 0 and GUIDE_STEP_CHOSE (1), while the cancellation codes -1 and
         * -2 fall below it, outside that band.
         */
        const val GUIDE_STEP_IDLE = 0
    }

    /**
     * 选择性别
     */
    fun createGenderSelectionStep(
        views: HashMap<String, View>,
        onClickListener: View.OnClickListener
    ): GenderSelectionStep

    /**
     * 底牌选择
     */
    fun createEncounterRoleSelectionStep(
        views: HashMap<String, View>,
        onClickListener: View.OnClickListener
    ): EncounterRoleSelectionStep

    /**
     * 对话
     */
    fun createDialogStep(): DialogStep

    /**
     * 伟大的胜利已达成的view内容
     */
    fun createEndingAchievedStep(
        views: HashMap<String, View>,
        onClickListener: View.OnClickListener
    ): EndingAchievedStep

    /**
     * 点击奖励领取，获得结晶
     */
    fun createRewardStep(
        views: HashMap<String, View>,
        onClickListener: View.OnClickListener
    ): RewardStep

    /**
     * 开始历练
     */
    fun createStartExplorationStep(
        views: HashMap<String, View>,
        onClickListener: View.OnClickListener
    ): StartExplorationStep


    //--------------------------------历练流程---------------------------------

    /**
     * 点击历练图标,切换到历练界面
     */
    fun createEncounterTabStep(
        views: HashMap<String, View>,
        onClickListener: View.OnClickListener
    ): EncounterTabStep

    /**
     * 点击历练按钮，生成卡片
     */
    fun createEncounterStep(
        views: HashMap<String, View>,
        onClickListener: View.OnClickListener
    ): EncounterStep

    /**
     * 生成的卡片提交
     */
    fun createConfirmEncounterStep(
        views: HashMap<String, View>,
        onClickListener: View.OnClickListener
    ): ConfirmEncounterStep


    //--------------------------------挑战流程---------------------------------


    /**
     * 点击挑战图标 切换到挑战界面
     */
    fun createLevelTabStep(
        views: HashMap<String, View>,
        onClickListener: View.OnClickListener
    ): PassThroughTabStep

    /**
     * 选择关卡
     */
    fun createLevelSelectionStep(
        views: HashMap<String, View>,
        onClickListener: View.OnClickListener
    ): LevelStep

    /**
     * 挑战界面出牌
     */
    fun createCardBattlePrepareStep(
        views: HashMap<String, View>,
        onClickListener: View.OnClickListener
    ): CardBattlePreparationStep

    /**
     * 点击开始卡片对战
     */
    fun createCardBattleStep(
        views: HashMap<String, View>,
        onClickListener: View.OnClickListener
    ): CardBattleStep

    /**
     * 打开宝箱
     */
    fun createOpenChestStep(
        views: HashMap<String, View>,
        onClickListener: View.OnClickListener
    ): OpenChestStep

    /**
     * 前往历练
     */
    fun createGoEncounterStep(
        views: HashMap<String, View>,
        onClickListener: View.OnClickListener
    ): GoEncounterStep

    /**
     * @return true 表示需要新手引导
     */
    fun hasDisBasicInfoCollection(userInfo: UserInfo): Boolean

    /**
     * @return true 表示需要新手引导
     */
    fun hasDisVoiceDialogue(): Boolean

    /**
     * @return true 表示需要新手引导
     */
    fun hasDisCharacterEncounter(): Boolean

    /**
     * @return true 表示需要新手引导
     */
    fun hasDisCardBattle(): Boolean

    /**
     * Phase check for the PK competition stage that NewbieGuide.PK_COMPETITION names; it takes no
     * arguments, whereas hasDisBasicInfoCollection alone receives a UserInfo.
     */
    fun hasDisPkCompetition(): Boolean


    /**
     * Phase an implementation reports for the current step; value carries a Chinese display label
     * and plays no part in the step comparisons. BEAK stands for an interrupted flow and END for a
     * finished one, but the shown implementation also returns END for any step that matches no
     * other phase, so END alone does not prove the guide was completed.
     */
    enum class NewbieGuide(val value: String) {
        /**
         * 基础信息收集
         */
        BASIC_INFO_COLLECTION("基础信息收集"),

        /**
         * 语音对话
         */
        VOICE_DIALOGUE("语音对话"),

        /**
         * 人物邂逅
         */
        CHARACTER_ENCOUNTER("人物邂逅"),

        /**
         * 卡牌邂逅
         */
        CARD_ENCOUNTER("卡牌邂逅"),

        /**
         * 卡片对战
         */
        CARD_BATTLE("卡片对战"),

        /**
         * PK 竞技
         */
        PK_COMPETITION("pk竞技"),

        /**
         * 流程中断
         */
        BEAK("流程中断"),

        /**
         * 已完结
         */
        END("已完结")
    }
}
