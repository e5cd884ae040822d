package com.renberia.qiwuvoice.asr.iflytek

import com.dravavio.tool.utils.LogUtils
import com.iflytek.cloud.RecognizerListener
import com.iflytek.cloud.RecognizerResult
import com.iflytek.cloud.SpeechError
import org.json.JSONObject
import java.util.TreeMap

/**
 * Passes the recognizer's events to the listener of [impl]. With dynamic correction (wpgs) each
 * result adds its words as segment "sn"; a replacing one ("rpl") first drops the earlier segments
 * in its range "rg". The text is the segments in order; the last result gives the final text.
 */
class IflytekRecognizerListener(private val impl: IflytekASRImpl) : RecognizerListener {
    private val TAG = "IflytekRecognizerListener"
    private val segments = TreeMap<Int, String>()

    override fun onVolumeChanged(volume: Int, data: ByteArray?) {
        impl.mIAsrListener?.onVolume(volume.toFloat())
    }

    override fun onBeginOfSpeech() {
        segments.clear()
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
        val sn = json.optInt("sn", segments.size + 1)
        val rg = json.optJSONArray("rg")
        if (json.optString("pgs") == "rpl" && rg != null) {
            segments.subMap(rg.optInt(0), true, rg.optInt(1), true).clear()
        }
        segments[sn] = words.toString()
        impl.resultPartialText = segments.values.joinToString("")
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
