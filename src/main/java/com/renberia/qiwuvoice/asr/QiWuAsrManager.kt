/*
 * Keeps one speech recognition engine at a time and forwards every IASRImpl call to it, so callers
 * can switch engines without changing their own calls. changeAsr picks the engine by id and
 * initialises it with the stored asrConfigBean, or with a default config if none is stored. init
 * picks the iFlytek engine only when no engine has been chosen yet. Until an engine is chosen, the
 * forwarding methods do nothing, isRecognize returns false and release returns -1.
 */
package com.renberia.qiwuvoice.asr

import android.text.TextUtils

import com.dravavio.tool.utils.LogUtils
import com.renberia.lib.module.recorder.IAudioSource
import com.renberia.qiwuvoice.asr.iflytek.IflytekASRImpl
import com.renberia.qiwuvoice.asr.uvoice.UVoiceASRImpl

class QiWuAsrManager : IASRImpl {
    val TAG = "QiWuAsrManager";

    private var iASRImpl: IASRImpl? = null

    var asrConfigBean: ASRConfigBean? = null;

    private var currentAsrId = "";

    /**
     * A null or empty id is ignored, and so is the id already in use. "xunfei" selects
     * IflytekASRImpl and any other id selects UVoiceASRImpl, so a misspelled id falls back to
     * UVoiceASRImpl.
     */
    fun changeAsr(asrId: String?) {
        LogUtils.i(TAG, "changeAsr:"+asrId)
        if (asrId == null || TextUtils.isEmpty(asrId)) {
            return
        }
        if (currentAsrId != asrId) {
            LogUtils.i(TAG, "changeAsr2:"+asrId)
            currentAsrId = asrId;
            if (asrId == "xunfei") {
                iASRImpl = IflytekASRImpl.instance
            } else {
                iASRImpl = UVoiceASRImpl.instance
            }
            if (asrConfigBean == null) {
                iASRImpl?.init(ASRConfigBean())
            } else {
                iASRImpl?.init(asrConfigBean!!)
            }
        }
    }

    companion object {
        @JvmField
        val instance = QiWuAsrManager()
        @JvmStatic fun getInstance() = instance
    }

    /**
     * The config is used only when no engine exists yet, and currentAsrId stays empty. A later
     * changeAsr("xunfei") therefore still counts as a change and calls init on the same iFlytek
     * instance again.
     */
    override fun init(asrConfigBean: ASRConfigBean) {
        if (iASRImpl == null) {
            iASRImpl = IflytekASRImpl.instance;
            iASRImpl?.init(asrConfigBean)
        }
    }

    override fun setAudioSource(audioSource: IAudioSource?) {
        iASRImpl?.setAudioSource(audioSource)
    }

    override fun setAsrListener(iAsrListener: IAsrListener?) {
        iASRImpl?.setAsrListener(iAsrListener)
    }

    override fun isRecognize(): Boolean {
        return iASRImpl != null && iASRImpl!!.isRecognize()
    }

    override fun setVadBack(time: Long) {
        iASRImpl?.setVadBack(time)
    }

    override fun startAsr() {
        iASRImpl?.startAsr()
    }

    override fun cancelAsr() {
        iASRImpl?.cancelAsr()
    }

    override fun stopAsr() {
        iASRImpl?.stopAsr()
    }

    override fun release(): Int {
        return if (iASRImpl == null) {
            -1
        } else iASRImpl!!.release()
    }
}
