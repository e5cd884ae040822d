package com.renberia.qiwuvoice.asr.iflytek

import com.dravavio.tool.utils.LogUtils
import com.iflytek.cloud.RecognizerListener
import com.iflytek.cloud.RecognizerResult
import com.iflytek.cloud.SpeechError
import org.json.JSONObject

/**
 * Passes the recognizer's events to the listener of [impl]. With dynamic correction (wpgs) each
 * result appends its words, or replaces them ("rpl"); the last one gives the final text.
 */
class IflytekRecognizerListener(private val impl: IflytekASRImpl) : RecognizerListener {
    private val TAG = "IflytekRecognizerListener"

    override fun onVolumeChanged(volume: Int, data: ByteArray?) {
        impl.mIAsrListener?.onVolume(volume.toFloat())
    }

    override fun onBeginOfSpeech() {
        impl.mIAsrListener?.onSpeechBegin()
    }

    override fun onEndOfSpeech() {
        impl.mIAsrListener?.onSpeechEnd()
    }

    override fun onResult(result: RecognizerResult?, isLast: Boolean) {
        val json = JSONObject(result?.resultString ?: "{}")
        val words = StringBuilder()
        val ws = json.optJSONArray("ws")
        for (i in 0 until (ws?.length() ?: 0)) {
            val cw = ws!!.getJSONObject(i).optJSONArray("cw") ?: continue
            if (cw.length() > 0) words.append(cw.getJSONObject(0).optString("w"))
        }
        impl.resultPartialText = if (json.optString("pgs") == "rpl") words.toString() else impl.resultPartialText + words
        LogUtils.i(TAG, "onResult:" + impl.resultPartialText + " isLast:" + isLast)
        if (isLast) {
            impl.stopReadAudio()
            impl.mIAsrListener?.onFinishText(impl.resultPartialText)
            impl.mIAsrListener?.onArsStop()
        } else {
            impl.mIAsrListener?.onPartialText(impl.resultPartialText)
        }
    }

    override fun onError(error: SpeechError?) {
        impl.stopReadAudio()
        impl.mIAsrListener?.onFinishError(error?.errorCode ?: -1, error?.errorDescription)
        impl.mIAsrListener?.onArsStop()
    }
}
