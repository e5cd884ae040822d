/*
 * Backs the fight screen: each public method launches a coroutine on Dispatchers.IO, calls either
 * the CardFightReadyManger singleton or a QiWuService request API, and reports the outcome through
 * one of the StateLiveData fields below. Every method catches ApiException to pass on its own code
 * and msg, and maps any other Exception to code -1 with its message. The only chained flow is
 * getRecommendGameTeam, which feeds the first analysis's recommended cards into a second analysis.
 * No state is shared between methods apart from these LiveData fields, and no call order is
 * required.
 */
package com.renberia.app.module.fight

import androidx.lifecycle.viewModelScope
import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.dravavio.qiwuservice.QiWuService
import com.renberia.app.api.EnergyApi
import com.renberia.app.api.EngagementApi
import com.renberia.app.base.BaseViewModel
import com.renberia.app.bean.ApiException
import com.renberia.app.bean.energy.ChatExtraLogicResult
import com.renberia.app.bean.fight.GameTeamAnalyseResponse
import com.renberia.app.module.fight.manger.flow.CardFightReadyManger
import com.renberia.lib.bean.card.Card
import com.renberia.lib.livedata.StateLiveData
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 功能描述：对战界面
 */
class FightViewModel : BaseViewModel() {

    /**
     * Filled by getCardList, which posts a loading state before the fetch.
     */
    val userCardRarityData = StateLiveData<List<Card>>()

    /**
     * Filled by getGameTeamAnalyse, which calls the analysis with the flag false.
     */
    val gameTeamAnalyseData = StateLiveData<GameTeamAnalyseResponse>()

    /**
     * Filled by recommendGameTeam; no loading state is posted for it.
     */
    val recommendGameTeamData = StateLiveData<GameTeamAnalyseResponse>()

    /**
     * Receives only previewTeamWeight from the second analysis in getRecommendGameTeam.
     */
    val recommendGamePower = StateLiveData<Int>()

    /**
     * Filled by queryEnergy through the callback bridge getQueryEnergyResponse.
     */
    val energyData = StateLiveData<ChatExtraLogicResult>()

    /**
     * Set to true when the configurePKCard request returns without throwing.
     */
    val configurePKCardData = StateLiveData<Boolean>()
    /**
     * 获取用户收藏卡牌数据列表
     */
    fun getCardList() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                userCardRarityData.postLoading()
                val cardList = CardFightReadyManger.getInstance()
                    .fetchCardList()
                userCardRarityData.postSuccess(cardList)
            } catch (e: ApiException) {
                userCardRarityData.postError(e.code, e.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                userCardRarityData.postError(-1, e.message)
            }
        }
    }

    fun recommendGameTeam(
        sectionId: String,
        stageId: String,
        cardAllList: List<Card>?
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // A null card list becomes an empty id list, so the analysis is still requested.
                val childCardIds =
                    cardAllList?.map { it.id }?.toMutableList() ?: mutableListOf()
                val response =
                    CardFightReadyManger.getInstance()
                        .fetchGameTeamAnalyse(
                            sectionId,
                            stageId,
                            childCardIds,
                            true
                        )
                recommendGameTeamData.postSuccess(response)
            } catch (e: ApiException) {
                recommendGameTeamData.postError(e.code, e.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                recommendGameTeamData.postError(-1, e.message)
            }
        }
    }

    /**
     * 先获取推荐阵容，再分析该阵容得出战力
     */
    fun getRecommendGameTeam(
        sectionId: String,
        stageId: String,
        cardAllList: List<Card>?
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Copied into an ArrayList so the same list can be cleared and refilled with the
                // recommended ids below.
                val childCardIds = ArrayList(cardAllList?.map {
                    it.id
                } ?: emptyList())
                val response =
                    CardFightReadyManger.getInstance()
                        .fetchGameTeamAnalyse(
                            sectionId,
                            stageId,
                            childCardIds,
                            true
                        )
                // Replaces the submitted ids with the recommended ones: with [a, b, c, d] sent and
                // recommendedCards holding b and d, the second call is made with [b, d].
                childCardIds.clear()
                response.recommendedCards.forEach { card ->
                    childCardIds.add(card.id)
                }
                // The second call uses false, like getGameTeamAnalyse, and its weight stands as
                // the power of the recommended team.
                val gameTeamAnalyseResponse =
                    CardFightReadyManger.getInstance()
                        .fetchGameTeamAnalyse(
                            sectionId,
                            stageId,
                            childCardIds,
                            false
                        )
                // If either request throws, the error is posted instead and no weight is sent.
                recommendGamePower.postSuccess(gameTeamAnalyseResponse.previewTeamWeight)
            } catch (e: ApiException) {
                recommendGamePower.postError(e.code, e.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                recommendGamePower.postError(-1, e.message)
            }
        }
    }

    fun getGameTeamAnalyse(
        sectionId: String,
        stageId: String,
        previewCardIds: List<String>
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response =
                    CardFightReadyManger.getInstance()
                        .fetchGameTeamAnalyse(
                            sectionId,
                            stageId,
                            previewCardIds.toMutableList(),
                            false,
                        )
                gameTeamAnalyseData.postSuccess(response)
            } catch (e: ApiException) {
                gameTeamAnalyseData.postError(e.code, e.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                gameTeamAnalyseData.postError(-1, e.message)
            }
        }
    }

    private suspend fun getQueryEnergyResponse(): ChatExtraLogicResult {
        // Turns the callback-based queryChatEnergy into a suspend call that resumes once with data
        // or with an exception.
        return suspendCancellableCoroutine {
            QiWuService.getInstance().getRequestAPI(EnergyApi::class.java)
                .queryChatEnergy(object : APICallback<ChatExtraLogicResult> {
                    override fun onSuccess(data: ChatExtraLogicResult?) {
                        // The return ends onSuccess after resuming, so the exception below is only
                        // raised for null data.
                        data?.let { challenge ->
                            it.resume(challenge)
                            return
                        }
                        // Null data fails with code -11, which queryEnergy then posts through the
                        // ApiException branch.
                        it.resumeWithException(
                            ApiException(
                                code = -11,
                                msg = "数据为空"
                            )
                        )
                    }

                    override fun onError(error: ErrorInfo?) {
                        // The error is turned into an ApiException by createApiException, so it is
                        // posted with that exception's code and msg.
                        it.resumeWithException(createApiException(error))
                    }
                })
        }
    }

    fun queryEnergy() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response =
                    getQueryEnergyResponse()
                energyData.postSuccess(response)
            } catch (e: ApiException) {
                energyData.postError(e.code, e.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                energyData.postError(-1, e.message)
            }
        }
    }

    fun configurePKCard(cards: List<Card>) {
        viewModelScope.launch(Dispatchers.IO) {
            // Loading is posted before the try block, so observers see it even if building the
            // request fails.
            configurePKCardData.postLoading()
            try {
                val cardIds = cards.map { it.id }
                val api =
                    QiWuService.getInstance().getRequestAPI(EngagementApi::class.java)
                // The call's return value is not read; success here only means the call finished
                // without throwing.
                api.configurePKCard(cardIds.toMutableList())
                configurePKCardData.postSuccess(true)
            } catch (e: ApiException) {
                configurePKCardData.postError(e.code, e.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                configurePKCardData.postError(-1, e.message)
            }
        }
    }
}
