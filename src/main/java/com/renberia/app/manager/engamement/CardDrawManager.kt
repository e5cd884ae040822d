/*
 * Wraps the engagement card API in coroutines so callers can draw cards, fetch owned cards and
 * draw history, and load the card page info, then filters and sorts card lists in memory. Each
 * network method turns the APICallback into one resume or resumeWithException on a continuation.
 * getCardPageInfo is the only method that writes shared state: it stores the last response and
 * replaces the four draw-cost fields, which hold their defaults of 10 and 100 until that call
 * succeeds. The list helpers are pure: they return new lists and leave the input unchanged.
 */
package com.renberia.app.manager.engamement

import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.dravavio.qiwuservice.QiWuService
import com.renberia.app.api.EngagementApi
import com.renberia.app.base.BaseViewModel
import com.renberia.app.bean.ApiException
import com.renberia.lib.bean.card.Card
import com.renberia.lib.bean.card.CardDeck
import com.renberia.lib.bean.engagement.CardPageInfoResponse
import com.renberia.lib.bean.engagement.CardTakeRecordsResponse
import com.renberia.lib.bean.engagement.TakeDetail
import com.renberia.lib.bean.engagement.UserCardRecordResponse
import com.renberia.lib.module.card.ICardDrawSystem
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class CardDrawManager : ICardDrawSystem {

    /**
     * The shared instance is created once with the class; Java callers can read it through the
     * JvmField or getInstance(), and both give the same object.
     */
    companion object {
        @JvmField
        val instance: CardDrawManager = CardDrawManager()
        fun getInstance() = instance
    }

    val TAG = "CardDrawManager"

    /**
     * Default costs, used until getCardPageInfo succeeds. That call fills both from the standard
     * take details' costDiamond.
     */
    var drawCardCrystal = 10
    var drawTenCardCrystal = 100

    /**
     * Advanced-draw costs; getCardPageInfo fills these from the advanced details, or resets them
     * to 10 and 100 when a detail is absent.
     */
    var drawCardDiamond = 10
    var drawTenCardDiamond = 100

    /**
     * Null until the first successful getCardPageInfo. After that it holds the latest response.
     */
    var cardPageInfoResponse: CardPageInfoResponse? = null


    /**
     * Uses suspendCoroutine, so cancelling the caller does not end the wait; the coroutine resumes
     * only when the callback fires.
     */
    override suspend fun drawSingleCard(): CardDeck {
        return suspendCoroutine { continuation ->
            QiWuService.getInstance().getRequestAPI(EngagementApi::class.java)
                .drawSingleCard(object : APICallback<CardDeck> {
                    override fun onSuccess(data: CardDeck) {
                        continuation.resume(data)
                    }

                    override fun onError(error: ErrorInfo) {
                        // Every draw failure becomes ApiException with code -1 and the server's
                        // info text, thrown from the suspend call.
                        continuation.resumeWithException(ApiException(-1, error.info))
                    }
                })
        }
    }

    /**
     * Same flow as drawSingleCard, against the advanced single-draw endpoint.
     */
    suspend fun drawAdvancedSingleCard(): CardDeck {
        return suspendCoroutine { continuation ->
            QiWuService.getInstance().getRequestAPI(EngagementApi::class.java)
                .drawAdvancedSingleCard(object : APICallback<CardDeck> {
                    override fun onSuccess(data: CardDeck) {
                        continuation.resume(data)
                    }

                    override fun onError(error: ErrorInfo) {
                        continuation.resumeWithException(ApiException(-1, error.info))
                    }
                })
        }
    }

    override suspend fun drawTenCards(): CardDeck {
        return suspendCoroutine { continuation ->
            QiWuService.getInstance().getRequestAPI(EngagementApi::class.java)
                .drawTenCards(object : APICallback<CardDeck> {
                    override fun onSuccess(data: CardDeck) {
                        continuation.resume(data)
                    }

                    override fun onError(error: ErrorInfo) {
                        continuation.resumeWithException(ApiException(-1, error.info))
                    }
                })
        }
    }

    /**
     * Same flow as drawTenCards, against the advanced ten-draw endpoint.
     */
    suspend fun drawAdvanceTenCards(): CardDeck {
        return suspendCoroutine { continuation ->
            QiWuService.getInstance().getRequestAPI(EngagementApi::class.java)
                .drawAdvanceTenCards(object : APICallback<CardDeck> {
                    override fun onSuccess(data: CardDeck) {
                        continuation.resume(data)
                    }

                    override fun onError(error: ErrorInfo) {
                        continuation.resumeWithException(ApiException(-1, error.info))
                    }
                })
        }
    }


    /**
     * Fetches only page 1 with up to 300 records; any records past 300 are not returned.
     */
    override suspend fun requestUserCards(): UserCardRecordResponse {
        return getUserCardRecords(1, 300)
    }


    /**
     * Fetches a new copy of the first 300 records on each call, then keeps the cards whose
     * simpleName exactly equals rarity; with no match the list is empty.
     */
    override suspend fun getUserCardRarity(rarity: String): List<Card> {
        val queryMap = getUserCardRecords(1, 300).cards
        return queryMap.filter {
            it.simpleName == rarity
        }
    }

    fun getCardRarity(cards: List<Card>, rarity: String): List<Card> {
        return cards.filter {
            it.simpleName == rarity
        }
    }


    /**
     * Filters by exact sexType and then orders the result with sortCardList.
     */
    fun getCardSex(cards: List<Card>, sexType: Int, cardListSort: Int): List<Card> {
        return sortCardList(cardListSort, cards.filter {
            it.sexType == sexType
        })
    }


    /**
     * Any sort value other than 0 sorts by order. Both sorts are stable, so cards with equal keys
     * keep their input order; starLevels 3, 5, 1 come out as 5, 3, 1.
     */
    fun sortCardList(sort: Int, cards: List<Card>): List<Card> {
        return if (sort == 0) {
            cards.sortedWith(compareBy { -it.starLevel })
        } else {
            cards.sortedByDescending { it.order }
        }
    }

    //星级倒序，默认星级
    fun sortCardByStar(cards: List<Card>): List<Card> {
        // Negating the key turns compareBy's ascending order into descending instanceStarLevel.
        return cards.sortedWith(compareBy { -it.instanceStarLevel })
    }

    //稀有度倒序
    fun sortCardByRarity(cards: List<Card>): List<Card> {
        return cards.sortedWith(compareBy { -it.order })
    }

    /**
     * When owned is true, cards with quantity 0 or less are dropped before sorting. Sort 0 orders
     * by instanceStarLevel, unlike sortCardList, which uses starLevel; any other value orders by
     * order, highest first.
     */
    fun sortCardBySortAndOwned(cards: List<Card>, owned: Boolean, sort: Int): List<Card> {
        var cardList = cards
        if (owned) {
            cardList = cardList.filter {
                it.quantity > 0
            }
        }
        return if (sort == 0) {
            cardList.sortedWith(compareBy { -it.instanceStarLevel })
        } else {
            cardList.sortedWith(compareBy { -it.order })
        }
    }

    /**
     * 获取用户卡牌记录
     */
    private
    suspend fun getUserCardRecords(pageNo: Int, pageSize: Int): UserCardRecordResponse {
        // Cancellable wait: if the caller is cancelled, the suspend call ends with cancellation.
        // The request itself may still finish.
        return suspendCancellableCoroutine { continuation ->
            QiWuService.getInstance().getRequestAPI(EngagementApi::class.java)
                .getUserCardRecords(pageNo, pageSize,
                    object : APICallback<UserCardRecordResponse> {
                        override fun onSuccess(data: UserCardRecordResponse) {
                            continuation.resume(data)
                        }

                        override fun onError(error: ErrorInfo) {
                            continuation.resumeWithException(ApiException(-1, error.info))
                        }
                    }
                )
        }
    }

    /**
     * 获取抽卡历史记录
     */
    suspend fun getCardTakeRecords(pageNo: Int = 1, pageSize: Int = 10): CardTakeRecordsResponse {
        // Defaults request the first 10 records; pageNo and pageSize go to the API unchanged.
        return suspendCancellableCoroutine { continuation ->
            QiWuService.getInstance().getRequestAPI(EngagementApi::class.java)
                .getCardTakeRecords(pageNo, pageSize,
                    object : APICallback<CardTakeRecordsResponse> {
                        override fun onSuccess(data: CardTakeRecordsResponse) {
                            continuation.resume(data)
                        }

                        override fun onError(error: ErrorInfo) {
                            continuation.resumeWithException(ApiException(-1, error.info))
                        }
                    }
                )
        }
    }

    suspend fun getCardPageInfo(): CardPageInfoResponse {
        return suspendCancellableCoroutine { continuation ->
            QiWuService.getInstance().getRequestAPI(EngagementApi::class.java).getCardPageInfo(
                object : APICallback<CardPageInfoResponse> {
                    override fun onSuccess(data: CardPageInfoResponse?) {
                        // A null payload counts as failure, and the cost fields and cached
                        // response stay as they were.
                        if (data != null) {
                            cardPageInfoResponse = data
                            // The cost fields are updated before resume, so the caller sees the
                            // new costs as soon as the call returns.
                            drawCardCrystal = data.singleTakeDetail.costDiamond.toInt()
                            drawTenCardCrystal = data.tenTakeDetail.costDiamond.toInt()

                            val advancedSingleTakeDetail: TakeDetail? = data.advancedSingleTakeDetail
                            // An absent advanced detail resets the cost to 10 even if an earlier
                            // response set another value.
                            drawCardDiamond = if (advancedSingleTakeDetail != null) {
                                advancedSingleTakeDetail.costDiamond.toInt()

                            } else {
                                10
                            }

                            val advancedTenTakeDetail: TakeDetail? = data.advancedTenTakeDetail
                            drawTenCardDiamond = if (advancedTenTakeDetail != null) {
                                advancedTenTakeDetail.costDiamond.toInt()
                            } else {
                                100
                            }
                            continuation.resume(data)
                        } else {
                            // Code -11 separates an empty payload from a transport error.
                            continuation.resumeWithException(
                                ApiException(
                                    -11,
                                    "数据为空"
                                )
                            )
                        }
                    }

                    override fun onError(error: ErrorInfo) {
                        // Unlike the other methods, errors here go through
                        // BaseViewModel.createApiException instead of a fixed -1 code.
                        continuation.resumeWithException(BaseViewModel.createApiException(error))
                    }
                }
            )
        }
    }
}
