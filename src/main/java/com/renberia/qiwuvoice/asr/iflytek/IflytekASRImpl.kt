/*
 * Wraps the iFlytek SpeechRecognizer as a singleton IASRImpl and can feed it audio from an
 * external IAudioSource. init creates the recognizer once and sets its parameters. setAudioSource
 * decides whether audio is pushed from the source or recorded by the recognizer itself. startAsr
 * clears the partial text, starts the reader, then starts listening with the shared
 * recognizerListener. stopAsr and cancelAsr stop listening and then the reader. The reader runs
 * readAudioTask on a pool thread and writes chunks into the recognizer while a volatile flag stays
 * set.
 */
package com.renberia.qiwuvoice.asr.iflytek

import com.dravavio.tool.utils.LogUtils
import com.iflytek.cloud.InitListener
import com.iflytek.cloud.SpeechRecognizer
import com.iflytek.cloud.SpeechUtility
import com.renberia.lib.Global
import com.renberia.lib.module.recorder.IAudioSource
import com.renberia.lib.utils.ThreadFactory
import com.renberia.qiwuvoice.asr.ASRConfigBean
import com.renberia.qiwuvoice.asr.IASRImpl
import com.renberia.qiwuvoice.asr.IAsrListener

/**
 * 讯飞语音识别
 */
class IflytekASRImpl : IASRImpl {
    val isDebug = true
    val TAG = "IflytekASRImpl"

    val IFLYTEK_APP_ID = "YOUR_IFLYTEK_APP_ID"
    private var speechRecognizer: SpeechRecognizer? = null

    /**
     * These are read only when init builds the recognizer, so changing them afterwards has no
     * effect; setVadBack is how the back timeout is changed later.
     */
    var VAD_FRONT_TIMEOUT = 4000
    var VAD_BACK_TIMEOUT = 1800
    var NET_TIMEOUT = 10000

    internal var mIAsrListener: IAsrListener? = null
    private var mIAudioSource: IAudioSource? = null
    /**
     * Cleared at the start of each startAsr.
     */
    var resultPartialText = ""

    /**
     * Created once with this instance and passed to every startListening call.
     */
    private val recognizerListener = IflytekRecognizerListener(this)

    override fun init(asrConfigBean: ASRConfigBean) {
        // The asrConfigBean argument is not read. Because of this guard, a second init does
        // nothing until release has set speechRecognizer back to null.
        if (speechRecognizer == null) {
            //创建SpeechRecognizer对象
            SpeechUtility.createUtility(
                Global.getContext(),
                "appid=" + IFLYTEK_APP_ID
            )
            speechRecognizer = SpeechRecognizer.createRecognizer(Global.getContext(), object : InitListener {
                override fun onInit(code: Int) {
                    LogUtils.i(TAG, "")
                    if (code != 0) {
                        LogUtils.i(TAG, "初始化失败:$code")
                    } else {
                        LogUtils.i(TAG, "初始化成功")
                    }
                }
            })
            // 设置参数
            speechRecognizer?.setParameter("appid", IFLYTEK_APP_ID);

            //国语汉语
            speechRecognizer?.setParameter("accent", "mandarin");

            // 设置前端点检测静音时间
            speechRecognizer?.setParameter("vad_bos", "" + VAD_FRONT_TIMEOUT);

            // 设置后端点检测静音时间
            speechRecognizer?.setParameter("vad_eos", "" + VAD_BACK_TIMEOUT);

            // 开启VAD判断
            speechRecognizer?.setParameter("vad_enable", "1")

            //设置结果返回的编码格式
            speechRecognizer?.setParameter("text_encoding", "utf-8") ;

            //设置多媒体格式采样率
            speechRecognizer?.setParameter("sample_rate", "16000")

            //获取结果的等待时长,10S
            speechRecognizer?.setParameter("timeout", "" + NET_TIMEOUT) ;

            speechRecognizer?.setParameter("asr_ptt", "1")
            //结果模式 wpgs
            speechRecognizer?.setParameter("dwa", "wpgs")
        }

    }

