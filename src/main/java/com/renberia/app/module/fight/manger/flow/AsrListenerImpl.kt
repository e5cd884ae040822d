/*
 * Turns speech-recognition callbacks into a single suspended result. Partial and final text are
 * shown as the attack text on the main thread, but only while the manager's game step equals the
 * Asr step. A final text resumes the continuation with that text, or with an empty string when it
 * is null, and an error resumes it with an empty string. Both of these callbacks detach the
 * listener before resuming.
 */
package com.renberia.app.module.fight.manger.flow

import com.dravavio.tool.utils.LogUtils
import com.renberia.qiwuvoice.asr.IAsrListener
import com.renberia.qiwuvoice.asr.QiWuAsrManager
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * asr监听器
 */
class AsrListenerImpl(
    private val manger: CardFightingManger,
    private val continuation: CancellableContinuation<String>
) : IAsrListener {
    override fun onVolume(vol: Float) {
    }

    override fun onRecordStart() {
    }

    override fun onSpeechBegin() {
    }

    override fun onPartialText(msg: String) {
        LogUtils.i(manger.TAG, "onPartialText msg:$msg")
        if (manger.gameStep == CardFightingManger.GameStep.Asr.step) {
            GlobalScope.launch(Dispatchers.Main) {
                manger.cardFightUIControl?.showAttacking(msg)
            }
        }
    }

    override fun onFinishText(msg: String?) {
        LogUtils.i(manger.TAG, "onFinishText msg:$msg")
        if (manger.gameStep == CardFightingManger.GameStep.Asr.step) {
            GlobalScope.launch(Dispatchers.Main) {
                manger.cardFightUIControl?.showAttacking(msg)
            }
        }
        // The listener is detached before resuming because a continuation may be resumed only
        // once.
        QiWuAsrManager.getInstance().setAsrListener(null)
        continuation.resume(msg ?: "")
    }

    override fun onFinishError(errCode: Int, msg: String?) {
        LogUtils.i(manger.TAG, "识别出错:$msg")
        QiWuAsrManager.getInstance().setAsrListener(null)
        // The error code is ignored, so the caller cannot tell an error apart from empty speech.
        continuation.resume("")
    }

    override fun onRecordStop() {
    }

    override fun onSpeechEnd() {
    }

    override fun onArsStop() {
    }
}
