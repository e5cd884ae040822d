/*
 * Keeps the work and plot being read, drives DanMuManger for them, and publishes each result
 * through its own StateLiveData for the view to observe. initDanMu sets the work, initialises the
 * manager and publishes the switch. updateWordsProgress takes the plot from a reply and loads that
 * plot's comments. Sending, liking and reporting run in viewModelScope with the stored work and
 * plot, so they apply to whichever plot was loaded last. The on/off switch lives in SPUtils, not
 * in this object.
 */
package com.renberia.app.module.story.chat.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravavio.chatapi.ChatMessage
import com.dravavio.tool.utils.SPUtils
import com.renberia.app.bean.ApiException
import com.renberia.app.bean.danmu.DanMuChannelSettingView
import com.renberia.app.bean.danmu.RequestType
import com.renberia.app.manager.UserInfoManager
import com.renberia.app.manager.engamement.danmu.DanMu
import com.renberia.app.module.engagement.DanMu.DanMuManger
import com.renberia.app.utils.JsonPathUtils
import com.renberia.app.utils.ToastUtil
import com.renberia.lib.livedata.StateLiveData
import kotlinx.coroutines.launch

/**
 * Bullet comments of the story in the chat: those of the current plot, the on/off switch, sending
 * (VIP only), liking and reporting.
 */
class DanMuViewModel : ViewModel() {
    private val danMuManger = DanMuManger()
    /**
     * Set by initDanMu and updateWordsProgress; plotId stays empty until a reply carries one.
     */
    private var workName = ""
    private var plotId = ""

    private val danMuNumberLiveData = StateLiveData<Int>()
    private val danMuHintListData = StateLiveData<DanMuChannelSettingView>()
    private val danMuWordsListData = StateLiveData<List<DanMu>>()
    private val danMuSendLiveData = StateLiveData<DanMu>()
    private val danMuUpdateLiveData = StateLiveData<DanMu>()
    private val danMuOnOffLiveData = StateLiveData<Boolean>()

    fun getDanMuNumberLiveData() = danMuNumberLiveData
    fun getDanMuHintListData() = danMuHintListData
    fun getDanMuWordsListData() = danMuWordsListData
    fun getDanMuSendLiveData() = danMuSendLiveData
    fun getDanMuUpdateLiveData() = danMuUpdateLiveData
    fun getDanMuOnOffLiveData() = danMuOnOffLiveData

    fun initDanMu(workName: String) {
        this.workName = workName
        danMuManger.init(workName)
        danMuOnOffLiveData.postSuccess(getDanMuOnOff())
    }

    /**
     * A reply moves the story to its plot (data/plotId): the comments of that plot are shown.
     */
    fun updateWordsProgress(workName: String, chatMessage: ChatMessage?, manual: Boolean) {
        this.workName = workName
        // Example: intentData {"data":{"plotId":"p7"}} gives p7; a null message, a null lookup or
        // a parse exception gives an empty plot id.
        plotId = try {
            JsonPathUtils.getStringValue(chatMessage?.intentData ?: "{}", "data/plotId") ?: ""
        } catch (e: Exception) {
            ""
        }
        viewModelScope.launch {
            try {
                val list = danMuManger.getPlotIdDanMuList(workName, plotId)
                danMuNumberLiveData.postSuccess(danMuManger.danMuNumber)
                danMuWordsListData.postSuccess(list)
            } catch (e: ApiException) {
                danMuWordsListData.postError(e.code, e.msg)
            }
        }
    }

    /**
     * Defaults to on when nothing has been saved.
     */
    fun getDanMuOnOff(): Boolean = SPUtils.getInstance().getBoolean(KEY_ON_OFF, true)

    fun changeOnOff() {
        // Reads, flips, saves and posts, so successive calls alternate: off, on, off from the
        // default.
        val onOff = !getDanMuOnOff()
        SPUtils.getInstance().put(KEY_ON_OFF, onOff)
        danMuOnOffLiveData.postSuccess(onOff)
    }

    /**
     * Only VIP users may send bullet comments.
     */
    fun validate(): Boolean = UserInfoManager.getInstance().isVIP

    fun openDanMuHint() {
        viewModelScope.launch {
            try {
                danMuHintListData.postSuccess(danMuManger.getDanMuSettingData())
            } catch (e: Exception) {
                danMuHintListData.postError(-1, e.message)
            }
        }
    }

    fun sendDanMu(content: String) {
        viewModelScope.launch {
            try {
                // Uses the last loaded plot; before any reply this sends with an empty plot id.
                val novelDanmu = danMuManger.postDanmu(workName, plotId, content)
                // The server's result is copied field by field into a new DanMu; fortId is left
                // for DanMuContentView.addDanmu to assign.
                val danMu = DanMu(novelDanmu.content)
                danMu.id = novelDanmu.id
                danMu.workName = novelDanmu.workName
                danMu.plotId = novelDanmu.plotId
                danMu.authorId = novelDanmu.authorId
                danMuSendLiveData.postSuccess(danMu)
            } catch (e: Exception) {
                danMuSendLiveData.postError(-1, e.message)
            }
        }
    }

    /**
     * Likes the comment, or takes the like back; a failure asks the view to drop the comment
     * (error code = its fortId).
     */
    fun likeDanMu(danMu: DanMu) {
        viewModelScope.launch {
            try {
                // The request follows the current flag: a liked comment sends UNLIKE, an unliked
                // one LIKE. The flag flips only after the call returns without error.
                danMuManger.likeDanmu(workName, danMu.id, if (danMu.isLiked) RequestType.UNLIKE else RequestType.LIKE)
                danMu.isLiked = !danMu.isLiked
                danMuUpdateLiveData.postSuccess(danMu)
            } catch (e: Exception) {
                danMuUpdateLiveData.postError(danMu.fortId, e.message)
            }
        }
    }

    fun reportDanmu(danmuId: String, banUser: Boolean, complaintReasons: MutableList<String>) {
        viewModelScope.launch {
            try {
                danMuManger.reportDanmu(workName, danmuId, banUser, complaintReasons)
                // Only a toast reports the outcome; nothing is posted to LiveData.
                ToastUtil.show("举报成功")
            } catch (e: Exception) {
                ToastUtil.show("举报失败")
            }
        }
    }

    companion object {
        const val KEY_ON_OFF = "danMuOnOff"
    }
}
