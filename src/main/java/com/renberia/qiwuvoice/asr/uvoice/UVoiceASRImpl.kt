package com.renberia.qiwuvoice.asr.uvoice

import com.renberia.qiwuvoice.asr.IASRImpl
import com.renberia.qiwuvoice.asr.iflytek.IflytekASRImpl

/**
 * The second recognition backend that the server may switch to. The app carries no other speech
 * SDK, so it recognises through the same recognizer as the iFlytek backend.
 */
class UVoiceASRImpl private constructor(private val delegate: IASRImpl) : IASRImpl by delegate {
    companion object {
        val instance: IASRImpl = UVoiceASRImpl(IflytekASRImpl.instance)
    }
}