    /**
     * The old reader is stopped first, so no loop keeps reading from the source being replaced.
     * "-1" goes with a non-null source whose data readAudioTask writes in; "1" goes with null.
     */
    override fun setAudioSource(audioSource: IAudioSource?) {
        stopReadAudio()
        mIAudioSource = audioSource
        if (audioSource != null) {
            speechRecognizer?.setParameter("audio_source", "-1");
        } else {
            speechRecognizer?.setParameter("audio_source", "1");
        }
    }

    override fun setAsrListener(iAsrListener: IAsrListener?) {
        mIAsrListener = iAsrListener
    }

    override fun isRecognize(): Boolean {
        return speechRecognizer != null && speechRecognizer!!.isListening
    }

    /**
     * This overwrites the vad_eos value that init set from VAD_BACK_TIMEOUT, and it lasts for
     * later sessions as well.
     */
    override fun setVadBack(time: Long) {
        speechRecognizer?.setParameter("vad_eos", time.toString())
    }

    override fun startAsr() {
        resultPartialText = ""
        LogUtils.i(TAG, "startAsr")
        startReadAudio()
        speechRecognizer?.startListening(recognizerListener)
    }

    /**
     * This does the same as stopAsr: it calls stopListening, not a cancel.
     */
    override fun cancelAsr() {
        LogUtils.i(TAG, "cancelAsr")
        speechRecognizer?.stopListening()
        stopReadAudio()
    }

    override fun stopAsr() {
        LogUtils.i(TAG, "stopAsr")
        speechRecognizer?.stopListening()
        stopReadAudio()
    }

    /**
     * Always returns 0. Since the field is nulled, a later init builds a new recognizer and
     * creates the utility again.
     */
    override fun release(): Int {
        stopReadAudio()
        speechRecognizer?.destroy()
        speechRecognizer = null
        return 0
    }

    /**
     * Written by the caller's thread and read in the reader loop on a pool thread; volatile lets
     * the loop see the stop.
     */
    @Volatile
    private var isStartReadAudio = false                            //开启读取音频数据
    private val bufferSizeInBytes = 512                             // 每次读取音频数据的缓冲区大小

    /**
     * With no source this does nothing, so the recognizer records by itself. The flag is set
     * before the task is submitted, so the loop starts with it true.
     */
    private fun startReadAudio() {
        if (mIAudioSource != null) {
            mIAudioSource?.openAudioIn()
            isStartReadAudio = true
            ThreadFactory.getNormaPool().execute(readAudioTask)
        }
    }

   /**
    * Clearing the flag is what ends a running loop.
    */
   internal  fun stopReadAudio() {
        if (mIAudioSource != null && isStartReadAudio) {
            mIAudioSource?.closeAudioIn()
            ThreadFactory.getNormaPool().remove(readAudioTask)
            isStartReadAudio = false
        }
    }

    /**
     * This loops until stopReadAudio clears isStartReadAudio. Only the bytes read are written;
     * empty or failed reads are skipped.
     */
    var readAudioTask = Runnable {
        if (mIAudioSource == null) {
            return@Runnable
        }
        // One buffer is reused for each read; a read of 320 bytes writes only buffer[0..320) to
        // the recognizer.
        var buffer = ByteArray(bufferSizeInBytes)
        var readSize = 0
        if (isDebug) {
            LogUtils.i(TAG, "start read");
        }
        mIAsrListener?.onRecordStart()
        while (isStartReadAudio) {
            readSize = mIAudioSource!!.readData(buffer, bufferSizeInBytes)
            if (readSize > 0) {
                speechRecognizer?.writeAudio(buffer, 0, readSize)
            }
        }
        if (isDebug) {
            LogUtils.i(TAG, "stop read");
        }
        // Called on the pool thread, not the thread that called stopAsr.
        mIAsrListener?.onRecordStop()
    }

    companion object {
        val instance = IflytekASRImpl()
    }
}
