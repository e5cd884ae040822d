/*
 * Feeds SessionManager a text as the user's utterance and turns the session callbacks into
 * LiveData posts: partial text, voice state, plot image, ranked hints, text dialogues and a close
 * signal. Voice state goes to Think when understanding begins and to Speak as each dialogue
 * starts. It returns to Idle on an understanding error or when the play queue completes. One
 * listener object serves every session this view model starts.
 */
package com.renberia.app.module.story.chat.viewmodel

import androidx.lifecycle.ViewModel
import com.dravavio.chatapi.ChatMessage
import com.dravavio.chatapi.Dialogue
import com.dravavio.qiwusession.SessionManager
import com.dravavio.qiwusession.SessionManager.ACCESS
import com.dravavio.qiwusession.SessionManager.STEP
import com.dravavio.tool.json.JsonConverter
import com.renberia.app.bean.TeleprompterBean
import com.renberia.app.module.story.chat.state.VoiceState
import com.renberia.app.utils.JsonPathUtils
import com.renberia.lib.livedata.StateLiveData
import org.json.JSONObject

/**
 * Runs a chat session through SessionManager and hands each step to the screen as LiveData.
 */
class SessionViewModel : ViewModel() {
    val partialTextLiveData = StateLiveData<String>()
    val userTextLiveData = StateLiveData<String>()
    val plotImgLiveData = StateLiveData<String>()
    val voiceStateLiveData = StateLiveData<VoiceState>()
    val dialogueLiveData = StateLiveData<Dialogue>()
    val lastDialogueLiveData = StateLiveData<Dialogue>()
    val telePrompterLiveData = StateLiveData<List<String>>()
    val closeActivityLiveData = StateLiveData<Boolean>()

    /**
     * Sends the text as if the user had said it: understanding, then the reply's play.
     */
    fun startSimulateSession(text: String) {
        // The user's text is posted before the session begins, so the screen can show it ahead of
        // any reply.
        userTextLiveData.postSuccess(text)
        SessionManager.getInstance().beginSessionWithNLU(text, listener, null)
    }

    private val listener = object : SessionManager.SimpleSessionListener() {
        override fun onRecognizePartial(partial: String?) {
            partialTextLiveData.postSuccess(partial)
        }

        override fun onUnderstandBegin(stepDataMap: MutableMap<STEP, MutableMap<ACCESS, Any>>?) {
            voiceStateLiveData.postSuccess(VoiceState.StateThink)
        }

        override fun onUnderstandResult(stepDataMap: MutableMap<STEP, MutableMap<ACCESS, Any>>?, chatMessage: ChatMessage) {
            // A reply without intent data posts neither image nor hints.
            val intentData = chatMessage.intentData ?: return
            try {
                // Each lookup has its own try, so a failed image lookup does not stop the hints.
                JsonPathUtils.getStringValue(intentData, "data/plotImgUrl")?.let { plotImgLiveData.postSuccess(it) }
            } catch (e: Exception) {
            }
            try {
                val hints = JsonConverter.fromJsonArray(JsonPathUtils.getStringValue(intentData, "data/recommendMsgList"), TeleprompterBean::class.java)
                // Hints are sorted by score, highest first, then reduced to their text. Example:
                // scores 0.2, 0.9, 0.5 post the messages in the order 0.9, 0.5, 0.2.
                telePrompterLiveData.postSuccess(hints.sortedByDescending { it.score }.map { it.msg })
            } catch (e: Exception) {
            }
        }

        override fun onUnderstandError(stepDataMap: MutableMap<STEP, MutableMap<ACCESS, Any>>?, error: com.dravavio.qiwuservice.ErrorInfo?) {
            voiceStateLiveData.postSuccess(VoiceState.StateIdle)
        }

        override fun onIndexDialoguePlayBegin(stepDataMap: MutableMap<STEP, MutableMap<ACCESS, Any>>?, dialogueList: MutableList<Dialogue>, index: Int) {
            // Speak is posted for every dialogue, text or not.
            voiceStateLiveData.postSuccess(VoiceState.StateSpeak)
            val dialogue = dialogueList[index]
            // Only text dialogues reach the screen; in a list of 3, a text dialogue at index 2 is
            // posted to both dialogueLiveData and lastDialogueLiveData.
            if (Dialogue.TEXT == dialogue.type) {
                dialogueLiveData.postSuccess(dialogue)
                if (index == dialogueList.size - 1) lastDialogueLiveData.postSuccess(dialogue)
            }
        }

        override fun onQueueDialoguePlayComplete(stepDataMap: MutableMap<STEP, MutableMap<ACCESS, Any>>, dialogueList: MutableList<Dialogue>?) {
            voiceStateLiveData.postSuccess(VoiceState.StateIdle)
            // The reply is read from the TTS_PLAY step's ENTRANCE entry; when absent, Idle is the
            // only post.
            val chatMessage = stepDataMap[STEP.TTS_PLAY]?.get(ACCESS.ENTRANCE) as ChatMessage? ?: return
            try {
                val data = JSONObject(chatMessage.intentData).optJSONObject("data")
                // A pageStatus other than 3 closes the activity; a missing data object, a missing
                // pageStatus or the value 3 keeps it open. Example: pageStatus 2 closes.
                if (data != null && data.has("pageStatus") && data.optInt("pageStatus") != 3) {
                    closeActivityLiveData.postSuccess(true)
                }
            } catch (e: Exception) {
            }
        }
    }
}
