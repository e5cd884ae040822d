/*
 * Keeps, in one shared instance, the state of the card-fight ready step: stage config, section
 * info, recommended cards, the one-battle flag and current energy. awaitReadyListener parks the
 * caller's coroutine. readyCardFightComplete checks the selection, copies the stage and section
 * into it, resumes that coroutine once and clears the per-fight fields, then records the stage id
 * in preferences. fetchCardList and fetchGameTeamAnalyse load owned cards and team analysis, and
 * the second also fills recommendedCards. stopFlow clears the same fields without resuming, so a
 * caller still suspended there is never resumed.
 */
package com.renberia.app.module.fight.manger.flow

import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.dravavio.qiwuservice.QiWuService
import com.dravavio.tool.utils.LogUtils
import com.dravavio.tool.utils.SPUtils
import com.renberia.app.api.EnergyApi
import com.renberia.app.api.FightApi
import com.renberia.app.base.BaseViewModel
import com.renberia.app.bean.ApiException
import com.renberia.app.bean.energy.ChatExtraLogicResult
import com.renberia.app.bean.fight.GameTeamAnalyseResponse
import com.renberia.app.bean.fight.SectionWithExtraInfoResponse
import com.renberia.app.bean.fight.StageConfigDTO
import com.renberia.app.manager.engamement.CardDrawManager
import com.renberia.app.module.fight.CardFightReadyData
import com.renberia.app.utils.ToastUtil
import com.renberia.lib.bean.card.Card
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.suspendCancellableCoroutine

class CardFightReadyManger {

    companion object {
        /**
         * Created once and shared by every caller, so values from one fight stay until something
         * clears them.
         */
        private val instance = CardFightReadyManger()
        fun getInstance(): CardFightReadyManger {
            return instance
        }
    }

    /**
     * Unlike stageConfigDTO, this field is never cleared by readyCardFightComplete or stopFlow.
     */
    var sectionWithExtraInfoResponse: SectionWithExtraInfoResponse? = null
    private var stageConfigDTO: StageConfigDTO? = null

    var recommendedCards: List<Card>? = null

    var isOneBattle: Boolean = false

    // 保存当前能量值
    private var curEnergy: Int = 0

    fun setSectionWithExtraInfo(sectionWithExtraInfoResponse: SectionWithExtraInfoResponse) {
        this.sectionWithExtraInfoResponse = sectionWithExtraInfoResponse
    }

    fun setStageConfigDTO(stageConfigDTO: StageConfigDTO) {
        this.stageConfigDTO = stageConfigDTO
    }

    fun getSectionId(): String {
        // Returns an empty string when no section has been set.
        return sectionWithExtraInfoResponse?.id ?: ""
    }

    fun getStageId(): String {
        return stageConfigDTO?.id ?: ""
    }

    fun getNpcHp(): Int {
        // Returns 0 when the stage, or its npcConfig, is missing.
        return stageConfigDTO?.npcConfig?.starterHp ?: 0
    }

    private var continuation: Continuation<CardFightReadyData>? = null

    // suspendCoroutine
    suspend fun awaitReadyListener(): CardFightReadyData = suspendCoroutine {
        // The continuation is only stored here. A second call before completion replaces it, and
        // the earlier caller is never resumed.
        continuation = it
    }

    // 获取卡片列表
    suspend fun fetchCardList(): List<Card> {
        val result = CardDrawManager.getInstance().requestUserCards()
        // Drops cards the user no longer holds. For example, quantities 2, 0 and 1 leave two
        // cards.
        val cards = result.cards.filter {
            it.quantity > 0
        }
        return CardDrawManager.getInstance().sortCardList(0, cards)
    }

    fun setCurEnergy(energy: Int) {
        this.curEnergy = energy
    }


    fun readyCardFightComplete(cardFightReadyData: CardFightReadyData): Boolean {
        if (cardFightReadyData.data.isEmpty()) {
            ToastUtil.show("请至少选择一个卡牌进行对战")
            return false
        }

        // Only a negative value is rejected, so an energy of 0 passes this check.
        if (curEnergy < 0) {
            ToastUtil.show("能量值不足，请去充值吧！！")
            return false
        }

        // This copy has to happen before stageConfigDTO is set to null below. Otherwise the
        // fighting step would receive a null stage.
        cardFightReadyData.apply {
            this.stageConfigDTO = this@CardFightReadyManger.stageConfigDTO
            this.sectionWithExtraInfoResponse = this@CardFightReadyManger.sectionWithExtraInfoResponse
        }
        // If nothing is waiting, the selection is still accepted and the state cleared, but no
        // caller receives it.
        continuation?.resume(cardFightReadyData)
        // A Continuation may be resumed only once, and a second resume throws
        // IllegalStateException. Clearing it here prevents a repeat call from resuming it again.
        continuation = null
        recommendedCards = null
        isOneBattle = false
        stageConfigDTO = null
        // handleEnergy reads the stage from the data object, because the field was just cleared.
        handleEnergy(cardFightReadyData)
        return true
    }

    /**
     * 记录已进入过的关卡
     */
    private fun handleEnergy(cardFightReadyData: CardFightReadyData) {
        val stageConfigDTO = cardFightReadyData.stageConfigDTO
        // A null stage or id becomes the string "null", which is then used as the preferences key.
        val containId: String = stageConfigDTO?.id.toString()
        val contains = SPUtils.getInstance().contains(containId)
        LogUtils.e("Alder containId: ${contains}")
        if (!contains) {
            // The stage id itself is the preferences key, with true as its value. It is written
            // only the first time that stage is entered.
            SPUtils.getInstance().put(containId, true)
        }
    }


    private fun hasEnergy(): Boolean {
        var hasEnergy = false
        QiWuService.getInstance().getRequestAPI(EnergyApi::class.java)
            .queryChatEnergy(object : APICallback<ChatExtraLogicResult> {
                override fun onSuccess(t: ChatExtraLogicResult?) {
                    if (t != null && t.energyInfoData.amount >= 20) {
                        LogUtils.e("Alder amount: ${t.energyInfoData.amount}")
                        hasEnergy = true
                    }
                }

                override fun onError(error: ErrorInfo?) {
                }
            })
        return hasEnergy
    }

    suspend fun fetchGameTeamAnalyse(
        sectionId: String,
        stageId: String,
        previewCardIds: List<String>,
        withRecommend: Boolean
    ): GameTeamAnalyseResponse =
        suspendCancellableCoroutine { continuation ->
            QiWuService.getInstance().getRequestAPI(FightApi::class.java)
                .gameTeamAnalyse(
                    sectionId,
                    stageId,
                    previewCardIds,
                    withRecommend,
                    object : APICallback<GameTeamAnalyseResponse> {
                        override fun onSuccess(t: GameTeamAnalyseResponse?) {
                            if (t != null) {
                                // The recommendation is cached on the singleton before resuming,
                                // so it stays available until completion or stopFlow clears it.
                                recommendedCards = t.recommendedCards
                                continuation.resume(t)
                            } else {
                                // A successful call with an empty body is still reported to the
                                // caller as a failure.
                                continuation.resumeWithException(
                                    ApiException(-11, "数据为空")
                                )
                            }
                        }

                        override fun onError(error: ErrorInfo?) {
                            continuation.resumeWithException(
                                BaseViewModel.createApiException(error)
                            )
                        }

                    })
        }


    /**
     * Does the same reset as completion but does not resume the continuation.
     * sectionWithExtraInfoResponse and curEnergy are kept.
     */
    fun stopFlow() {
        continuation = null
        recommendedCards = null
        isOneBattle = false
        stageConfigDTO = null
    }
}
