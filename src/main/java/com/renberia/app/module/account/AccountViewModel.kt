/*
 * Loads account data for the UI: currency and crystal settings, crystal-and-energy exchange
 * settings, book-coin claim and spend records, and user vouchers. It also runs a crystal-or-energy
 * exchange. Each public method starts a coroutine in viewModelScope on Dispatchers.IO and awaits a
 * private suspend helper. It then posts either the result or an error code and message to its own
 * StateLiveData field. The helpers turn AccountApi's callback interface into suspend calls with
 * suspendCancellableCoroutine. A null success body is raised as ApiException code -11, so every
 * failure reaches the caller's catch blocks as an exception.
 */
package com.renberia.app.module.account

import androidx.lifecycle.viewModelScope
import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.dravavio.qiwuservice.QiWuService
import com.dravavio.tool.utils.LogUtils
import com.renberia.app.api.AccountApi
import com.renberia.app.base.BaseViewModel
import com.renberia.app.bean.ApiException
import com.renberia.app.bean.account.AllUserValueExchangeSettingResponse
import com.renberia.app.bean.account.CrystalSettingResponse
import com.renberia.app.bean.account.CurrencySettingResponse
import com.renberia.app.bean.account.CurrencyType
import com.renberia.app.bean.account.GeneralUserValueExchangeResultDTO
import com.renberia.app.bean.account.TradeRecord
import com.renberia.app.bean.account.TradeResponse
import com.renberia.app.bean.account.TradeType
import com.renberia.app.bean.account.UserVirtualCertConn
import com.renberia.app.manager.account.voucher.VirtualVoucher
import com.renberia.lib.livedata.StateLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class AccountViewModel : BaseViewModel() {
    /**
     * Log tag used by the LogUtils.i and LogUtils.d calls below.
     */
    val TAG = "AccountViewModel"
    /**
     * One VirtualVoucher instance lives as long as this view model. getUserCerts goes through it
     * instead of calling AccountApi directly.
     */
    val virtualVoucher = VirtualVoucher()

    // 优惠券数据
    val certsLiveData = StateLiveData<List<UserVirtualCertConn>>()

    // 书币交易记录
    val currencyTradeData = StateLiveData<TradeRecord>()

    // 书币领取记录刷新数据
    val bookClaimLiveData = StateLiveData<List<TradeRecord>>()

    // 书币领取记录加载更多数据
    val bookClaimMoreLiveData = StateLiveData<List<TradeRecord>>()

    // 书币消费记录刷新数据
    val bookExpenseLiveData = StateLiveData<List<TradeRecord>>()

    // 书币消费记录加载更多数据
    val bookExpenseMoreLiveData = StateLiveData<List<TradeRecord>>()

    // 获取结晶设置
    val crystalSettingData = StateLiveData<CrystalSettingResponse>()

    // 获取货币设置
    val currencySettingData = StateLiveData<CurrencySettingResponse>()

    // 获取结晶和能量配置
    val crystalAndEnergyData = StateLiveData<AllUserValueExchangeSettingResponse>()

    // 兑换结晶或能量
    val exchangeCrystalOrEnergyData = StateLiveData<GeneralUserValueExchangeResultDTO>()

    // 请求获取货币设置
    fun getCurrencySetting() {
        // Dispatchers.IO keeps the wait for the callback off the main thread. viewModelScope
        // cancels the coroutine when the view model is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val currencySetting = fetchCurrencySetting()
                currencySettingData.postSuccess(currencySetting)
            } catch (e: ApiException) {
                currencySettingData.postError(e.code, e.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                currencySettingData.postError(-1, e.message)
            }
        }
    }

    // 请求获取结晶设置
    fun getCrystalSetting() {
        // Same launch, await and post pattern as getCurrencySetting, with the result going to
        // crystalSettingData.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val crystalSettingResponse = fetchCrystalSetting()
                crystalSettingData.postSuccess(crystalSettingResponse)
            } catch (e: ApiException) {
                crystalSettingData.postError(e.code, e.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                crystalSettingData.postError(-1, e.message)
            }
        }
    }

    /**
     * 获取结晶和能量配置
     */
    fun getCrystalAndEnergySetting() {
        // Same pattern again; the combined crystal and energy settings are posted to
        // crystalAndEnergyData.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val crystalAndEnergySettingResponse = fetchCrystalAndEnergySetting()
                crystalAndEnergyData.postSuccess(crystalAndEnergySettingResponse)
            } catch (e: ApiException) {
                crystalAndEnergyData.postError(e.code, e.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                crystalAndEnergyData.postError(-1, e.message)
            }
        }
    }

    /**
     * 兑换结晶或能量
     */
    fun exchangeCrystalOrEnergy(exchangeRuleId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val exchangeResponse = fetchExchangeCrystalOrEnergy(exchangeRuleId)
                exchangeCrystalOrEnergyData.postSuccess(exchangeResponse)
                // The whole response is logged through its string form, and only after it has been
                // posted.
                LogUtils.e("Morgan exchangeResponse $exchangeResponse")
            } catch (e: ApiException) {
                exchangeCrystalOrEnergyData.postError(e.code, e.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                exchangeCrystalOrEnergyData.postError(-1, e.message)
                // This handler only sees failures that are not ApiException. Server errors were
                // already logged at debug level in the helper's onError.
                LogUtils.e("Morgan exchangeResponse exception")
            }
        }
    }

    // 获取书币领取记录数据
    fun fetchBookClaimRecordData(year: Int?, month: Int?) {
        LogUtils.i(TAG, "书币领取记录")
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // This local shadows the currencyTradeData field. Inside this block the name means
                // the TradeResponse, not the LiveData.
                val currencyTradeData = fetchCurrencyRecords(
                    CurrencyType.SHUBI.value,
                    1,
                    10,
                    year,
                    month,
                    TradeType.ACQUIRE.value
                )
                // Only the record list inside currencyTrades is posted; the rest of the response
                // is dropped.
                val tradeRecords = currencyTradeData.currencyTrades.records
                bookClaimLiveData.postSuccess(tradeRecords)
            } catch (e: ApiException) {
                bookClaimLiveData.postError(e.code, e.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                bookClaimLiveData.postError(-1, e.message)
            }
        }
    }

    // 获取书币领取记录分页数据
    fun fetchBookClaimRecordData(pageNo: Int, year: Int?, month: Int?) {
        LogUtils.i(TAG, "书币领取记录")
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val currencyTradeData = fetchCurrencyRecords(
                    CurrencyType.SHUBI.value,
                    pageNo,
                    10,
                    year,
                    month,
                    TradeType.ACQUIRE.value
                )
                val tradeRecords = currencyTradeData.currencyTrades.records
                bookClaimMoreLiveData.postSuccess(tradeRecords)
            } catch (e: ApiException) {
                bookClaimMoreLiveData.postError(e.code, e.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                bookClaimMoreLiveData.postError(-1, e.message)
            }
        }
    }

    // 获取书币消费记录数据
    fun fetchBookExpenseRecordData(year: Int?, month: Int?) {
        // Spend-record refresh: page 1, size 10, SHUBI currency and TradeType.SPEND. Results go to
        // bookExpenseLiveData, and unlike the claim methods it writes no log line.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val currencyTradeData = fetchCurrencyRecords(
                    CurrencyType.SHUBI.value,
                    1,
                    10,
                    year,
                    month,
                    TradeType.SPEND.value
                )
                val tradeRecords = currencyTradeData.currencyTrades.records
                bookExpenseLiveData.postSuccess(tradeRecords)
            } catch (e: ApiException) {
                bookExpenseLiveData.postError(e.code, e.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                bookExpenseLiveData.postError(-1, e.message)
            }
        }
    }

    // 获取书币消费记录分页数据
    fun fetchBookExpenseRecordData(pageNo: Int, year: Int?, month: Int?) {
        // Load-more counterpart for spend records. It uses the caller's pageNo with the same page
        // size of 10 and posts to bookExpenseMoreLiveData.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val currencyTradeData = fetchCurrencyRecords(
                    CurrencyType.SHUBI.value,
                    pageNo,
                    10,
                    year,
                    month,
                    TradeType.SPEND.value
                )
                val tradeRecords = currencyTradeData.currencyTrades.records
                bookExpenseMoreLiveData.postSuccess(tradeRecords)
            } catch (e: ApiException) {
                bookExpenseMoreLiveData.postError(e.code, e.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                bookExpenseMoreLiveData.postError(-1, e.message)
            }
        }
    }

    // 获取用户优惠券
    fun getUserCerts(certType: Int?) {
        LogUtils.i(TAG, "加载优惠券数据")
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // certType is forwarded as-is, null included, and the returned list is posted
                // whole.
                val certs = virtualVoucher.getUserCerts(certType)
                certsLiveData.postSuccess(certs)
            } catch (e: ApiException) {
                certsLiveData.postError(e.code, e.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                certsLiveData.postError(-1, e.message)
            }
        }
    }

    // 查询书币交易记录
    private suspend fun fetchCurrencyRecords(
        currencyType: Int?,
        pageNo: Int?,
        pageSize: Int?,
        year: Int?,
        month: Int?,
        tradeType: Int?
    ): TradeResponse {
        // The coroutine stays suspended until one of the two callbacks resumes the continuation.
        // The callback result then becomes either the return value or an exception thrown at the
        // await site.
        return suspendCancellableCoroutine { continuation ->
            val accountApi =
                QiWuService.getInstance().getRequestAPI(AccountApi::class.java)
            // All six arguments go to the API unchanged, so null page or filter values reach it as
            // null.
            accountApi.fetchCurrencyTradeRecords(
                currencyType,
                pageNo,
                pageSize,
                year,
                month,
                tradeType,
                object : APICallback<TradeResponse> {
                    override fun onSuccess(t: TradeResponse?) {
                        // A null body on success becomes ApiException code -11. Callers therefore
                        // never get null, and the public method posts code -11 as an error.
                        if (t != null) {
                            continuation.resume(t)
                        } else {
                            continuation.resumeWithException(ApiException(-11, "数据为空"))
                        }
                    }

                    override fun onError(error: ErrorInfo?) {
                        // The possibly null ErrorInfo is converted by createApiException and
                        // resumed as an exception, so it surfaces in the launching method's try
                        // block.
                        continuation.resumeWithException(createApiException(error))
                    }
                }
            )
        }
    }

    // 获取结晶设置
    private suspend fun fetchCrystalSetting(): CrystalSettingResponse {
        // Bridges getCrystalSetting in the same way as fetchCurrencyRecords, but the request takes
        // no arguments.
        return suspendCancellableCoroutine { continuation ->
            val accountApi =
                QiWuService.getInstance().getRequestAPI(AccountApi::class.java)
            accountApi.getCrystalSetting(object : APICallback<CrystalSettingResponse> {
                override fun onSuccess(t: CrystalSettingResponse?) {
                    if (t != null) {
                        continuation.resume(t)
                    } else {
                        continuation.resumeWithException(ApiException(-11, "数据为空"))
                    }
                }

                override fun onError(error: ErrorInfo?) {
                    continuation.resumeWithException(createApiException(error))
                }
            })
        }
    }

    /**
     * 获取结晶和能量配置
     */
    private suspend fun fetchCrystalAndEnergySetting(): AllUserValueExchangeSettingResponse {
        // Same callback-to-suspend bridge, for the combined crystal and energy exchange settings.
        return suspendCancellableCoroutine { continuation ->
            val accountApi =
                QiWuService.getInstance().getRequestAPI(AccountApi::class.java)
            accountApi.getCrystalAndEnergySetting(object :
                APICallback<AllUserValueExchangeSettingResponse> {
                override fun onSuccess(t: AllUserValueExchangeSettingResponse?) {
                    if (t != null) {
                        continuation.resume(t)
                    } else {
                        continuation.resumeWithException(ApiException(-11, "数据为空"))
                    }
                }

                override fun onError(error: ErrorInfo?) {
                    continuation.resumeWithException(createApiException(error))
                }
            })
        }
    }

    /**
     * 兑换结晶或能量
     */
    private suspend fun fetchExchangeCrystalOrEnergy(exchangeRuleId: String): GeneralUserValueExchangeResultDTO {
        // The exchange rule id is the only argument and is passed through unchanged.
        return suspendCancellableCoroutine { continuation ->
            val accountApi =
                QiWuService.getInstance().getRequestAPI(AccountApi::class.java)
            accountApi.exchangeCrystalOrEnergy(
                exchangeRuleId,
                object : APICallback<GeneralUserValueExchangeResultDTO> {
                    override fun onSuccess(t: GeneralUserValueExchangeResultDTO?) {
                        if (t != null) {
                            continuation.resume(t)
                        } else {
                            continuation.resumeWithException(ApiException(-11, "数据为空"))
                        }
                    }

                    override fun onError(error: ErrorInfo?) {
                        // This is the only helper that logs the raw ErrorInfo before converting
                        // it. A null body on success is not logged here.
                        LogUtils.d(TAG, "onError: $error")
                        continuation.resumeWithException(createApiException(error))
                    }
                })
        }
    }

    // 获取货币设置
    private suspend fun fetchCurrencySetting(): CurrencySettingResponse {
        // Same bridge as fetchCrystalSetting, returning the currency settings or throwing
        // ApiException code -11 on a null body.
        return suspendCancellableCoroutine { continuation ->
            val accountApi =
                QiWuService.getInstance().getRequestAPI(AccountApi::class.java)
            accountApi.getCurrencySetting(object : APICallback<CurrencySettingResponse> {
                override fun onSuccess(t: CurrencySettingResponse?) {
                    if (t != null) {
                        continuation.resume(t)
                    } else {
                        continuation.resumeWithException(ApiException(-11, "数据为空"))
                    }
                }

                override fun onError(error: ErrorInfo?) {
                    continuation.resumeWithException(createApiException(error))
                }
            })
        }
    }

}
