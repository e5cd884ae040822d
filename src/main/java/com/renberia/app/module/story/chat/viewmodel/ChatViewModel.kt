package com.renberia.app.module.story.chat.viewmodel

import androidx.lifecycle.viewModelScope
import com.dravavio.qiwuservice.QiWuService
import com.renberia.app.api.WordsAPI
import com.renberia.app.base.BaseViewModel
import com.renberia.app.bean.ApiException
import com.renberia.app.bean.ChatConfigBean
import com.renberia.app.bean.words.CheckLoveResponse
import com.renberia.app.bean.words.FavoriteCountPayload
import com.renberia.app.bean.words.NumPayload
import com.renberia.app.utils.ToastUtil
import com.renberia.lib.livedata.StateLiveData
import kotlinx.coroutines.launch

class ChatViewModel : BaseViewModel() {

    /**
     * 加载对话配置
     */
    fun loadChatConfig(
        stateLive: StateLiveData<ChatConfigBean>,
        chatConfig: ChatConfigBean
    ) {
        // The config passed in is posted as it is; nothing is fetched or changed.
        viewModelScope.launch {
            stateLive.postSuccess(chatConfig)
        }
    }

    /**
     * 查询喜欢标记
     */
    val checkLoveLiveData = StateLiveData<CheckLoveResponse>()
    fun checkLove(workName: String) {
        viewModelScope.launch {
            try {
                val wordsAPI = QiWuService.getInstance().getRequestAPI(WordsAPI::class.java)
                // A null response does not count as success: observers get error code -21 instead.
                wordsAPI.checkLove(workName)?.let { checkLoveLiveData.postSuccess(it) }
                    ?: checkLoveLiveData.postError(-21, "数据为null")
            } catch (e: ApiException) {
                e.printStackTrace()
                // ApiException is caught before Exception so its own code reaches observers
                // instead of -1.
                checkLoveLiveData.postError(e.code, e.message)
            } catch (e: Exception) {
                e.printStackTrace()
                // Any other failure posts code -1; the message may be null.
                checkLoveLiveData.postError(-1, e.message)
            }
        }
    }

    /**
     * 添加喜欢
     */
    fun addLove(workName: String) {
        viewModelScope.launch {
            try {
                val wordsAPI = QiWuService.getInstance().getRequestAPI(WordsAPI::class.java)
                wordsAPI.addLove(workName)
                // The in-progress flag is cleared on every path, so it never stays set after the
                // request ends.
                setLoveIng(false)
                ToastUtil.show("已喜欢成功")
                // Only after success is the love count re-queried; the new count arrives through
                // countLoveLiveData from its own coroutine.
                countLove(workName)
            } catch (e: ApiException) {
                // Failures are only logged; no LiveData post or toast reports them.
                setLoveIng(false)
                e.printStackTrace()
            } catch (e: Exception) {
                setLoveIng(false)
                e.printStackTrace()
            }
        }
    }

    /**
     * 取消喜欢
     */
    fun cancelLove(workName: String) {
        viewModelScope.launch {
            try {
                val wordsAPI = QiWuService.getInstance().getRequestAPI(WordsAPI::class.java)
                wordsAPI.cancelLove(workName)
                // Same order as addLove: clear the flag, show the toast, then refresh the count.
                setLoveIng(false)
                ToastUtil.show("已取消喜欢")
                countLove(workName)
            } catch (e: ApiException) {
                setLoveIng(false)
                e.printStackTrace()
            } catch (e: Exception) {
                setLoveIng(false)
                e.printStackTrace()
            }
        }
    }

    /**
     * 查询收藏次数
     */
    val countFavoriteLiveData = StateLiveData<FavoriteCountPayload>()
    fun countFavorite(workName: String) {
        viewModelScope.launch {
            try {
                val wordsAPI = QiWuService.getInstance().getRequestAPI(WordsAPI::class.java)
                // A null count is posted as error -21, the same as in checkLove.
                wordsAPI.queryFavoriteCount(workName)
                    ?.let { countFavoriteLiveData.postSuccess(it) }
                    ?: countFavoriteLiveData.postError(-21, "数据为null")
            } catch (e: ApiException) {
                e.printStackTrace()
                countFavoriteLiveData.postError(e.code, e.message)
            } catch (e: Exception) {
                e.printStackTrace()
                countFavoriteLiveData.postError(-1, e.message)
            }
        }
    }

    /**
     * 查询喜欢次数
     */
    val countLoveLiveData = StateLiveData<NumPayload>()
    fun countLove(workName: String) {
        viewModelScope.launch {
            try {
                val wordsAPI = QiWuService.getInstance().getRequestAPI(WordsAPI::class.java)
                wordsAPI.queryLoveCount(workName)
                    ?.let { countLoveLiveData.postSuccess(it) }
                    ?: countLoveLiveData.postError(-21, "数据为null")
            } catch (e: ApiException) {
                e.printStackTrace()
                countLoveLiveData.postError(e.code, e.message)
            } catch (e: Exception) {
                e.printStackTrace()
                countLoveLiveData.postError(-1, e.message)
            }
        }
    }
}
